/*
 * Looks up the installed version codes of two vendor packages once per process and keeps them as
 * strings for the getters, which return "" until a lookup succeeds. Both lookups share one try
 * block, so if the first package is missing, the exception skips the second lookup too. The done
 * flag is set either way, so there is no retry.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class HuaweiUtil {
    private static boolean hasInitHuaweiVersion = false;
    private static volatile String hmsCoreVersionCode = "";
    private static volatile String hwAgVersionCode = "";

    public static void initHuaweiVersion(Context context) {
        if (hasInitHuaweiVersion)
            return;
        synchronized (HuaweiUtil.class) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo("com.huawei.appmarket", 0);
                if (pi != null)
                    hwAgVersionCode = String.valueOf(pi.versionCode);
                pi = pm.getPackageInfo("com.huawei.hwid", 0);
                if (pi != null)
                    hmsCoreVersionCode = String.valueOf(pi.versionCode);
            } catch (Exception e) {

            }
            hasInitHuaweiVersion = true;
        }
    }

    public static String getHmsCoreVersionCode() {
        return hmsCoreVersionCode;
    }

    public static String getHwAgVersionCode() {
        return hwAgVersionCode;
    }


}
