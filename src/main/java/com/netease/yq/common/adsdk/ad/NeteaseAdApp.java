package com.netease.yq.common.adsdk.ad;

/**
 * Keeps the application context for the parts of the ad SDK that have no caller context.
 */
public class NeteaseAdApp {
    private static android.content.Context sContext;

    public static void init(android.app.Application application) {
        if (application != null) {
            sContext = application.getApplicationContext();
        }
    }

    /** Null until init has run. */
    public static android.content.Context getContext() { return sContext; }
}
