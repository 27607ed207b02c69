/*
 * Static logging facade that formats messages and passes them to LogProxy with the current TAG.
 * Each verbose/debug/info/warn/error overload first checks its level against LOG_LEVEL, so
 * formatting and stack walking are skipped for disabled levels. doLog then finds the caller's file
 * and line, and msgForTextLog appends process, thread, class and location plus any stack trace.
 * Nothing is logged until outside code sets sLoganInitDone to true, and logcat output is gated
 * separately by mLogCatEnable and LOG_CAT_LEVEL.
 */
package com.netease.avg.a13.avg_log.log;

import android.os.Environment;
import android.util.Log;

import avg.logwriter.LoganWriter;

import com.netease.avg.a13.avg_log.util.LogUtils;
import com.netease.avg.a13.avg_log.util.Tags;

import java.io.PrintWriter;
import java.io.StringWriter;

public class L {
    /**
     * 打开logcat log开关 默认关闭
     */
    public static boolean mLogCatEnable = false;
    /**
     * Read once when the class loads; setIsStorageExist overrides it, and only uncaughtException
     * checks it.
     */
    public static boolean isStoreExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    private static ExceptionHandler sExceptionHandler = null;
    public static final String sKey = "LOGAN_KEY_16CHAR", sIV = "LOGAN_IV_16CHARS";
    /**
     * Must be set true by outside code before any message passes the private doLog; until then
     * each call only prints "logan not init" to logcat.
     */
    public static boolean sLoganInitDone = false;
    /**
     * getAbsLogPath joins sLogDir and sLogPath with no separator, so the defaults give "//".
     */
    public static String sLogDir = "/", sLogPath = "/", sLogCacheDir = "/log", sLogFileFullPath = "/";

    public static String TAG = "AVG_LOG";
    private static int LOG_LEVEL = android.util.Log.INFO;
    /**
     * Nothing in this class changes LOG_CAT_LEVEL, so isLogCatLevelEnabled allows only INFO and
     * higher, even with logcat enabled.
     */
    private static int LOG_CAT_LEVEL = android.util.Log.INFO;

    public static void setLogCatEnable(boolean enable) {
        mLogCatEnable = enable;
    }

    public static boolean isLogCatEnable() {
        return mLogCatEnable;
    }

    /** Turns logging to file on (at INFO) or off. */
    public static void setLogEnable(boolean enable) {
        // ASSERT + 1 is 8, above every android.util.Log level (2 to 7), so isLogLevelEnabled then
        // returns false for all of them.
        LOG_LEVEL = enable ? android.util.Log.INFO : android.util.Log.ASSERT + 1;
    }

    public static void setIsStorageExist(boolean exist) {
        isStoreExist = exist;
    }

    public static void setTag(String tag) {
        TAG = tag;
    }

    public static void setLogLevel(int level) {
        // Any int is accepted; for example 3 (DEBUG) lets debug calls through the public
        // overloads, and 2 lets every level through.
        LOG_LEVEL = level;
    }

    /**
     * 是否可以将该等级及以上的log打印到logcat
     */
    public static boolean isLogCatLevelEnabled(int level) {
        // Both conditions must hold: with mLogCatEnable false nothing reaches logcat, whatever the
        // level.
        return LOG_CAT_LEVEL <= level && isLogCatEnable();
    }

    /**
     * 是否可以将该等级及以上的log打印到文本 logan
     */
    public static boolean isLogLevelEnabled(int level) {
        return LOG_LEVEL <= level;
    }

    public static int getLogLevel() {
        return LOG_LEVEL;
    }

    public static void warn(String msg) {
        // Each overload checks its level before calling doLog, so a disabled level costs no string
        // building or stack walk.
        if (!isLogLevelEnabled(android.util.Log.WARN)) return;
        doLog(android.util.Log.WARN, null, msg, null, true);
    }

    public static void error(String msg) {
        if (!isLogLevelEnabled(android.util.Log.ERROR)) return;
        doLog(android.util.Log.ERROR, null, msg, null, true);
    }

    public static void debug(String msg) {
        if (!isLogLevelEnabled(android.util.Log.DEBUG)) return;
        doLog(android.util.Log.DEBUG, null, msg, null, true);
    }

    public static void info(String msg) {
        if (!isLogLevelEnabled(android.util.Log.INFO)) return;
        doLog(android.util.Log.INFO, null, msg, null, true);
    }

    public static void verbose(String msg) {
        if (!isLogLevelEnabled(android.util.Log.VERBOSE)) return;
        doLog(android.util.Log.VERBOSE, null, msg, null, true);
    }

    public static void warn(Object who, String msg) {
        if (!isLogLevelEnabled(android.util.Log.WARN)) return;
        doLog(android.util.Log.WARN, who, msg, null, true);
    }

    public static void error(Object who, String msg) {
        if (!isLogLevelEnabled(android.util.Log.ERROR)) return;
        doLog(android.util.Log.ERROR, who, msg, null, true);
    }

    public static void debug(Object who, String msg) {
        if (!isLogLevelEnabled(android.util.Log.DEBUG)) return;
        doLog(android.util.Log.DEBUG, who, msg, null, true);
    }

    public static void info(Object who, String msg) {
        if (!isLogLevelEnabled(android.util.Log.INFO)) return;
        doLog(android.util.Log.INFO, who, msg, null, true);
    }

    public static void verbose(Object who, String msg) {
        if (!isLogLevelEnabled(android.util.Log.VERBOSE)) return;
        doLog(android.util.Log.VERBOSE, who, msg, null, true);
    }

    public static void warn(Object who, String format, Object... args) {
        if (!isLogLevelEnabled(android.util.Log.WARN)) return;
        // String.format runs only after the level check, and a format that does not match its
        // arguments throws from here to the caller.
        doLog(android.util.Log.WARN, who, String.format(format, args), null, true);
    }

    public static void error(Object who, String format, Object... args) {
        if (!isLogLevelEnabled(android.util.Log.ERROR)) return;
        doLog(android.util.Log.ERROR, who, String.format(format, args), null, true);
    }

    public static void debug(Object who, String format, Object... args) {
        if (!isLogLevelEnabled(android.util.Log.DEBUG)) return;
        doLog(android.util.Log.DEBUG, who, String.format(format, args), null, true);
    }

    public static void info(Object who, String format, Object... args) {
        if (!isLogLevelEnabled(android.util.Log.INFO)) return;
        doLog(android.util.Log.INFO, who, String.format(format, args), null, true);
    }

    public static void verbose(Object who, String format, Object... args) {
        if (!isLogLevelEnabled(android.util.Log.VERBOSE)) return;
        doLog(android.util.Log.VERBOSE, who, String.format(format, args), null, true);
    }

    public static void debug(Object who, String msg, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.DEBUG)) return;
        doLog(android.util.Log.DEBUG, who, msg, e, true);
    }

    public static void error(Object who, String msg, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.ERROR)) return;
        doLog(android.util.Log.ERROR, who, msg, e, true);
    }

    public static void info(Object who, String msg, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.INFO)) return;
        doLog(android.util.Log.INFO, who, msg, e, true);
    }

    public static void verbose(Object who, String msg, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.VERBOSE)) return;
        doLog(android.util.Log.VERBOSE, who, msg, e, true);
    }

    public static void warn(Object who, String msg, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.WARN)) return;
        doLog(android.util.Log.WARN, who, msg, e, true);
    }

    public static void debug(Object who, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.DEBUG)) return;
        // Overloads without a message use the fixed text "Exception occurs at" in front of the
        // stack trace.
        doLog(android.util.Log.DEBUG, who, "Exception occurs at", e, true);
    }

    public static void error(Object who, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.ERROR)) return;
        doLog(android.util.Log.ERROR, who, "Exception occurs at", e, true);
    }

    public static void info(Object who, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.INFO)) return;
        doLog(android.util.Log.INFO, who, "Exception occurs at", e, true);
    }

    public static void verbose(Object who, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.VERBOSE)) return;
        doLog(android.util.Log.VERBOSE, who, "Exception occurs at", e, true);
    }

    public static void warn(Object who, Throwable e) {
        if (!isLogLevelEnabled(android.util.Log.WARN)) return;
        doLog(android.util.Log.WARN, who, "Exception occurs at", e, true);
    }

    /**
     * Lets callers pick the level at run time and turn off the process, thread and location suffix
     * with printInfo false.
     */
    public static void log(int level, Object who, String msg, Throwable throwable, boolean printInfo) {
        if (!isLogLevelEnabled(level)) return;
        doLog(level, who, msg, throwable, printInfo);
    }

    private static void doLog(int logTag, Object who, String msg, Throwable throwable, boolean printInfo) {
        if (!sLoganInitDone) {
            Log.e(TAG, "logan not init");
            return;
        }
        int line = 0;
        String fileName = "";
        if (printInfo) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            StackTraceElement stackLine = null;
            // On Android the array starts with the VM's and Thread's own frames, then this method,
            // then the public overload, so index 4 is the code that called that overload; with a
            // shorter array the location stays "" and 0.
            if (trace != null && trace.length > 4) {
                stackLine = trace[4];
            }

            if (stackLine != null) {
                fileName = stackLine.getFileName();
                line = stackLine.getLineNumber();
            }
        }
        doLog(logTag, who, msg, throwable, printInfo, line, fileName);
    }

    /**
     * Public form for callers that already know the file and line; it does not check
     * sLoganInitDone or the level.
     */
    public static void doLog(int logTag, Object who, String msg, Throwable throwable, boolean printInfo, int line, String fileName) {
        String text = msgForTextLog(who, fileName, line, msg, throwable, printInfo);
        logByLevel(logTag, text);
    }

    private static void logByLevel(int level, String msg) {
        // TAG is read on each call, so setTag affects only messages logged afterwards.
        LogProxy.logByLevel(level, msg, TAG);
    }

    private static String objClassName(Object who) {
        // The order of checks matters: a String is used as given, a Tags value by its toString, a
        // Class by its simple name, and any other object by its runtime class's simple name, with
        // null shown as "Global". Example: MainActivity.class and a MainActivity instance both
        // give "MainActivity".
        if (who == null) {
            return "Global";
        }
        if (who instanceof String) {
            return (String) who;
        }
        if (who instanceof Tags) {
            return who.toString();
        }
        if (who instanceof Class<?>) {
            Class<?> cls = (Class<?>) who;
            return cls.getSimpleName();
        }
        return who.getClass().getSimpleName();
    }

    public static String getCurrentLogAbsPath() {
        return LogProxy.getCurrentLogAbsPath();
    }

    public static String getAbsLogPath() {
        return sLogDir + sLogPath;
    }

    private static String msgForTextLog(Object who, String fileName, int line, String msg, Throwable throwable, boolean printInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        if (printInfo) {
            sb.append("(P:")
                    .append(android.os.Process.myPid())
                    .append(")")
                    .append("(T:")
                    .append(Thread.currentThread().getId())
                    .append(")")
                    .append("(C:")
                    .append(objClassName(who))
                    .append(")")
                    .append("at (")
                    .append(fileName)
                    .append(":")
                    .append(line)
                    .append(")");
        }
        if (throwable != null) {
            sb.append('\n');
            // The stack trace goes on its own line after the message and its location.
            sb.append(android.util.Log.getStackTraceString(throwable));
        }
        return sb.toString();
    }

    public static void uncaughtException(Throwable ex) {
        // This path skips the level check and sLoganInitDone, and does nothing when storage is not
        // mounted or ex is null.
        if (isStoreExist && ex != null) {
            StringWriter sw = new StringWriter();
            sw.write("\n");
            ex.printStackTrace(new PrintWriter(sw));
            try {
                LogProxy.logByLevel(android.util.Log.ERROR, sw.toString(), TAG);
                // The flush runs before the handler is notified; any exception from either is
                // printed and swallowed so it does not escape the crash path.
                LogProxy.loganFlush();
                if (sExceptionHandler != null) {
                    sExceptionHandler.onExceptionHappen(ex);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void writeToFileByLogan(int level, String msg) {
        try {
            // The timestamp is prefixed in square brackets, and any failure is logged under the
            // tag "Logan" and swallowed, so callers never see it.
            String allMsg = String.format("[%s]", LogUtils.getLogTimeNow()) + msg;
            LoganWriter.write(allMsg, level);
        } catch (Exception e) {
            Log.e("Logan", "writeToFileByLogan failed: " + e.getMessage(), e);
        }
    }

    public static void setExceptionHandler(ExceptionHandler handler) {
        // Only one handler is kept; a new call replaces it and null removes it.
        sExceptionHandler = handler;
    }

    public interface ExceptionHandler {
        void onExceptionHappen(Throwable ex);
    }
}
