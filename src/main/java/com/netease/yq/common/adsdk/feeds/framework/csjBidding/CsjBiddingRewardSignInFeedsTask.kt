/*
 * Loads one bidding feed ad for a reward sign-in placement and reports the outcome through the
 * task callback. execute first rejects a missing slot id, a missing bid adm or an uninitialized
 * SDK, and gives each its own error code. Otherwise it builds a bid slot and asks the SDK's
 * ad-native loader for feed ads. Each outcome reports once to the callback. A fill result is
 * recorded with the start time, but inside the listener only when ad info is present.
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
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.util.HashMap

/**
 * 穿山甲Feeds广告任务
 */

class CsjBiddingRewardSignInFeedsTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, private val slotId:String?, logger: PageWork.Logger) :
        Task(context, category, insertedPos, ad, logger) {
    companion object {
        /**
         * Serves as the task name and as the prefix of the log tag built in execute.
         */
        const val TAG = "CsjBiddingRewardSignInFeedsTask"
    }
    override fun getName(): String = TAG
    /**
     * Falls back to -1 when the task has no ad info.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        // Only tags log lines; for example, category "news" at position 3 gives
        // "CsjBiddingRewardSignInFeedsTask-news-pos(3)".
        val uuid = "$TAG-$category-pos($insertedPos)"
        // Captured before any check, so early failures and listener outcomes all pass the same
        // start time to trackFillResult.
        val fillStartTime = System.currentTimeMillis()
        // 1357001: slot id missing
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(CsjBiddingRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, fillStartTime, 1357001)
            return
        }
        // 1357015: bidding adm missing
        val adm = ad?.csjAdm
        // A null ad also ends here, because ad?.csjAdm is then null, so the failure result carries
        // a null ad.
        if (adm.isNullOrEmpty()) {
            callback.onTaskFailure(CsjBiddingRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357015, null))
            trackFillResult(false, fillStartTime, 1357015)
            return
        }
        // Logs the initialization state before the branch below acts on it.
        logger.i(AdType.CsjBidding, uuid, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // The load is wrapped in a lambda and invoked right away at the end of this branch, so
            // it runs exactly as inline code would.
            val csjAdLoader = {
                val adNative = TTAdManagerHolder.get().createAdNative(context)
                val adSlotBuilder = CsjAdSlotFactory.createAdSlotBuilderForRewardSignInFeeds(slotId)
                adNative.loadFeedAd(adSlotBuilder.withBid(ad?.csjAdm).build(), object : TTAdNative.FeedAdListener {
                    // Forwards the SDK's own code and message unchanged; the ad-77 event sends an
                    // empty req_id here, while the no-fill path sends localReqId.
                    override fun onError(code: Int, msg: String?) {
                        callback.onTaskFailure(CsjBiddingRewardSignInFeedsTaskResult.withError(insertedPos, ad, code, msg))
                        ad?.let { ad->
                            AdTracker.trackEventMap("ad-77",HashMap<String,String>().apply {
                                set("ad_source", ad.adSource.toString())
                                set("slotId", ad.slotId)
                                set("adCategory", ad.category)
                                set("location", ad.location)
                                set("req_id", "")
                                set("req_uid", ad.reqUid)
                                set("ext",AdTrackerUtil.genExtForError(code,msg,ad))
                            })
                            // Sits inside ad?.let, so a null ad info skips the fill record on this
                            // path.
                            trackFillResult(false, fillStartTime, code)
                        }


                    }

                    // A null list and an empty list are both treated as no fill, with code
                    // 1357002.
                    override fun onFeedAdLoad(feedAds: List<TTFeedAd>?) {
                        // 1357002: no ad returned
                        if (feedAds == null || feedAds.isEmpty()) {
                            callback.onTaskFailure(CsjBiddingRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357002, null))
                            ad?.let { ad->
                                AdTracker.trackEventMap("ad-77",HashMap<String,String>().apply {
                                    set("ad_source", ad.adSource.toString())
                                    set("slotId", ad.slotId)
                                    set("adCategory", ad.category)
                                    set("location", ad.location)
                                    set("req_id", ad.localReqId)
                                    set("req_uid", ad.reqUid)
                                    set("ext",AdTrackerUtil.genExtForErrorForReward(1357002,"",ad))
                                })
                                trackFillResult(false, fillStartTime, 1357002)
                            }
                            return
                        }
                        // Only the first ad is used; any further ads in the list are ignored.
                        val csjFeedsAd = feedAds[0]
                        // Success is reported to the callback before the ad-66 event and the fill
                        // record.
                        callback.onTaskSuccess(CsjBiddingRewardSignInFeedsTaskResult.withSuccess(insertedPos, csjFeedsAd, ad))
                        ad?.let {
                            AdTracker.trackEventMap("ad-66",HashMap<String,String>().apply {
                                set("ad_source", it.adSource.toString())
                                set("slotId", it.slotId)
                                set("req_uid", it.reqUid)
                                set("adCategory", it.category)
                                set("location", it.location)
                                set("req_id", it.localReqId)
                                set("ext",AdTrackerUtil.genExtForBidPriceForReward(it))
                            })
                            // A successful fill is recorded without an error code.
                            trackFillResult(true, fillStartTime)
                        }

                    }
                })
            }
            csjAdLoader()
        } else {
            // 1357003: SDK not initialized
            callback.onTaskFailure(CsjBiddingRewardSignInFeedsTaskResult.withError(insertedPos, ad, 1357003, null))
            // Unlike the listener paths, this failure is recorded whether or not ad info is
            // present.
            trackFillResult(false, fillStartTime, 1357003)
        }
    }

}
