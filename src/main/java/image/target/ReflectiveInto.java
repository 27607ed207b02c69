package image.target;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Executors;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;

/**
 * Calls Glide's non-public RequestBuilder.into(Target, RequestListener, Executor) through
 * reflection so a SyncFutureTarget can be both target and listener of one request.
 */
public class ReflectiveInto {

    public static final String INTO_METHOD_NAME = "into";
    /**
     * Cleared when the method lookup fails at class load; into then returns null.
     */
    public static boolean available = true;
    public static Method intoMethod;

    // Looks up RequestBuilder's non-public into(Target, RequestListener, Executor)
    static {
        try {
            intoMethod = RequestBuilder.class.getDeclaredMethod(INTO_METHOD_NAME,
                    Target.class,
                    RequestListener.class,
                    Executor.class);
            intoMethod.setAccessible(true);
        } catch (Exception e) {
            available = false;
        }
    }

    public static <T> FutureTarget<T> into(RequestBuilder<T> request, SyncFutureTarget<T> target) {
        if (intoMethod != null) {
            try {
                // The direct executor runs the callbacks on whatever thread completes the request;
                // any reflection or invocation error is swallowed and ends in null, so callers
                // must check the result.
                return (FutureTarget<T>) intoMethod.invoke(request, target, target, Executors.directExecutor());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

}
