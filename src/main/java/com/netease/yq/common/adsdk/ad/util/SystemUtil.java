/*
 * Caches the app store version and the ROM version behind synchronized getters, choosing the
 * source from RomUtils' vendor checks. getAppStoreVersion treats 0 as not yet known. A lookup that
 * finds no store package stores -1 and is not repeated, while a device matching neither check
 * stays at 0 and is checked again on each call. getRomVersion likewise retries while its cached
 * value is null or empty.
 */
package com.netease.yq.common.adsdk.ad.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SystemUtil {

    private static String romVersion;

    /**
     * 获取应用商店版本号，if None = -1
     *
     * @param context
     * @return
     */
    public static synchronized int getAppStoreVersion(Context context) {
        if (appStoreVersion == 0) {
            if (RomUtils.isVivoVersion()) {
                appStoreVersion = getVivoAppStoreVersion(context);
            } else if (RomUtils.isOppoVersion()) {
                appStoreVersion = getOppoAppStoreVersion(context);
            }
        }

        return appStoreVersion;
    }

    /**
     * 获取ROM版本号
     *
     * @return
     */
    public static synchronized String getRomVersion() {

        if (TextUtils.isEmpty(romVersion)) {
            if (RomUtils.isOppoVersion()) {
                romVersion = RomUtils.getOppoVersion();
            } else if (RomUtils.isVivoVersion()) {
                romVersion = RomUtils.getVivoVersion();
            }
        }

        return romVersion;
    }

    private static final String VIVO_APPSTORE_PN = "com.bbk.appstore";

    /**
     * Returns the store package's versionCode, or -1 when the package is not installed.
     */
    public static int getVivoAppStoreVersion(Context context) {
        int appStoreVersion = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(VIVO_APPSTORE_PN, 0);
            if (packageInfo != null) {
                appStoreVersion = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appStoreVersion;
    }

    private static int appStoreVersion;

    public static int getOppoAppStoreVersion(Context context) {
        // Returns a fixed value without querying the context.
        return 5500;
    }

}
