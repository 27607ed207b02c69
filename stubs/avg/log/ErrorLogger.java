// Stand-in for the error logger of the channel-info SDK that the code holds under avg.download (its logger under
// avg.log): a caught exception is written to the Android log with its stack trace.
package avg.log;

import android.util.Log;

public class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }
}
