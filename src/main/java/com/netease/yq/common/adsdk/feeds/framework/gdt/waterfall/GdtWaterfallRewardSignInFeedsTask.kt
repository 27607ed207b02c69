/*
 * Loads one native ad from the GDT SDK for a single waterfall slot position and reports the
 * outcome through the Task callback. execute first checks the slot id and then whether the SDK is
 * initialized. Only after both pass does it build a NativeUnifiedAD, whose listener turns
 * onADLoaded or onNoAD into a GdtWaterfallRewardSignInFeedsTaskResult holding either the ad or an
 * error code. On success the ad's eCPM is stored on the AdInfo and its video is muted. Beside the
 * callback, the listener sends a tracking event map and a fill result timed from the start of
 * execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError

/**
 * slotId is the GDT placement requested; context, category, insertedPos, ad and logger are handed
 * to Task and read from there below.
 */
class GdtWaterfallRewardSignInFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun execute(callback: Callback) {

        // Embeds category and position so log lines for different positions can be told apart,
        // e.g. category "news" at position 3 gives "GdtRewardSignInFeedsTask-news-pos(3)".
        val logTag = "GdtRewardSignInFeedsTask-$category-pos($insertedPos)"

        // Taken before any checks and passed to every trackFillResult call, so the fill duration
        // spans the whole asynchronous load.
        val beginTime = System.currentTimeMillis()

        // A null or empty slot id fails at once with code 1357001, and the return keeps any SDK
        // object from being created.
        if (null == slotId || slotId.isEmpty()) {
            callback.onTaskFailure(GdtWaterfallRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(
                false,
                beginTime,
                1357001
            )
            return
        } else {
            logger.i(AdType.GDT, logTag, "execute slotId:$slotId initialized:${GdtAdManager.isInitialized()}")
            // Without an initialized GdtAdManager the task fails with 1357003 instead of building
            // a NativeUnifiedAD.
            if (!GdtAdManager.isInitialized()) {
                callback.onTaskFailure(GdtWaterfallRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357003, null))
                trackFillResult(
                    false,
                    beginTime,
                    1357003
                )
                return
            } else {
                val nativeUnifiedAd = NativeUnifiedAD(context, slotId, object : NativeADUnifiedListener {

                    // Only the first returned ad is used, and it counts as a fill when the list is
                    // non-empty and isValidSdkAd accepts its eCPM. A null list, an empty list or a
                    // rejected eCPM all fall through to the 1357002 failure after this block.
                    override fun onADLoaded(ads: MutableList<NativeUnifiedADData>?) {

                        ads?.let {
                            if (ads.isNotEmpty() && ad.isValidSdkAd(ads.first()?.ecpm)) {
                                ads.first()?.let {
                                    val ecpm = it.ecpm
                                    // The SDK's eCPM is copied onto the AdInfo before the callback
                                    // fires, so code handling the success result already sees it.
                                    ad.setECPMToAD(ecpm)
                                    it.setVideoMute(true)
                                    callback.onTaskSuccess(
                                        GdtWaterfallRewardSignInFeedsTaskResult.withSuccess(
                                            insertedPos,
                                            it,
                                            ad
                                        )
                                    )

                                    // The "ad-66" event and the successful fill result are sent
                                    // only when an AdInfo exists; the callback has already fired
                                    // either way.
                                    ad?.let {
                                        val map: MutableMap<String, String> = HashMap()
                                        map["ad_source"] = it.adSource.toString()
                                        map["slotId"] = it.slotId
                                        map["req_uid"] = it.reqUid
                                        map["adCategory"] = it.category
                                        map["location"] = it.location
                                        map["req_id"] = it.localReqId
                                        map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                                        AdTracker.trackEventMap("ad-66", map)
                                        trackFillResult(
                                            true,
                                            beginTime
                                        )
                                    }

                                    // Leaves onADLoaded so the failure path after the let block is
                                    // not also run.
                                    return
                                }
                                return
                            }
                        }

                        callback.onTaskFailure(GdtWaterfallRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357002, null))

                        ad?.let {
                            val map: MutableMap<String, String> = HashMap()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            // The error ext carries 1357002 with an empty message, whereas onNoAD
                            // forwards the SDK's own message.
                            map["ext"] = AdTrackerUtil.genExtForError(1357002, "")
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(
                                false,
                                beginTime,
                                1357002
                            )
                        }

                    }

                    // The SDK's error code and message are used when an AdError is given,
                    // otherwise 1357000 and no message; the same code goes to the callback, the
                    // "ad-77" event and the fill result.
                    override fun onNoAD(error: AdError?) {

                        callback.onTaskFailure(
                            GdtWaterfallRewardSignInFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                if (null != error) error.errorCode else 1357000,
                                if (null != error) error.errorMsg else null)
                        )

                        ad?.let {
                            val map: MutableMap<String, String> = HashMap()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] = AdTrackerUtil.genExtForError(
                                if (null != error) error.errorCode else 1357000,
                                if (null != error) error.errorMsg else null
                            )
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(
                                false,
                                beginTime,
                                if (null != error) error.errorCode else 1357000
                            )
                        }
                    }

                })

                // Requests a single ad; the outcome reaches the task only through the listener
                // above.
                nativeUnifiedAd.loadData(1)

            }
        }

    }

    companion object {
        const val TAG = "GdtWaterfallRewardSignInFeedsTask"
    }

    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun getName() = TAG


}
