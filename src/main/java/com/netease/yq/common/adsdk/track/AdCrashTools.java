/*
 * Sends caught exceptions to the host's logger when a config is set. It falls back to logcat when
 * there is no config or when the host's logger throws.
 */
package com.netease.yq.common.adsdk.track;

import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;

/**
 * 广告 SDK 内捕获的异常：交给宿主的 logException（YQAdSdk.sConfig），宿主未配置时写入 logcat。
 */
public class AdCrashTools {
    private static final String TAG = "AdCrashTools";

    public static void logException(String tag, Throwable e) {
        if (e == null) {
            return;
        }
        // An exception from the host logger is swallowed here, so the original exception still
        // reaches logcat below.
        try {
            if (YQAdSdk.sConfig != null) {
                YQAdSdk.sConfig.logException(tag, e);
                return;
            }
        } catch (Exception ignore) {
            // fall through to logcat
        }
        Log.e(TAG, tag + ": " + Log.getStackTraceString(e));
    }
}
