/*
 * Contract for a log pipeline: build a log text from an action, event JSON and app info, then
 * upload it and report the outcome through a callback.
 */
package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.monitor.AppInfo

import org.json.JSONObject

interface StatisticProcessor {
    fun generateLogBody(
        action: String,
        json: JSONObject,
        appInfo: AppInfo,
        otherAppendLogInfo: Map<String, Any?>
    ): String?


    fun uploadLogAsync(
        action: String,
        logBody: String?,
        callback: StatisticResultCallback
    )
}
