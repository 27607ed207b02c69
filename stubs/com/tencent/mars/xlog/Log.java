// Stand-in for com.tencent.mars.xlog.Log (Tencent Mars xlog; not served): the logging front end; lines go to the
// LogImp set with setLogImp (an Xlog, which appends them to its open log file).
package com.tencent.mars.xlog;

/**
 * Each static call is forwarded to the LogImp last given to setLogImp. Before one is set, or after
 * null is set, every call does nothing.
 */
public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_NONE = 6;

    private static LogImp logImp;

    public interface LogImp {
        void logV(String tag, String msg);

        void logD(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderClose() {
        if (logImp != null) {
            logImp.appenderClose();
        }
    }

    public static void appenderFlush(boolean isSync) {
        if (logImp != null) {
            logImp.appenderFlush(isSync);
        }
    }

    public static void v(String tag, String msg) {
        if (logImp != null) {
            logImp.logV(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (logImp != null) {
            logImp.logD(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (logImp != null) {
            logImp.logI(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (logImp != null) {
            logImp.logW(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (logImp != null) {
            logImp.logE(tag, msg);
        }
    }
}
