/*
 * Decodes the negative-feedback option lists carried in an ad's JSON object. Both extensions read
 * the "feedback" object, take one string field from it ("options" or "rtaOptions") and decode it
 * as a JSON array of AdNegativeFeedbackInfo through JsonHelper. Any exception is printed and
 * logged, and the caller still gets a list, empty if nothing was decoded.
 */
@file:JvmName("AdNegativeFeedbackInfoKt")

package com.netease.yq.common.adsdk.model

import com.google.gson.reflect.TypeToken
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import org.json.JSONObject

internal fun JSONObject.parseAdNegativeFeedback(): List<AdNegativeFeedbackInfo> {
    val items = mutableListOf<AdNegativeFeedbackInfo>()
    try {
        // A missing feedback object or field falls back to an empty string, and the anonymous
        // TypeToken subclass keeps the List element type so Gson builds AdNegativeFeedbackInfo
        // items.
        val list: List<AdNegativeFeedbackInfo>? = JsonHelper.fromJson(
            optJSONObject("feedback")?.optString("options") ?: "",
            object : TypeToken<List<AdNegativeFeedbackInfo>>() {}.type
        )
        // A null decode result leaves the list empty rather than failing.
        if (list != null) {
            items.addAll(list)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AdLog.e("AdNegativeFeedbackInfo", "广告负反馈信息解析异常：${e.message}")
    }
    return items
}

internal fun JSONObject.parseAdRtaNegativeFeedback(): List<AdNegativeFeedbackInfo> {
    val items = mutableListOf<AdNegativeFeedbackInfo>()
    try {
        // Same decoding path as the general options, but over the rtaOptions field.
        val list: List<AdNegativeFeedbackInfo>? = JsonHelper.fromJson(
            optJSONObject("feedback")?.optString("rtaOptions") ?: "",
            object : TypeToken<List<AdNegativeFeedbackInfo>>() {}.type
        )
        if (list != null) {
            items.addAll(list)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AdLog.e("AdRtaNegativeFeedbackInfo", "单日志页负反馈信息解析异常：${e.message}")
    }
    return items
}
