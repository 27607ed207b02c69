// Stand-in for com.heytap.msp.push.HeytapPushManager (OPPO/HeyTap push SDK; not served). Push is an outside service:
// no OPPO push service is on this device, so push is reported unsupported and registration never answers, as the
// real SDK behaves off OPPO devices.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static Context sContext;
    private static boolean sDebug;
    private static ICallBackResultService sCallback;

    public static void init(Context context, boolean debug) {
        sContext = context == null ? null : context.getApplicationContext();
        sDebug = debug;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        sCallback = callback;
    }

    public static void unRegister() {
        sCallback = null;
    }

    public static void requestNotificationPermission() {
    }

    public static String getRegisterID() {
        return null;
    }
}
