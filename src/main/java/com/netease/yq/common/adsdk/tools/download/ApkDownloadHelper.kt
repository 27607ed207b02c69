/*
 * Derives a per-URL APK key and checks whether this app currently shows a notification with a
 * given id.
 */
package com.netease.yq.common.adsdk.tools.download

import android.app.NotificationManager
import android.content.Context

import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.utils.Md5Utils

object ApkDownloadHelper {
    fun genUrlKey(url: String?): String {
        // The same URL always yields the same key, and every null URL shares "ad_def.apk".
        return "ad_${if (url != null) Md5Utils.md5(url) else "def"}.apk"
    }

    fun isNotificationVisible(notifyId: Int): Boolean {
        val nm = ContextHelper.getApp()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = nm.activeNotifications ?: return false
        for (sbn in activeNotifications) {
            if (sbn.id == notifyId) {
                return true
            }
        }
        return false
    }
}
