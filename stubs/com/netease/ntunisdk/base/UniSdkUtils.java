/*
 * Stand-in for the NetEase game UniSDK: com.netease.ntunisdk.base.UniSdkUtils (outside code, not served by any registry).
 * Device helpers; phone identifiers are not read, so IMEI/IMSI come back empty.
 */
package com.netease.ntunisdk.base;

import android.app.Activity;
import android.os.Build;

public class UniSdkUtils {
    public static String getMobileModel() {
        return Build.MODEL;
    }

    public static String getMobileIMSI(Activity activity) {
        return "";
    }

    public static String getMobileIMEI(Activity activity) {
        return "";
    }
}
