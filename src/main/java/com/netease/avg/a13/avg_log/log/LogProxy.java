/*
 * Static logging facade. A static initializer starts a background HandlerThread and shares its
 * Handler with AvgLogProxy. init(Context) runs once: it takes directories from FileStorage and the
 * package name, stores them in L and AvgLogProxy, builds a config and registers a status callback.
 * That callback sets L.sLoganInitDone only for "clogan_init" with code -1010. The getters read
 * AvgLogProxy's static state, so they show whatever init or the reset methods last set, and
 * logByLevel reaches AvgLogProxy through an AvgLogger.
 */
package com.netease.avg.a13.avg_log.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import avg.j6.b;
import avg.j6.c;
import avg.j6.e;

import com.netease.avg.a13.avg_log.util.FileStorage;

import java.io.File;

public class LogProxy {
    private static final String TAG = "LogProxy";
    private static final Logger mLog = new AvgLogger();
    private static boolean initFlag = false;
    private static final Handler mHandler;

    static {
        // 初始化 handler
        HandlerThread thread = new HandlerThread("LogThread", 10);
        // The thread must be started before getLooper is called; an unstarted HandlerThread has no
        // looper to build the Handler on.
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // AvgLogProxy receives this same Handler, so both classes post to the one LogThread
        // looper.
        AvgLogProxy.mHandler = mHandler;
    }

    public static void init(Context context) {
        // Later calls return at once only after the flag has been set below; a call that throws
        // before that point, such as when getParentFile returns null, leaves init open to retry.
        if (initFlag) {
            return;
        }
        final FileStorage storage = FileStorage.getInstance();
        //内外部存储空间初始化
        storage.init(context);

        //TAG初始化
        final String gTag = context.getPackageName();
        L.TAG = gTag;
        //外部存储空间是否存在
        L.isStoreExist = FileStorage.isStoreExist(FileStorage.Location.SDCard);
        L.sLogPath = "/logan";
        // The log directory is the parent of the SD card root: a root of "/a/b" gives sLogDir "/a"
        // and sLogFileFullPath "/a/logan".
        L.sLogDir = storage.getRootDir(FileStorage.Location.SDCard).getParentFile().getAbsolutePath();
        L.sLogFileFullPath = L.sLogDir + L.sLogPath;
        //初始化完成
        initFlag = true;

        // Internal cache path keeps a trailing separator: a files dir of "/d" gives "/d/log/".
        L.sLogCacheDir = context.getFilesDir().getAbsolutePath() + File.separator + "log" + File.separator;
        // Mirrors the same root and relative path into AvgLogProxy so getRoot and getLogPath
        // return them.
        resetRoot(L.sLogDir);
        resetLogPath(L.sLogPath);
        L.setLogCatEnable(true);
        //logan Key & IV vector 16位字节
        String encryptKey16 = "YOUR_16_BYTE_KEY";
        String encryptIV16 = "YOUR_16_BYTE_IV_";
        try {
            // Any exception in this block is only logged, and initFlag is already true by now, so
            // init is not attempted again.
            c config = new c.b().b(L.sLogCacheDir)
                    .h(L.sLogFileFullPath).f(1L)
                    .e(encryptKey16.getBytes())
                    .d(encryptIV16.getBytes())
                    .a();
            b.c(config);
            // With L.TAG "com.x" the logged text is "LogProxy [com.x]: init LOGAN FILE".
            L.writeToFileByLogan(Log.ERROR, TAG + String.format(" [%s]: init LOGAN FILE", L.TAG));
            b.i(new e() {
                @Override
                public void loganProtocolStatus(String s, int i) {
                    Log.d("LogProxy", "clogan > cmd : " + s + " | code : " + i);
                    // Every other command or code is only echoed to logcat; TextUtils.equals also
                    // tolerates a null command.
                    if (TextUtils.equals(s, "clogan_init")) {
                        if (i == -1010) {
                            //初始化完成
                            L.info("LogProxy", "initAvgLog gTag:%s, sLogDir:%s,sLogCacheDir:%s", gTag,
                                    L.sLogDir, L.sLogCacheDir);
                            L.sLoganInitDone = true;
                        }
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "logan init failed", e);
        }
    }

    /**
     * 设置日志文件主目录
     */
    public static void resetRoot(String root) {
        AvgLogProxy.sRootDir = new File(root);
    }

    /**
     * 获取当前日志文件实际名字
     */
    public static String getCurrentLogAbsPath() {
        return AvgLogProxy.getCurrentLogAbsPath();
    }

    /**
     * 获取当前日志文件名
     */
    public static String getFullLogName() {
        return AvgLogProxy.getCurrentLogName();
    }

    /**
     * 获取当前崩溃文件名
     */
    public static String getFullUELogName() {
        return AvgLogProxy.getCurrentUEHLogName();
    }

    /**
     * 获取前一天的日志文件名
     */
    public static String getLastDayFullLogName() {
        return AvgLogProxy.getLastDayLogName();
    }

    /**
     * 获取前一天的崩溃文件名
     */
    public static String getLastDayUELogName() {
        return AvgLogProxy.getLastDayUEHLogName();
    }

    /**
     * 获取日志文件名字
     */
    public static String getLogName() {
        return "logs";
    }

    /**
     * 获取日志文件相对路径
     */
    public static String getLogPath() {
        return AvgLogProxy.sLogPath;
    }

    /**
     * 获取日志文件主目录
     */
    public static File getRoot() {
        return AvgLogProxy.sRootDir;
    }

    /**
     * 获取崩溃文件名字
     */
    public static String getUELogName() {
        return "uncaught_exception";
    }

    /**
     * 按照等级打印log
     */
    public static void logByLevel(int level, String tag, String text) {
        mLog.logByLevel(level, tag, text);
    }

    /**
     * 写入文件
     */
    public static void loganFlush() {
        b.a();
    }

    /**
     * 重新设置日志文件相对路径
     */
    public static void resetLogPath(String path) {
        AvgLogProxy.sLogPath = path;
    }

    /**
     * logcat 开关
     */
    public static void setDebugMode(boolean enable) {
        b.h(enable);
    }

    public interface Logger {
        /**
         * In AvgLogger the third argument carries the message text, despite its name.
         */
        void logByLevel(int level, String tag, String subTag);
    }

    public static class AvgLogger implements Logger {

        @Override
        public void logByLevel(int level, String tag, String text) {
            AvgLogProxy.logByLevel(level, tag, text);
        }

    }
}
