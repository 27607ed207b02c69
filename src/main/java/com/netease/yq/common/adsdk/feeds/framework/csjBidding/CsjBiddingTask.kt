/*
 * Loads a bidding feed ad from the CSJ SDK, passes the first returned ad or an error to the task
 * callback, and records tracking events. `execute` checks the slot id, the adm and SDK
 * initialization in order. Each early failure calls the callback and then `trackFillResult` with
 * its code. Otherwise it builds a feed slot carrying the bid adm and calls `loadFeedAd`. The SDK
 * callbacks send "ad-77" on failure or "ad-66" on fill and call `trackFillResult`, but only when
 * `ad` is non-null. Unlike the splash task, results carry no request id and failures have no
 * one-shot guard.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType

class CsjBiddingTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    override fun execute(callback: Callback) {
        val subTag = "$TAG-$category-pos($insertedPos)"
        // This same start time is passed to every `trackFillResult` call made during this
        // execution, including the ones from async callbacks.
        val startTime = System.currentTimeMillis()
        // In the early-failure branches, `trackFillResult` is called even when `ad` is null. In
        // the SDK callbacks below, it sits inside `ad?.apply` and is skipped when `ad` is null.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingTaskResult.withError(
                            insertedPos, ad,
                            1357001, // slotId 为空
                            null
                    ))
            trackFillResult(false, startTime, 1357001)
            return
        }

        if (ad?.csjAdm.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingTaskResult.withError(
                            insertedPos, ad,
                            1357015, // 竞价返回的 adm 为空
                            null
                    ))
            trackFillResult(false, startTime, 1357015)
            return
        }

        logger.i(AdType.CsjBidding,
                subTag, "execute slotId:" + slotId + " initialized:" + CsjAdManager.isInitialized())
        // Initialization is read from `CsjAdManager` here, while the splash task checks
        // `CsjBiddingAdManager`.
        if (!CsjAdManager.isInitialized()) {
            callback.onTaskFailure(
                    CsjBiddingTaskResult.withError(
                            insertedPos,
                            ad,
                            1357003, // SDK 未初始化
                            null
                    ))
            trackFillResult(false, startTime, 1357003)
            return
        }

        val adNative = TTAdManagerHolder.get().createAdNative(context)
        val slot = CsjAdSlotFactory.createAdSlotBuilderForFeeds(slotId)
            .withBid(ad?.csjAdm).build()
        // No timeout is passed here, unlike `loadSplashAd` in the splash task.
        adNative.loadFeedAd(
                slot,
                object : TTAdNative.FeedAdListener {
                    override fun onError(code: Int, msg: String?) {
                        // The SDK's code and message are forwarded unchanged, built with the
                        // constructor and a null feed ad rather than with `withError`.
                        callback.onTaskFailure(
                                CsjBiddingTaskResult(
                                        insertedPos,
                                        null,
                                        ad,
                                        code,
                                        msg
                                )
                        )
                        ad?.apply {
                            // 上报加载失败事件
                            AdTracker.trackEventMap("ad-77",
                                    mapOf("ad_source" to adSource.toString(),
                                            "slotId" to slotId,
                                            "adCategory" to category,
                                            "location" to location,
                                            "req_id" to localReqId,
                                            "req_uid" to reqUid,
                                            "ext" to AdTrackerUtil.genExtForError(code, msg, this)
                                            ))
                            trackFillResult(false, startTime, code)
                        }
                    }

                    override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                        // A null list and an empty list are handled the same way: failure code
                        // 1357002, and "ext" built from that code with an empty message.
                        if (ads.isNullOrEmpty()) {
                            callback.onTaskFailure(
                                    CsjBiddingTaskResult.withError(
                                            insertedPos, ad, 1357002, // 没有返回广告
                                            null
                                    ))
                            ad?.apply {
                                // 上报加载失败事件
                                AdTracker.trackEventMap("ad-77",
                                        mapOf("ad_source" to adSource.toString(),
                                                "slotId" to slotId,
                                                "adCategory" to category,
                                                "location" to location,
                                                "req_id" to localReqId,
                                                "req_uid" to reqUid,
                                                "ext" to AdTrackerUtil.genExtForError(1357002, "")
                                        ))
                                trackFillResult(false, startTime, 1357002)
                            }
                        } else {
                            // Only the first ad is delivered; for a list of three ads, indexes 1
                            // and 2 are dropped. A null first element falls through to the `run`
                            // branch and fails with 1357002.
                            ads[0]?.let { feedAd ->
                                callback.onTaskSuccess(
                                        CsjBiddingTaskResult.withSuccess(
                                                insertedPos, feedAd, ad
                                        ))
                                ad?.apply {
                                    // 上报填充成功事件
                                    AdTracker.trackEventMap("ad-66",
                                            mapOf("ad_source" to adSource.toString(),
                                                    "slotId" to slotId,
                                                    "req_uid" to reqUid,
                                                    "adCategory" to category,
                                                    "location" to location,
                                                    "req_id" to localReqId,"ext" to AdTrackerUtil.genExtForBidPrice(this)))
                                    // A successful fill is tracked with no error code.
                                    trackFillResult(true, startTime)
                                }
                            } ?: run {
                                callback.onTaskFailure(
                                        CsjBiddingTaskResult.withError(
                                                insertedPos, ad, 1357002, // 没有返回广告
                                                null
                                        ))
                                ad?.apply {
                                    // 上报加载失败事件
                                    AdTracker.trackEventMap("ad-77",
                                            mapOf("ad_source" to adSource.toString(),
                                                    "slotId" to slotId,
                                                    "adCategory" to category,
                                                    "location" to location,
                                                    "req_id" to localReqId,
                                                    "req_uid" to reqUid,
                                                    "ext" to AdTrackerUtil.genExtForError(1357002, "")
                                            ))
                                    trackFillResult(false, startTime, 1357002)
                                }
                            }

                        }
                    }
                })
    }

    /**
     * The name is the bare tag without the slot id, so tasks for different slots share one name.
     */
    override fun getName(): String = TAG

    override fun getAdSource(): Int {
        // Returns -1 when there is no bid info.
        return ad?.adSource ?: -1
    }

    companion object {
        const val TAG = "CsjBiddingTask"
    }
}
