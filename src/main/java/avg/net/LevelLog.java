/*
 * Formats a message with Locale.ROOT and sends it to android.util.Log at the level given by a
 * number.
 */
package avg.net;

import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public abstract class LevelLog {
    // Levels: 0 debug, 1 info, 2 warning, 3 error. A trailing Throwable argument is logged as the exception.
    public static void log(int level, String tag, String format, Object... args) {
        String message;
        Throwable throwable;
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            // The Throwable is dropped from the format arguments. For example, "failed: %s" with
            // args (name, ex) prints only name and passes ex as the exception.
            message = String.format(Locale.ROOT, format, Arrays.copyOfRange(args, 0, args.length - 1));
            throwable = (Throwable) args[args.length - 1];
        } else {
            message = String.format(Locale.ROOT, format, args);
            throwable = null;
        }
        // A level outside 0..3 produces no log line, although the message has already been
        // formatted.
        switch (level) {
            case 0 -> Log.d(tag, message, throwable);
            case 1 -> Log.i(tag, message, throwable);
            case 2 -> Log.w(tag, message, throwable);
            case 3 -> Log.e(tag, message, throwable);
        }
    }
}
