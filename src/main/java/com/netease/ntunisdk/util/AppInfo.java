package com.netease.ntunisdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The host app's version, read from its package info through the given context. Null when the
 * argument is not a context or the package info cannot be read.
 */
public class AppInfo {
    public static String getVersionName(Object context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** The version code as a Long, so that codes above the int range survive. */
    public static Object getVersionCode(Object context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : (long) info.versionCode;
    }

    private static PackageInfo getPackageInfo(Object maybeContext) {
        if (!(maybeContext instanceof Context)) {
            return null;
        }
        Context context = (Context) maybeContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
