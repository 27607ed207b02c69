package com.netease.yq.common.adsdk.track

import com.netease.eventstatis.EventKeyParam
import com.netease.yq.common.adsdk.YQAdSdk

/**
 * 广告埋点的出口：事件交给宿主在 YQAdSdk.sConfig 中提供的 track 实现；宿主未配置时丢弃。
 */
object AdTracker {

    /** Event id plus a flat string map; a null map is sent as an empty one. */
    @JvmStatic
    fun trackEventMap(eventId: String?, map: Map<String, String?>?) {
        val config = YQAdSdk.sConfig ?: return
        if (eventId.isNullOrEmpty()) return
        val params = HashMap<String, String>()
        map?.forEach { (key, value) -> params[key] = value ?: "" }
        try {
            config.track(eventId, params)
        } catch (e: Exception) {
            config.logException("AdTracker", e)
        }
    }

    /** Event name with its values in order, as the host's vararg track takes them. */
    @JvmStatic
    fun track(eventId: String?, vararg eventData: String?) {
        val config = YQAdSdk.sConfig ?: return
        if (eventId.isNullOrEmpty()) return
        try {
            config.track(eventId, *eventData.map { it ?: "" }.toTypedArray())
        } catch (e: Exception) {
            config.logException("AdTracker", e)
        }
    }

    /** Material event: material_id is the event id, the other fields travel as its parameters. */
    @JvmStatic
    fun track(
        material_id: String?,
        ad_category: String? = "",
        ad_location: String? = "",
        material_pos: String? = "",
        material_uid: String? = "",
        impression_uid: String? = "",
        extend: String? = ""
    ) {
        trackEventMap(
            material_id, mapOf(
                "material_id" to material_id,
                "ad_category" to ad_category,
                "ad_location" to ad_location,
                "material_pos" to material_pos,
                "material_uid" to material_uid,
                "impression_uid" to impression_uid,
                "extend" to extend
            )
        )
    }

    @JvmStatic
    fun trackMarkedParamEvent(eventId: String?, vararg eventParam: EventKeyParam) {
        val config = YQAdSdk.sConfig ?: return
        if (eventId.isNullOrEmpty()) return
        try {
            config.trackMarkedParamEvent(eventId, *eventParam)
        } catch (e: Exception) {
            config.logException("AdTracker", e)
        }
    }

    @JvmStatic
    fun trackTimer(eventId: String?) {
        val config = YQAdSdk.sConfig ?: return
        if (eventId.isNullOrEmpty()) return
        config.trackTimer(eventId)
    }
}
