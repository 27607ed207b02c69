/*
 * Requests one CSJ draw feed ad for a slot and reports the outcome to the task callback as a
 * CsjRewardSignInDrawFeedsTaskResult. execute first checks the slot id and SDK initialization, and
 * fails at once with a fixed code if either check does not pass. Otherwise it builds a draw ad
 * slot and loads it asynchronously; the listener turns an empty list, an SDK error or the first
 * returned ad into a failure or a success. Each outcome is also tracked as an ad-77 or ad-66 event
 * built from AdInfo fields, plus a fill result timed from the start of execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

class CsjRewardSignInDrawFeedsTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjRewardSignInDrawFeedsTask"
    }

    /**
     * Falls back to -1 when no AdInfo was supplied.
     */
    override fun getAdSource(): Int = ad?.adSource?:-1

    override fun getName(): String = TAG

    override fun execute(callback: Callback) {

        // Captured once, so every trackFillResult call reports time measured from the start of
        // this execute, including calls from the asynchronous load callbacks.
        val startTimestamp = System.currentTimeMillis()
        val taskName = "CsjRewardTask-${category}"
        // Without a slot id no request can be built, so the task fails at once with code 1357001
        // and no ad event is sent.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(CsjRewardSignInDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null))
            trackFillResult(false, startTimestamp, 1357001)
            return
        }

        logger.i(AdType.CSJ, taskName, "slotId:${slotId} initialized:${CsjAdManager.isInitialized()}")
        // No load is attempted through an uninitialized SDK; the else branch reports 1357003
        // instead.
        if(CsjAdManager.isInitialized()) {
            // Loads the draw feed ad; the reward info arguments are not used here
            val adFunc = { _: LFTAdRewardInfoModel?, _: LFTAdRewardInfoModel? ->
                val adSlot = CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).build()
                TTAdManagerHolder.get().createAdNative(context).loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
                    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                        // A null or empty list counts as no fill and is reported as 1357002,
                        // separate from SDK errors that arrive through onError.
                        if (ads.isNullOrEmpty()) {
                            callback.onTaskFailure(CsjRewardSignInDrawFeedsTaskResult.withError(
                                    insertedPos, ad, 1357002, null))
                            // The ad-77 event and the fill tracking run only when AdInfo is
                            // present, while the callback is notified either way.
                            ad?.let {
                                val eventParams = hashMapOf<String, String>()
                                eventParams["ad_source"] = it.adSource.toString()
                                eventParams["slotId"] = it.slotId
                                eventParams["adCategory"] = it.category
                                eventParams["location"] = it.location
                                eventParams["req_id"] = it.localReqId
                                eventParams["req_uid"] = it.reqUid
                                eventParams["ext"] = AdTrackerUtil.genExtForErrorForReward(1357002, "", it)
                                AdTracker.trackEventMap("ad-77", eventParams)
                                trackFillResult(false, startTimestamp, 1357002)
                            }
                        } else {
                            // Only the first ad of the list is kept; any others are dropped.
                            val taskResult = CsjRewardSignInDrawFeedsTaskResult.withSuccess(insertedPos, ads[0], ad)
                            callback.onTaskSuccess(taskResult)
                            ad?.let {
                                val eventParams = hashMapOf<String, String>()
                                eventParams["ad_source"] = it.adSource.toString()
                                eventParams["slotId"] = it.slotId
                                eventParams["req_uid"] = it.reqUid
                                eventParams["adCategory"] = it.category
                                eventParams["location"] = it.location
                                eventParams["req_id"] = it.localReqId
                                // On success ext carries the bid price summary, whereas the
                                // failure paths build ext from the error code and message.
                                eventParams["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                AdTracker.trackEventMap("ad-66", eventParams)
                                trackFillResult(true, startTimestamp)
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        // The SDK's own code and message are passed through unchanged, so callers
                        // can tell them apart from the task's fixed codes.
                        callback.onTaskFailure(CsjRewardSignInDrawFeedsTaskResult.withError(insertedPos, ad, code, msg))
                        ad?.let {
                            val eventParams = hashMapOf<String, String>()
                            eventParams["ad_source"] = it.adSource.toString()
                            eventParams["slotId"] = it.slotId
                            eventParams["adCategory"] = it.category
                            eventParams["location"] = it.location
                            eventParams["req_id"] = it.localReqId
                            eventParams["req_uid"] = it.reqUid
                            eventParams["ext"] = AdTrackerUtil.genExtForErrorForReward(code, msg, it)
                            AdTracker.trackEventMap("ad-77", eventParams)

                            trackFillResult(false, startTimestamp, code)
                        }
                    }
                })

            }
            // Invoked immediately with null reward info, so the load request is issued during
            // execute while its results come back later through the listener.
            adFunc(null, null)
        } else {
            callback.onTaskFailure(CsjRewardSignInDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, null))

            trackFillResult(false, startTimestamp, 1357003)
        }

    }

}
