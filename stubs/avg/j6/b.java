// Stand-in for the Logan file logger (com.dianping.logan.Logan, held under the shrunk name avg.j6.b; its native
// mmap writer is not part of this build). It keeps the same calls: c(config) sets up and reports "clogan_init"
// with -1010 (init done) to the status listener set with i(listener), w(msg, type) appends a line to the day's
// file under the configured path (plain text, one file per day named by its first millisecond, rolled over at the
// size limit), a() flushes and h(debug) switches echoing to logcat.
package avg.j6;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Calendar;

public class b {
    private static c sConfig;
    private static e sListener;
    private static boolean sDebug;
    private static Writer sWriter;
    private static String sWriterDay;

    public static synchronized void c(c config) {
        sConfig = config;
        if (config != null && config.path != null) {
            new File(config.path).mkdirs();
        }
        status("clogan_init", config != null && config.path != null ? -1010 : -1011);
    }

    public static synchronized void i(e listener) {
        sListener = listener;
        if (sConfig != null) {
            status("clogan_init", sConfig.path != null ? -1010 : -1011);
        }
    }

    public static void h(boolean debug) {
        sDebug = debug;
    }

    public static synchronized void w(String msg, int type) {
        if (sDebug) {
            Log.d("Logan", "[" + type + "] " + msg);
        }
        if (sConfig == null || sConfig.path == null || msg == null) {
            return;
        }
        try {
            // the day's file is named by the day's first millisecond, local time, as the feedback page looks it up
            Calendar midnight = Calendar.getInstance();
            midnight.set(Calendar.HOUR_OF_DAY, 0);
            midnight.set(Calendar.MINUTE, 0);
            midnight.set(Calendar.SECOND, 0);
            midnight.set(Calendar.MILLISECOND, 0);
            String day = String.valueOf(midnight.getTimeInMillis());
            File file = new File(sConfig.path, day);
            if (sWriter == null || !day.equals(sWriterDay) || file.length() > sConfig.maxFileMb * 1024 * 1024) {
                closeWriter();
                if (file.length() > sConfig.maxFileMb * 1024 * 1024) {
                    return;
                }
                sWriter = new FileWriter(file, true);
                sWriterDay = day;
            }
            sWriter.write(type + "\t" + msg + "\n");
        } catch (Exception e) {
            status("clogan_write", -4030);
        }
    }

    /** Flushes what was written to the file. */
    public static synchronized void a() {
        try {
            if (sWriter != null) {
                sWriter.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private static void closeWriter() {
        try {
            if (sWriter != null) {
                sWriter.close();
            }
        } catch (Exception ignored) {
        }
        sWriter = null;
    }

    private static void status(String cmd, int code) {
        if (sListener != null) {
            sListener.loganProtocolStatus(cmd, code);
        }
    }
}
