/*
 * Reports page-open performance for native or Flutter pages as start, end and error events, each
 * built as a string map and passed to AdTracker.trackEventMap under its own event id. A null scene
 * or request id becomes an empty string, so every event carries these keys.
 */
package com.netease.yq.common.adsdk.track

import java.util.HashMap

object AdPagePerfReporter {

    enum class Type {
        NATIVE, FLUTTER;
        /**
         * Gives the lowercased enum name, e.g. FLUTTER becomes "flutter".
         */
        fun alias(): String {
            return this.name.lowercase()
        }
    }

    @JvmStatic
    fun trackOpenStart(type: Type, scene: String?, requestId: String?) {
        val map = HashMap<String, String>()
        map["type"] = type.alias()
        map["scene"] = scene ?: ""
        map["reqid"] = requestId ?: ""
        AdTracker.trackEventMap("z9-1", map)
    }

    @JvmStatic
    fun trackOpenEnd(type: Type, scene: String?, costTime: Long, requestId: String?) {
        val map = HashMap<String, String>()
        map["type"] = type.alias()
        map["scene"] = scene ?: ""
        map["costtime"] = costTime.toString()
        // When requestId is non-null, apply returns it, so the elvis put runs only for null.
        requestId?.apply {
            map["reqid"] = this
        } ?: map.put("reqid", "")
        AdTracker.trackEventMap("z9-4", map)
    }

    @JvmStatic
    fun trackOpenError(type: Type, scene: String?, errorCode: Int,
                       errorMsg: String?, requestId: String?, stacks : String?) {
        val map = HashMap<String, String>()
        map["scene"] = scene ?: ""
        map["type"] = type.alias()
        map["errorCode"] = errorCode.toString()
        map["errorMsg"] = errorMsg ?: ""
        map["reqid"] = requestId ?: ""
        // Stacks longer than 500 characters are cut to 500, and null becomes "stacks is null".
        map["stack"] = AdStackClipUtils.clipStacks(stacks)
        AdTracker.trackEventMap("z9-3", map)
    }

    const val FLUTTER_CONTAINER_INIT_ERR = 1
}
