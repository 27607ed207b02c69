/*
 * Drives the native xlog appender from one background thread. logByLevel queues each message on
 * the shared handler. On that thread the appender is reopened whenever the target file name
 * differs from mCurrentLog, and the message goes to logcat and, above VERBOSE, to xlog.
 * flushToDisk and close post to the same queue and block until their task runs or msMaxWait
 * passes, so they act after every message queued before them. The name helpers build date-stamped
 * file names that LogHelper uses to find today's and yesterday's logs.
 */
package com.netease.avg.a13.log;

import com.netease.avg.a13.avg_log.log.L;
import android.os.Environment;
import android.os.Handler;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class XLogProxy {

    public static final String UE_LOG_NAME = "uncaught_exception";
    public static final String LOG_NAME = "logs";
    public static final String XLOG = ".xlog";
    /**
     * Name of the file the appender has open, or null when none is open; set by switchOutputFile
     * and cleared by closeIfNeed.
     */
    private static volatile String mCurrentLog;
    public static Handler mHandler;
    /**
     * Limit in megabytes, compared with the file length shifted right by 20 bits in
     * renameFileIfNeed.
     */
    public static int MAX_FILE_SIZE = 2; // Max MB size

    /**
     * Default relative path, replaced by resetLogPath from LogProxy.initXlog.
     */
    public static String sLogPath = "/mewe/logs";

    public static File sRootDir;
    /**
     * Upper bound in milliseconds that close and flushToDisk wait for the logging thread.
     */
    private static long msMaxWait = 3000L;

    // 加载 xlog 所需的 so 库
    static {
        // The dependency library is loaded before the core one; a load failure is only logged and
        // class initialisation continues.
        Log.setLogImp(new Xlog());
        try {

            System.loadLibrary("stlport_shared");     //Log的 so库, 先加载依赖的库
            System.loadLibrary("marsxlog");         //核心so库
        } catch (Throwable e) {
            android.util.Log.e("XLogProxy", "loadLibrary error,", e);
        }

        // logByLevelReal writes to logcat itself through android.util.Log, so xlog's own console
        // output is switched off.
        Xlog.setConsoleLogOpen(false);   // 关闭 xlog 的控制台输出
    }

    public static void close() {
        // The latch lets the caller block until the posted task has run. Because the handler runs
        // tasks in order, all earlier queued messages are written before the appender closes.
        final CountDownLatch wait = new CountDownLatch(1);
        mHandler.post(new Runnable() {
            public void run() {
                closeIfNeed();
                wait.countDown();
            }
        });
        try {
            // Returns after at most msMaxWait even if the task has not run yet; "close finish" is
            // printed either way.
            wait.await(msMaxWait, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            android.util.Log.e("XLogProxy", "close error ", e);
        }
        android.util.Log.e("XLogProxy", "close finish");
    }

    private static void closeIfNeed() {
        if (mCurrentLog != null) {
            // Clearing mCurrentLog makes the next logByLevel call see a different name and reopen
            // the appender.
            Log.appenderClose();
            mCurrentLog = null;
        }
    }

    public static void flushToDisk() {
        final CountDownLatch wait = new CountDownLatch(1);
        mHandler.post(new Runnable() {
            public void run() {
                // Nothing is flushed when no file has been opened yet.
                if (null != mCurrentLog) {
                    Log.appenderFlush(true);
                }
                wait.countDown();
            }
        });
        try {
            wait.await(msMaxWait, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            android.util.Log.e("XLogProxy", "flushToDisk error ", e);
        }
        android.util.Log.e("XLogProxy", "flushToDisk finish");
    }

    private static Date getLastDay() {
        // Calendar.add rolls the month and year, so the first day of a month yields the last day
        // of the previous one.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    private static void logByLevelReal(int type, String msg, String TAG) {
        // Every level is gated by L.isLogCatLevelEnabled. VERBOSE goes only to logcat, higher
        // levels go to both logcat and xlog, and unknown types are dropped.
        switch (type) {
            case android.util.Log.VERBOSE:
                if (!L.isLogCatLevelEnabled(android.util.Log.VERBOSE)) {
                    return;
                }
                android.util.Log.v(TAG, msg);
                break;
            case android.util.Log.DEBUG:
                if (!L.isLogCatLevelEnabled(android.util.Log.DEBUG)) {
                    return;
                }
                android.util.Log.d(TAG, msg);
                Log.d(TAG, msg);
                break;
            case android.util.Log.INFO:
                if (!L.isLogCatLevelEnabled(android.util.Log.INFO)) {
                    return;
                }
                android.util.Log.i(TAG, msg);
                Log.i(TAG, msg);
                break;
            case android.util.Log.WARN:
                if (!L.isLogCatLevelEnabled(android.util.Log.WARN)) {
                    return;
                }
                android.util.Log.w(TAG, msg);
                Log.w(TAG, msg);
                break;
            case android.util.Log.ERROR:
                if (!L.isLogCatLevelEnabled(android.util.Log.ERROR)) {
                    return;
                }
                android.util.Log.e(TAG, msg);
                Log.e(TAG, msg);
                break;
        }
    }

    @Deprecated
    private static void renameFileIfNeed() {
        String name = getRootDir().getAbsolutePath() + sLogPath + File.separator + XLogProxy.mCurrentLog + XLogProxy.XLOG;
        File file = new File(name);
        if (file.exists()) {
            long fileSize = file.length();
            // Shifting by 20 divides by 1,048,576 and rounds down. A 2,500,000-byte file gives 2,
            // which reaches MAX_FILE_SIZE of 2 and triggers the rename.
            if (fileSize >>> 20 >= MAX_FILE_SIZE) {
                renameReal(file);
            }
        }
    }

    @Deprecated
    private static void renameReal(File file) {
        if (file.exists()) {
            String dir = file.getParent();
            String mpFileName = file.getName().replace(XLOG, "");
            // The appender is closed before the rename and reopened afterwards under the original
            // name, so writing continues in a fresh file. The moved file gets a "-MM-dd-kk-mm-ss"
            // suffix, where kk is the hour from 1 to 24.
            Log.appenderClose();
            String strCurDT = new SimpleDateFormat("-MM-dd-kk-mm-ss").format(new Date());
            StringBuilder builder = new StringBuilder(dir);

            File newFile;
            builder.append(File.separator).append(mpFileName).append(strCurDT).append(XLOG);
            newFile = new File(builder.toString());
            file.renameTo(newFile);
            Xlog.appenderOpen(1, 0, "", dir, mpFileName, "");
        }
    }

    private static void switchOutputFile(String fileName) {
        // The previous file is closed first so only one appender is open at a time.
        closeIfNeed();
        String dir = getRootDir().getAbsolutePath() + sLogPath;
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                android.util.Log.e("XLogProxy", "make dir failed !!! dir " + dir);
            }
        }
        // The appender gets L.sLogCacheDir as its cache directory and the root-plus-sLogPath
        // folder as its log directory; mCurrentLog is updated only after the open call.
        Xlog.appenderOpen(1, 0, L.sLogCacheDir, dir, fileName, "");
        mCurrentLog = fileName;
    }

    public static String getCurrentLogAbsPath() {
        return String.format("%s%s/%s", sRootDir.getAbsolutePath(), sLogPath, getCurrentLogName());
    }

    public static String getCurrentLogName() {
        // The date is read from the clock on each call, so the name, shaped "logs_yyyyMMdd.xlog",
        // changes at local midnight.
        return String.format("%s_%s%s", LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(new Date()), XLOG);
    }

    public static String getCurrentUEHLogName() {
        return String.format("%s_%s%s", UE_LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(new Date()), XLOG);
    }

    public static String getLastDayLogName() {
        return String.format("%s_%s%s", LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(XLogProxy.getLastDay()), XLOG);
    }

    public static String getLastDayUEHLogName() {
        return String.format("%s_%s%s", UE_LOG_NAME, new SimpleDateFormat("yyyyMMdd").format(XLogProxy.getLastDay()), XLOG);
    }

    private static File getRootDir() {
        // Falls back to external storage when no root was set through LogProxy.resetRoot.
        return XLogProxy.sRootDir == null ? Environment.getExternalStorageDirectory() : XLogProxy.sRootDir;
    }

    public static void logByLevel(final int type, final String msg, final String TAG, final String fileName) {
        mHandler.post(new Runnable() {
            public void run() {
                // The check runs on the handler thread, so a caller changes files just by passing
                // a different name; the switch and the write happen in the same queued task.
                if (!fileName.equals(mCurrentLog)) {
                    switchOutputFile(fileName);
                }
                logByLevelReal(type, msg, TAG);
            }
        });
    }

}
