/*
 * Runs log output on one background thread and builds the daily log file names. logByLevel posts a
 * task that writes INFO and higher messages to file through L.writeToFileByLogan and then to
 * logcat when L allows that level. File names follow prefix_yyyyMMdd.xlog for today or yesterday,
 * with the prefix logs or uncaught_exception. getCurrentLogAbsPath needs sRootDir set first.
 */
package com.netease.avg.a13.avg_log.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class AvgLogProxy {
    public static final String LOG_NAME = "logs";
    public static final String UE_LOG_NAME = "uncaught_exception";
    public static final long MAX_FILE_SIZE = 1L;
    public static final String XLOG = ".xlog";
    public static File sRootDir;
    public static String sLogPath = "/mewe/logs";
    public static Handler mHandler = null;

    static {
        // The thread starts when the class is first loaded and every task runs on its single
        // looper, so messages are written one at a time in the order they were posted.
        HandlerThread thread = new HandlerThread("LogThread", Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public AvgLogProxy() {
    }

    private static void logByLevelReal(int level, String msg, String tag) {
        // Levels 2 to 6 match android.util.Log VERBOSE to ERROR; any other value, such as ASSERT
        // (7), prints nothing to logcat.
        switch (level) {
            case 2://v
                if (!L.isLogCatLevelEnabled(android.util.Log.VERBOSE)) return;
                android.util.Log.v(tag, msg);
                break;
            case 3://d
                if (!L.isLogCatLevelEnabled(android.util.Log.DEBUG)) return;
                android.util.Log.d(tag, msg);
                break;
            case 4://i
                if (!L.isLogCatLevelEnabled(android.util.Log.INFO)) return;
                android.util.Log.i(tag, msg);
                break;
            case 5://w
                if (!L.isLogCatLevelEnabled(android.util.Log.WARN)) return;
                android.util.Log.w(tag, msg);
                break;
            case 6://e
                if (!L.isLogCatLevelEnabled(android.util.Log.ERROR)) return;
                android.util.Log.e(tag, msg);
                break;
            default:
        }
    }

    public static String getCurrentLogAbsPath() {
        return String.format("%s/%s", sRootDir.getAbsolutePath(), getCurrentLogName());
    }

    private static Date getLastDay() {
        Calendar c = Calendar.getInstance();
        // Calendar.add moves across month and year boundaries, so on the first of a month this
        // gives the last day of the previous month, in the device's time zone.
        c.add(Calendar.DATE, -1);
        return c.getTime();
    }

    public static String getCurrentLogName() {
        return String.format("%s_%s%s", LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(new Date()), XLOG);
    }

    public static String getCurrentUEHLogName() {
        return String.format("%s_%s%s", UE_LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(new Date()), XLOG);
    }

    public static String getLastDayLogName() {
        return String.format("%s_%s%s", LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(getLastDay()), XLOG);
    }

    public static String getLastDayUEHLogName() {
        return String.format("%s_%s%s", UE_LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(getLastDay()), XLOG);
    }

    public static void logByLevel(final int level, final String msg, final String tag) {
        mHandler.post(() -> {
            // The file threshold here is fixed at INFO and does not read L's level; logcat output
            // is decided separately in logByLevelReal. Example: a level 7 message goes to file but
            // not to logcat.
            if (level >= android.util.Log.INFO) {
                L.writeToFileByLogan(level, msg);
            }
            logByLevelReal(level, msg, tag);
        });
    }

}
