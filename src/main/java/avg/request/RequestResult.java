package avg.request;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

/**
 * What one submitted request leaves behind: whether a load was started, the url actually asked
 * for, and the manager and target that clear it. An empty result means nothing was started.
 */
public class RequestResult {

    public boolean success;

    public String url;

    public RequestManager manager;

    public Target<?> target;

    public boolean isSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The manager the request was started with; ImageLoader.clear(context, target) takes it to
     * cancel the load.
     */
    public RequestManager getContext() {
        return manager;
    }

    public Target<?> getTarget() {
        return target;
    }
}
