/*
 * Takes the outcome of one draw-feed ad load started by CsjBiddingRewardSignInDrawFeedsTask and
 * turns it into a task result for the caller. Both failure paths, an empty list and an SDK error,
 * report failure with the task's position and AdInfo. If the task has an AdInfo, they then send an
 * "ad-77" tracker event and record a failed fill. The success path reports the first ad, then
 * sends "ad-66" and records a successful fill. In each path the callback fires before any
 * tracking, so the caller gets a result even when the AdInfo is null and nothing is tracked.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

/**
 * One listener is made per load. It keeps the callback, the task (used for position, AdInfo and
 * trackFillResult) and the start time taken in execute, so the fill timing starts before the load
 * was issued.
 */
class CsjBiddingDrawFeedAdListener(
    private val callback: Task.Callback,
    private val rewardTask: CsjBiddingRewardSignInDrawFeedsTask,
    private val beginSlotTime: Long
) : TTAdNative.DrawFeedAdListener {
    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
        // A null list and an empty list are treated alike, as a load with no fill.
        if (ads == null || ads.size == 0) {
            // loaded but no ad returned
            callback.onTaskFailure(
                CsjBiddingRewardSignInDrawFeedsTaskResult.withError(
                    rewardTask.insertedPos, rewardTask.ad,
                    1357002, null
                )
            )
            rewardTask.ad?.let {
                val map = HashMap<String, String>()
                map["ad_source"] = it.adSource.toString()
                map["slotId"] = it.slotId
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                map["req_uid"] = it.reqUid
                // The ext uses the reward error helper with an empty message, while onError below
                // passes the SDK's code and message to genExtForError.
                map["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                AdTracker.trackEventMap("ad-77", map)
                rewardTask.trackFillResult(
                    false,
                    beginSlotTime,
                    1357002
                )
            }
        } else {
            // Only ads[0] is wrapped. If three ads arrive, the other two are dropped.
            val taskResult = CsjBiddingRewardSignInDrawFeedsTaskResult.withSuccess(
                rewardTask.insertedPos, ads[0], rewardTask.ad
            )
            callback.onTaskSuccess(taskResult)
            rewardTask.ad?.let {
                val map = HashMap<String, String>()
                map["ad_source"] = it.adSource.toString()
                map["slotId"] = it.slotId
                map["req_uid"] = it.reqUid
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                // The success ext is built from the AdInfo alone, with no code or message.
                map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                AdTracker.trackEventMap("ad-66", map)
                // No code is passed here, so trackFillResult uses its own default for it.
                rewardTask.trackFillResult(
                    true,
                    beginSlotTime
                )
            }
        }
    }

    /**
     * The SDK's code and message, which may be null, go unchanged into both the result and the
     * tracking ext.
     */
    override fun onError(code: Int, msg: String?) {
        callback.onTaskFailure(
            CsjBiddingRewardSignInDrawFeedsTaskResult.withError(
                rewardTask.insertedPos, rewardTask.ad, code, msg
            )
        )
        rewardTask.ad?.let {
            val map = HashMap<String, String>()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["req_uid"] = it.reqUid
            map["ext"] = AdTrackerUtil.genExtForError(code, msg, it)
            AdTracker.trackEventMap("ad-77", map)
            rewardTask.trackFillResult(
                false,
                beginSlotTime,
                code
            )
        }
    }
}
