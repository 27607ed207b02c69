/*
 * Each method compares the shared static log_level with its own threshold: errors need 1, info and
 * warnings need 2, and debug messages need 3. Messages pass through String.valueOf, so a null
 * message logs as "null".
 */
package com.netease.yq.common.adsdk.ad.tool;

import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;

/**
 * 旧版广告协议的日志：log_level 0 关闭，1 只记错误，2 起记全部；调试模式下 init 打开全部级别。
 */
public class AppLog {
    private static final String TAG = "YQAdSdk";

    /**
     * Starts at 1, so only errors are logged until init runs or a caller sets the level.
     */
    public static int log_level = 1;

    public static void init() {
        boolean debug = false;
        try {
            // Any failure while reading the SDK config leaves debug false, which gives level 1.
            debug = YQAdSdk.sConfig != null && YQAdSdk.sConfig.isDebugMode();
        } catch (Exception ignore) {
            // keep the default level
        }
        // init always overwrites the level, so a value set before init is lost.
        log_level = debug ? 3 : 1;
    }

    public static void d(String msg) {
        if (log_level >= 3) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (log_level >= 3) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (log_level >= 2) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (log_level >= 2) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (log_level >= 1) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable e) {
        if (log_level >= 1) {
            Log.e(TAG, String.valueOf(msg), e);
        }
    }

    public static void error(String tag, String msg) {
        if (log_level >= 1) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
