/*
 * Sends an Issue as AdTracker event z9-1000, flattened into the string fields type, code, msg and
 * ext.
 */
package com.netease.yq.common.adsdk.tools.issue

import com.netease.yq.common.adsdk.track.AdTracker

object IssueTracker{

    @JvmStatic
    fun track(issue:Issue, ext:String?){
        val dataMap: MutableMap<String, String> = HashMap()
        dataMap["type"] = issue.type
        dataMap["code"] = issue.code.toString()
        dataMap["msg"] = issue.msg.toString()
        // A null ext is sent as an empty string.
        dataMap["ext"] = ext ?: ""
        AdTracker.trackEventMap("z9-1000", dataMap)
    }


}
