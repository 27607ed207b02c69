/*
 * Hands out SharedPreferences from the application context, falling back to one fixed default file
 * when no file name is given.
 */
package com.netease.cloudmusic.android.corona.monitor

import android.content.SharedPreferences

import com.netease.cloudmusic.android.corona.util.CommonPreferenceUtils
import com.netease.cloudmusic.android.corona.util.ContextHolder

object MonitorPreference {
    private const val SP_NAME = "com.netease.monitor.preferences"

    fun getPreference(file: String? = null): SharedPreferences {
        // A null name and an empty name both select the default SP_NAME file.
        return if (file.isNullOrEmpty()) {
            CommonPreferenceUtils.getPreference(ContextHolder.applicationContext, SP_NAME)
        } else {
            CommonPreferenceUtils.getPreference(ContextHolder.applicationContext, file)
        }
    }
}
