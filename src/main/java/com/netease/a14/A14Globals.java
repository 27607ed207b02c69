package com.netease.a14;

import android.app.Activity;

import com.netease.a14.callback.LoginCallback;

/**
 * Values the account SDK sends with logins, and its login state.
 */
public class A14Globals {
    public static String appId = "a13";
    public static String appVersion = "";
    public static String channel = "";
    public static String environment = "release";
    public static String sdkVersion = "1.0";
    public static String udid = "";
    public static String loginScene = "";
    public static String loginSource = "";
    public static int loginCount = 0;
    public static LoginCallback loginListener;

    /** Opens the SDK's account center, where account info and binding are. */
    public static void openAccountInfo(Activity activity) {
        com.netease.a13.AVG.showUserCenter(activity);
    }

    public static void openBindAccount(Activity activity) {
        com.netease.a13.AVG.showUserCenter(activity);
    }
}
