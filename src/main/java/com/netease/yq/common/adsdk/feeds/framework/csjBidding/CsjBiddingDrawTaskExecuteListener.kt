/*
 * Turns the SDK's draw feed load outcome into a task result plus tracking for one
 * CsjBiddingDrawTask. Each path notifies the callback first. Only when the task holds an AdInfo
 * does it then send an event map and call trackFillResult with the start time the task passed in.
 * Load errors, empty lists and a null first ad send "ad-77" with an error ext. A loaded ad sends
 * "ad-66" with a bid price ext. Only the first ad in the list is ever used.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

class CsjBiddingDrawTaskExecuteListener(
    private val callback: Task.Callback,
    private val drawTask: CsjBiddingDrawTask,
    private val beginSlotTime: Long) : TTAdNative.DrawFeedAdListener {

    override fun onError(code: Int, msg: String?) {
        // The SDK's own code and message pass through unchanged, while the no-fill paths below use
        // a fixed code.
        callback.onTaskFailure(CsjBiddingDrawTaskResult(drawTask.insertedPos, null, drawTask.ad, code, msg))
        // The callback has already been told, so a missing AdInfo only skips tracking.
        val adInfo = drawTask.ad ?: return
        // apply lets trackFillResult resolve against drawTask.
        drawTask.apply {
            val map = HashMap<String, String>()
            map["ad_source"] = adInfo.adSource.toString()
            map["slotId"] = adInfo.slotId
            map["adCategory"] = adInfo.category
            map["location"] = adInfo.location
            // The request id is sent as an empty string on every path in this listener.
            map["req_id"] = ""
            map["req_uid"] = adInfo.reqUid
            // Unlike the no-fill paths, the error ext here also receives the AdInfo.
            map["ext"] = AdTrackerUtil.genExtForError(code, msg, adInfo)
            AdTracker.trackEventMap("ad-77", map)
            trackFillResult(false, beginSlotTime, code)
        }
    }

    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
        // A null or empty list counts as no fill and is reported with code 1357002.
        if (ads.isNullOrEmpty()) {
            callback.onTaskFailure(CsjBiddingDrawTaskResult.withError(
                drawTask.insertedPos, drawTask.ad, 1357002, null))
            val adInfo = drawTask.ad ?: return
            drawTask.apply {
                val map = HashMap<String, String>()
                map["ad_source"] = adInfo.adSource.toString()
                map["slotId"] = adInfo.slotId
                map["adCategory"] = adInfo.category
                map["location"] = adInfo.location
                map["req_id"] = ""
                map["req_uid"] = adInfo.reqUid
                // The no-fill ext has an empty message and, unlike onError, no AdInfo.
                map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                AdTracker.trackEventMap("ad-77", map)
                trackFillResult(false, beginSlotTime, 1357002)
            }
        } else {
            // Only the first ad is used, and any further ads in the list are ignored.
            val ad = ads[0]
            // A null first element takes the same no-fill path as an empty list and returns, so
            // success is never reported for it.
            ad ?: run {
                callback.onTaskFailure(CsjBiddingDrawTaskResult.withError(
                    drawTask.insertedPos, drawTask.ad, 1357002, null))
                val adInfo = drawTask.ad ?: return
                drawTask.apply {
                    val map = HashMap<String, String>()
                    map["ad_source"] = adInfo.adSource.toString()
                    map["slotId"] = adInfo.slotId
                    map["adCategory"] = adInfo.category
                    map["location"] = adInfo.location
                    map["req_id"] = ""
                    map["req_uid"] = adInfo.reqUid
                    map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                    AdTracker.trackEventMap("ad-77", map)
                    trackFillResult(false, beginSlotTime, 1357002)
                }
                return
            }
            // The success result carries the SDK ad, and its isSuccess depends on that ad being
            // non-null.
            callback.onTaskSuccess(CsjBiddingDrawTaskResult.withSuccess(
                drawTask.insertedPos, ad, drawTask.ad))
            val adInfo = drawTask.ad ?: return
            drawTask.apply {
                val map = HashMap<String, String>()
                map["ad_source"] = adInfo.adSource.toString()
                map["slotId"] = adInfo.slotId
                map["req_uid"] = adInfo.reqUid
                map["adCategory"] = adInfo.category
                map["location"] = adInfo.location
                map["req_id"] = ""
                // The success event carries the bid price ext instead of an error ext.
                map["ext"] = AdTrackerUtil.genExtForBidPrice(adInfo)
                AdTracker.trackEventMap("ad-66", map)
                // No error code is passed when the fill succeeds.
                trackFillResult(true, beginSlotTime)
            }
        }
    }
}
