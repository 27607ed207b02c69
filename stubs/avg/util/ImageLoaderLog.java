// Stand-in for the debug log of the image loading library that the code holds under avg.util / avg.log: one-line
// messages to logcat under the tag "ImageLoader" (debug, print and log at debug level, error at error level).
package avg.util;

import android.util.Log;

public class ImageLoaderLog {
    private static final String TAG = "ImageLoader";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
