/*
 * Builds a JSON record of one ad event and writes it through AdLog at info level, under a tag made
 * of a fixed prefix and the module and event display names.
 */
package com.netease.yq.common.adsdk.log

import com.netease.yq.common.adsdk.tools.log.AdLog

import org.json.JSONObject

object AdCoreLog {

    private const val CORE_MARK = "广告核心日志"

    /**
     * A null module or event shows as the text null in the tag, and a null json logs an empty
     * message.
     */
    private fun logWithTag(module: AdModuleType?, event: AdEventType?, json: JSONObject?) {
        AdLog.i("$CORE_MARK-${module?.toName()}-${event?.toName()}", json?.toString() ?: "")
    }

    @JvmStatic
    fun i(module: AdModuleType?, subModule: String?, event: AdEventType?, reqId: String?, code: Int, msg: String?, extra: String?) {
        // A null reqId or module is stored as an empty string, while the other nullable values go
        // straight to put.
        val json = JSONObject().apply {
            put("reqId", reqId ?: "")
            put("code", code)
            put("module", module?.name ?: "")
            put("subModule", subModule)
            put("event", event?.name)
            put("msg", msg)
            put("extra", extra)
        }
        logWithTag(module, event, json)
    }
}
