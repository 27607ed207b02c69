// Stand-in for com.qiyukf.unicorn.api.Unicorn (Qiyu customer-service SDK; not served). The customer-service server is
// an outside service: config() keeps the app key, options and image loader, and no session is ever opened.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static Context sContext;
    private static String sAppKey;
    private static YSFOptions sOptions;
    private static UnicornImageLoader sImageLoader;

    public static boolean config(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        sContext = context == null ? null : context.getApplicationContext();
        sAppKey = appKey;
        sOptions = options;
        sImageLoader = imageLoader;
        return true;
    }

    public static boolean isInit() {
        return sAppKey != null;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static YSFOptions getOptions() {
        return sOptions;
    }

    public static UnicornImageLoader getImageLoader() {
        return sImageLoader;
    }

    /** No customer-service server is reachable here. */
    public static boolean isServiceAvailable() {
        return false;
    }
}
