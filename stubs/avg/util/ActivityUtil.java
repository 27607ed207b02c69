// Stand-in for the small helpers of the image loading library that the code holds under avg.util: whether an
// activity is gone, a null check and a readable byte size.
package avg.util;

import android.app.Activity;

import java.util.Locale;

public class ActivityUtil {
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("call with() before building a request");
        }
        return value;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}
