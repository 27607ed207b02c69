/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, share): com.netease.ntunisdk.base.SdkMgr (outside code, not served by any registry).
 * Hands out one shared SdkBase stand-in; see SdkBase for what it answers.
 */
package com.netease.ntunisdk.base;

import android.app.Activity;

public class SdkMgr {
    private static final SdkBase sInstance = new SdkBase();

    public static SdkBase getInst() {
        return sInstance;
    }

    public static SdkBase getDLInst() {
        return sInstance;
    }

    public static String getBaseVersion() {
        return "";
    }

    public static void init(Activity activity) {
    }
}
