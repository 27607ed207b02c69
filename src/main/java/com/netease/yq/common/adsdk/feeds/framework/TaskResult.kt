/*
 * Base result a task reports for one insert position: the ad, a code and message, plus mutable
 * request-timing, cache and winner fields; subclasses define success, wrapping and ad source.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo

abstract class TaskResult(
    val pos: Int, var ad: AdInfo?, val code: Int, val msg: String?
) {
    var fromReqId : String? = null
    var reqTime : Long = 0

    var slotReqBeginTs : Long = 0

    var winResult : TaskResult? = null
    var cached : Boolean = false

    open fun updateAd(ad: AdInfo?) {
        this.ad = ad
    }

    abstract fun isSuccess(): Boolean
    abstract fun wrapAdInfo(): Any
    abstract fun getAdSource(): Int
}
