package avg.request;

/**
 * Process-wide hook told when Flutter stops an image request, so the loader can cancel it.
 */
public class LoaderHooks {

    public static StopTaskListener stopTaskListener;

    public interface StopTaskListener {
        void onStopTask(String requestId, LoadRequest config);
    }

    public static void stopTask(String requestId, LoadRequest config) {
        StopTaskListener listener = stopTaskListener;
        if (listener != null) {
            listener.onStopTask(requestId, config);
        }
    }
}
