/*
 * Chooses between two logging backends, the xlog-based XLogProxy and the file-writing LogToES. It
 * forwards log calls, flushes, closes and log-name queries to whichever one msUseXlog selects. Its
 * static block starts the single background thread that XLogProxy uses for all file work. initXlog
 * must run at startup to set the root directory and relative log path that both backends read.
 * setUseXlog swaps the Logger strategy that logByLevel delegates to.
 */
package com.netease.avg.a13.log;

import com.netease.avg.a13.avg_log.log.L;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.netease.avg.a13.avg_log.util.FileStorage;

import java.io.File;

public class LogProxy {

    private static final String TAG = "LogProxy";

    static {
        HandlerThread ht = new HandlerThread("LogThread", android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        ht.start();
        Looper lp = ht.getLooper();
        XLogProxy.mHandler = mHandler = new Handler(lp);
    }

    /**
     * Declared without an initialiser, so the value set in the static block above is kept; adding
     * "= null" would discard the handler.
     */
    private static Handler mHandler;
    private static volatile boolean msUseXlog = true;
    private static Logger mLog = new XLogger();

    public static void close() {
        if (msUseXlog) {
            XLogProxy.close();
        } else {
            LogToES.flushToDisk();
        }
    }

    public static void flushToDisk() {
        if (msUseXlog) {
            XLogProxy.flushToDisk();
        } else {
            LogToES.flushToDisk();
        }
    }

    /**
     * Must run before file logging starts. FileStorage has to be initialised before getRootDir is
     * read. With package name "com.a.b" the relative path becomes "/com.a.b/logs", which is
     * appended to the parent of the SDCard root to form the log folder.
     */
    public static void initXlog(Context context) {
        FileStorage.getInstance().init(context);
        String gTag = context.getPackageName();
        L.TAG = gTag;
        FileStorage.Location where = FileStorage.Location.SDCard;
        boolean isStoreExist = FileStorage.isStoreExist(where);
        L.isStoreExist = isStoreExist;
        L.sLogPath = String.format("/%s/logs", gTag);
        L.sLogDir = FileStorage.getInstance().getRootDir(where).getParentFile().getAbsolutePath();
        L.sLogCacheDir = context.getFilesDir().getAbsolutePath() + File.separator + "log" + File.separator;
        // Both backends get the same root and path, so switching backend later keeps logs in the
        // same folder.
        LogProxy.resetRoot(L.sLogDir);
        LogProxy.resetLogPath(L.sLogPath);
        L.setLogEnable(true);
        L.setLogCatEnable(true);
        L.info(TAG, "initXlog gTag:%s, sLogDir:%s,sLogCacheDir:%s", gTag, L.sLogDir, L.sLogCacheDir);
    }

    static void logByLevel(int type, String msg, String TAG, String fileName) {
        if (mLog != null) {
            mLog.logByLevel(type, msg, TAG, fileName);
        }
    }

    public static void resetLogPath(String path) {
        XLogProxy.sLogPath = path;
        LogToES.sLogPath = path;
    }

    public static void resetRoot(String path) {
        XLogProxy.sRootDir = new File(path);

        LogToES.sRootDir = XLogProxy.sRootDir;
    }

    public static void setUseXlog(boolean useXlog) {
        LogProxy.msUseXlog = useXlog;
        // The Logger is replaced together with the flag, so later logByLevel calls go straight to
        // the new backend.
        mLog = msUseXlog ? new XLogger() : new OldLogger();
    }

    public static String getCurrentLogAbsPath() {
        return msUseXlog ? XLogProxy.getCurrentLogAbsPath() : "";
    }

    public static String getFullLogName() {
        return msUseXlog ? XLogProxy.getCurrentLogName() : "logs.txt";
    }

    public static String getFullUELogName() {
        return msUseXlog ? XLogProxy.getCurrentUEHLogName() : "uncaught_exception.txt";
    }

    /**
     * Non-xlog mode has a single file, so the last-day and current names are the same fixed
     * "logs.txt".
     */
    public static String getLastDayFullLogName() {
        return msUseXlog ? XLogProxy.getLastDayLogName() : "logs.txt";
    }

    public static String getLastDayUELogName() {
        return msUseXlog ? XLogProxy.getLastDayUEHLogName() : "uncaught_exception.txt";
    }

    public static String getLogName() {
        return msUseXlog ? XLogProxy.LOG_NAME : "logs.txt";
    }

    public static String getLogPath() {
        return msUseXlog ? XLogProxy.sLogPath : LogToES.sLogPath;
    }

    public static File getRoot() {
        return msUseXlog ? XLogProxy.sRootDir : LogToES.sRootDir;
    }

    public static String getUELogName() {
        return msUseXlog ? XLogProxy.UE_LOG_NAME : "uncaught_exception.txt";
    }

    public static boolean isXlog() {
        return msUseXlog;
    }

    /**
     * fileName is ignored here: every call appends to logs.txt under LogToES.sLogPath with a level
     * prefix, and VERBOSE and unknown types leave logString empty.
     */
    static class OldLogger implements Logger {

        @Override
        public void logByLevel(int type, String msg, String TAG, String fileName) {
            String logString = "";
            switch (type) {
                case Log.VERBOSE:
                    Log.v(TAG, msg);
                    break;
                case Log.DEBUG:
                    Log.d(TAG, msg);
                    logString = "DEBUG: " + msg;
                    break;
                case Log.INFO:
                    Log.i(TAG, msg);
                    logString = "INFO: " + msg;
                    break;
                case Log.WARN:
                    Log.w(TAG, msg);
                    logString = "WARN: " + msg;
                    break;
                case Log.ERROR:
                    Log.e(TAG, msg);
                    logString = "ERROR: " + msg;
                    break;
            }
            LogToES.writeLogToFile(LogToES.sLogPath, "logs.txt", logString);
        }
    }

    interface Logger {
        void logByLevel(int type, String msg, String TAG, String fileName);
    }

    /**
     * Passes straight through to XLogProxy, which queues the write on the logging thread.
     */
    static class XLogger implements Logger {

        @Override
        public void logByLevel(int type, String msg, String TAG, String fileName) {
            XLogProxy.logByLevel(type, msg, TAG, fileName);
        }
    }
}
