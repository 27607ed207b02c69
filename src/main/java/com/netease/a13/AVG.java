package com.netease.a13;

import android.app.Activity;

import com.netease.a13.callback.LoginCallback;
import com.netease.a14.A13SdkFragmentManager;
import com.netease.a14.fragment.MainLoginFragment;

/**
 * Entry of the older account SDK: login state and the device values its requests carry.
 */
public class AVG {
    public static LoginCallback mLoginCallback;
    public static String mLoginCode = "";
    public static int mLoginType = 0;
    public static String mVersionCode = "";
    public static int mWidth;
    public static int mHeight;
    public static Activity sActivity;
    public static String sDeviceId = "";

    /** Opens the SDK's login (MainLoginFragment); the result goes to callback. */
    public static void showLoginView(Activity activity, String deviceId, LoginCallback callback) {
        sActivity = activity;
        sDeviceId = deviceId == null ? "" : deviceId;
        mLoginCallback = callback;
        if (activity != null) {
            mWidth = activity.getResources().getDisplayMetrics().widthPixels;
            mHeight = activity.getResources().getDisplayMetrics().heightPixels;
            A13SdkFragmentManager.getInstance().startActivity(activity, new MainLoginFragment());
        }
    }

    /** Opens the account center of the SDK (account info, binding). */
    public static void showUserCenter(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new android.content.Intent(activity,
                    Class.forName("com.netease.a14.activity.UserCenterActivity")));
        } catch (Exception ignored) {
        }
    }
}
