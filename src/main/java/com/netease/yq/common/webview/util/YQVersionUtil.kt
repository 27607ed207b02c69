/*
 * Reads the app's version name from its own package info.
 */
package com.netease.yq.common.webview.util

import android.content.Context
import android.content.pm.PackageManager

object YQVersionUtil {
    /**
     * 获取应用版本
     */
    fun getVersionName(context: Context): String =
        try {
            // Any exception during the lookup yields "0" instead of failing.
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS).versionName
        } catch (e: java.lang.Exception) {
            "0"
        }
}
