// Stand-in for com.tencent.mars.xlog.Xlog (Tencent Mars xlog; not served; the native appender is not loaded): appends
// plain-text log lines ("time level/tag: msg") to <logDir>/<namePrefix>_<yyyyMMdd>.xlog once appenderOpen has run,
// at or above the opened level, and echoes them to logcat while the console log is open.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * appenderOpen first closes any open writer and stores the level. It then opens a file for
 * appending, named from the prefix and the current day, under logDir; mode, cacheDir and pubkey
 * are ignored. If logDir is null, the folder cannot be made or the open fails, no file is written.
 * write drops lines below the level and echoes to logcat outside LOCK. Only the file write and
 * flush run under LOCK, and their IOExceptions are swallowed.
 */
public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final Object LOCK = new Object();
    private static Writer sWriter;
    private static int sLevel = Log.LEVEL_VERBOSE;
    private static boolean sConsoleLogOpen = true;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, String pubkey) {
        synchronized (LOCK) {
            closeWriter();
            sLevel = level;
            if (logDir == null) {
                return;
            }
            File dir = new File(logDir);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            try {
                sWriter = new FileWriter(new File(dir, nameprefix + "_" + day + ".xlog"), true);
            } catch (IOException e) {
                sWriter = null;
            }
        }
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }

    private static void write(int level, String levelName, int androidPriority, String tag, String msg) {
        if (level < sLevel) {
            return;
        }
        if (sConsoleLogOpen) {
            android.util.Log.println(androidPriority, tag == null ? "" : tag, msg == null ? "" : msg);
        }
        synchronized (LOCK) {
            if (sWriter == null) {
                return;
            }
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            try {
                sWriter.write(time + " " + levelName + "/" + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void logV(String tag, String msg) {
        write(Log.LEVEL_VERBOSE, "V", android.util.Log.VERBOSE, tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        write(Log.LEVEL_DEBUG, "D", android.util.Log.DEBUG, tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        write(Log.LEVEL_INFO, "I", android.util.Log.INFO, tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        write(Log.LEVEL_WARNING, "W", android.util.Log.WARN, tag, msg);
    }

    @Override
    public void logE(String tag, String msg) {
        write(Log.LEVEL_ERROR, "E", android.util.Log.ERROR, tag, msg);
    }

    @Override
    public void appenderClose() {
        synchronized (LOCK) {
            closeWriter();
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (LOCK) {
            if (sWriter != null) {
                try {
                    sWriter.flush();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
