/*
 * Classifies the active network as none, Wi-Fi or mobile from ConnectivityManager, and maps that
 * class to the lowercase text of getNetWorkStatus.
 */
package com.netease.avg.a13.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.avg.a13.AppConfig;

/**
 * The kind of network the device is on, read from ConnectivityManager.
 */
public class NetWorkUtils {

    public enum NetWorkType {
        NONE, WIFI, MOBILE
    }

    /**
     * A null context falls back to the application instance. With neither, or without a
     * connectivity service or a connected active network, the answer is NONE.
     */
    public static NetWorkType getNetWorkType(Context context) {
        if (context == null) {
            context = AppConfig.sApplication;
        }
        if (context == null) {
            return NetWorkType.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetWorkType.NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetWorkType.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetWorkType.WIFI : NetWorkType.MOBILE;
    }

    /** "wifi", "mobile" or "none", as sent in request headers and logs. */
    public static String getNetWorkStatus() {
        // Passes null, so it depends on the application fallback.
        switch (getNetWorkType(null)) {
            case WIFI:
                return "wifi";
            case MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
