/*
 * Loads one draw feed ad from the CSJ SDK for a given insert position and reports the outcome
 * through Task.Callback as a CsjFeedsDrawTaskResult. execute first checks the slot id and then SDK
 * initialization, and fails synchronously with a fixed code if either check fails. Otherwise it
 * builds a draw ad slot through CsjAdSlotFactory and hands a listener to loadDrawFeedAd, so the
 * result arrives later. Each listener branch notifies the callback first. Then, only when AdInfo
 * is present, it sends a tracking event map and a fill result timed from the start of execute.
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
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker

/**
 * 穿山甲Feeds流竖版视频广告Task
 */

class CsjFeedsDrawTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjFeedsDrawTask"
    }

    /**
     * On the SDK path this returns before any ad arrives, and the callback is invoked later from
     * the listener.
     */
    override fun execute(callback: Task.Callback) {
        // For example, category "news" at position 3 gives "CsjFeedsDrawTask-news-pos(3)", and a
        // null category is printed as "null".
        val taskTag = "${TAG}-${category}-pos($insertedPos)"
        // The start time is taken before any check, so synchronous failures and listener results
        // are all timed from the same moment.
        val beginSlotTime = System.currentTimeMillis()
        // Passing this check guarantees slotId is a non-empty string by the time the slot builder
        // uses it.
        if (slotId.isNullOrEmpty()) {
            // 1357001: slot id not set
            callback.onTaskFailure(CsjFeedsDrawTaskResult.withError(insertedPos, ad, 1357001, null))
            // This fill result is recorded even when ad is null, unlike the listener branches,
            // which only record inside ad?.let.
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.CSJ, taskTag, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        // Initialization is checked once, when execute runs; a later change does not affect this
        // call.
        if (CsjAdManager.isInitialized()) {
            TTAdManagerHolder.get().createAdNative(context)
                .loadDrawFeedAd(CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).build(),
                    object : TTAdNative.DrawFeedAdListener {
                        override fun onError(code: Int, msg: String?) {
                            // The SDK code and message are forwarded unchanged into the failure
                            // result.
                            callback.onTaskFailure(CsjFeedsDrawTaskResult.withError(insertedPos, ad, code, msg))
                            // When ad is null the callback has still been notified, but no
                            // tracking event or fill result is sent.
                            ad?.let {
                                AdTracker.trackEventMap("ad-77", hashMapOf(
                                        "ad_source" to it.adSource.toString(),
                                        "slotId" to it.slotId,
                                        "adCategory" to it.category,
                                        "location" to it.location,
                                        "req_id" to it.localReqId,
                                        "req_uid" to it.reqUid,
                                        "ext" to AdTrackerUtil.genExtForError(code, msg)
                                    )
                                )
                                trackFillResult(false, beginSlotTime, code)
                            }
                        }

                        override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
                            // A null list and an empty list are both treated as no fill.
                            if (ads.isNullOrEmpty()) {
                                // 1357002: no ad returned
                                callback.onTaskFailure(
                                    CsjFeedsDrawTaskResult.withError(
                                        insertedPos, ad,
                                        1357002, null
                                    )
                                )
                                ad?.let {
                                    AdTracker.trackEventMap("ad-77", hashMapOf(
                                            "ad_source" to it.adSource.toString(),
                                            "slotId" to it.slotId,
                                            "adCategory" to it.category,
                                            "location" to it.location,
                                            "req_id" to it.localReqId,
                                            "req_uid" to it.reqUid,
                                            "ext" to AdTrackerUtil.genExtForError(1357002, "")
                                        )
                                    )
                                    trackFillResult(false, beginSlotTime, 1357002)
                                }
                            } else {
                                // Only the first returned ad is used, and any further ads in the
                                // list are ignored.
                                callback.onTaskSuccess(CsjFeedsDrawTaskResult.withSuccess(insertedPos, ads[0], ad))
                                ad?.let {
                                    AdTracker.trackEventMap("ad-66", hashMapOf(
                                            "ad_source" to it.adSource.toString(),
                                            "slotId" to it.slotId,
                                            "req_uid" to it.reqUid,
                                            "adCategory" to it.category,
                                            "location" to it.location,
                                            "req_id" to it.localReqId,
                                            "ext" to AdTrackerUtil.genExtForBidPrice(it)
                                        )
                                    )
                                    // No error code is passed on success.
                                    trackFillResult(true, beginSlotTime)
                                }
                            }
                        }
                    })
        } else {
            // 1357003: SDK not initialized
            callback.onTaskFailure(CsjFeedsDrawTaskResult.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName(): String {
        return TAG
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.adSource ?: -1
    }
}
