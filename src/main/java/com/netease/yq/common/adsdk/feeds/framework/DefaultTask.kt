/*
 * Handles a feeds ad without loading anything. When an ad is present, it sends an "ad-66" tracking
 * event built from the ad's fields and records a fill result. It then always calls onTaskSuccess,
 * even for a null ad, in which case the resulting DefaultTaskResult reports isSuccess as false.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap

/**
 * feeds流广告默认任务
 *
 */
class DefaultTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, logger: PageWork.Logger) :
    Task(context, category, insertedPos, ad, logger) {

    override fun getName(): String = TAG

    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        // Taken before the tracking work and passed to trackFillResult as the start time.
        val fetchBegin = System.currentTimeMillis()
        ad?.let {
            val map = HashMap<String, String>()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["req_uid"] = it.reqUid
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            // The ext value is built by AdTrackerUtil from the ad's bid price data.
            map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
            AdTracker.trackEventMap("ad-66", map)
            trackFillResult(true,fetchBegin)
        }
        // Called outside the let block, so the callback runs whether or not the ad is null.
        callback.onTaskSuccess(DefaultTaskResult.withSuccess(context, insertedPos, ad))
    }

    companion object {
        const val TAG = "DefaultTask"
    }

}
