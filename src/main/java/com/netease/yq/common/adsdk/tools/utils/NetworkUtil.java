/*
 * Reports network state from ConnectivityManager. isNetworkAvailable picks the capability check on
 * API 23 and above and the older NetworkInfo check below that, and the capability check also falls
 * back to the older check. isWifi reports only whether the active network is of the Wi-Fi type.
 */
package com.netease.yq.common.adsdk.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.netease.yq.common.adsdk.tools.ContextHelper;
import com.netease.yq.common.adsdk.tools.log.AdLog;

/**
 * 网络状态检测
 */
public class NetworkUtil {

    public static final String TAG = "NetworkUtil";

    //检测网络状态
    @Deprecated
    public static boolean isNetworkAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isNetworkConnectedWithCapabilities();
        } else {
            return isNetworkAvailableOld();
        }
    }

    /**
     * Any exception, such as a missing permission or a null service, gives false. The active
     * network info is fetched twice, once for the null test and once for isAvailable.
     */
    private static boolean isNetworkAvailableOld() {
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    ContextHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() == null) {
                return false;
            }
            return cm.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns false when there is no active network or it has no capabilities.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean isNetworkConnectedWithCapabilities() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    ContextHelper.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = connectivityManager.getActiveNetwork();
            if (null == network) {
                return false;
            }

            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (null == networkCapabilities) {
                return false;
            }

            // A network counts as system-validated only if it has both INTERNET and VALIDATED. A
            // captive or not-yet-validated network fails this test.
            boolean isSystemValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

            // A network that fails validation is still reported available if the older NetworkInfo
            // check says it is.
            if (isSystemValidated || isNetworkAvailableOld()) {
                return true;
            }
        } catch (SecurityException exception) {
            AdLog.d(TAG, "isNetworkConnectedWithCapabilities Exception: " + exception.getMessage());
            return isNetworkAvailableOld();
        }

        return false;
    }

    /**
     * Uses the given context rather than the app context. There is no active network, a network of
     * another type, or any exception, all give false.
     */
    public static boolean isWifi(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && (ni.getType() == ConnectivityManager.TYPE_WIFI)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
