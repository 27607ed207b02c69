/*
 * Static logger with two sinks chosen by sDebug. After setDebug, messages go to android.util.Log
 * under the caller's tag or the shared TAG. Otherwise they are passed to the printLog method of
 * the config held in YQAdSdk.sConfig, or dropped while that config is null. The level of the call
 * is not passed on to printLog, so every level reaches the host through the same method.
 */
package com.netease.yq.common.adsdk.tools.log;

import android.util.Log;

import com.netease.yq.common.adsdk.YQAdSdk;
import com.netease.yq.common.adsdk.config.IYQAdSdkConfig;

public class AdLog {
    private static final String TAG = "【元气广告】";
    /**
     * Starts false; setDebug turns it on and nothing here turns it off again.
     */
    private static boolean sDebug = false;

    /**
     * The two-argument overloads keep the caller's tag, while the one-argument ones below use TAG.
     */
    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        } else {
            // Read on every call, so logs written before the SDK config is set are lost rather
            // than buffered.
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(tag, msg);
            }
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(tag, msg);
            }
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.v(tag, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(tag, msg);
            }
        }

    }

    /**
     * The announcement is logged before the flag changes, so it goes straight to Log.d whatever
     * the current mode.
     */
    public static void setDebug() {
        Log.d(TAG, "开启日志开关");
        AdLog.sDebug = true;
    }

    public static void v(String tag, String msg) {
        if (sDebug) {
            Log.v(tag, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(tag, msg);
            }
        }
    }

    public static void w(String tag, String msg) {
        if (sDebug) {
            Log.w(tag, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(tag, msg);
            }
        }
    }

    public static void d(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(TAG, msg);
            }
        }
    }

    public static void e(String msg) {
        if (sDebug) {
            Log.e(TAG, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(TAG, msg);
            }
        }
    }

    public static void i(String msg) {
        if (sDebug) {
            Log.v(TAG, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(TAG, msg);
            }
        }
    }

    public static void v(String msg) {
        if (sDebug) {
            Log.v(TAG, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(TAG, msg);
            }
        }
    }

    public static void w(String msg) {
        if (sDebug) {
            Log.w(TAG, msg);
        } else {
            IYQAdSdkConfig sConfig = YQAdSdk.sConfig;
            if (sConfig != null) {
                sConfig.printLog(TAG, msg);
            }
        }
    }

}
