/*
 * Loads a bidding full-screen video ad for one slot through TTAdSdk and reports the outcome to a
 * Task.Callback. execute checks the slot id, the ad's csjAdm bid and CsjAdManager initialization
 * in that order, and fails early with a fixed code for the first check that does not pass. Only
 * when all three pass does it post the load to the main looper. The listener turns the SDK's error
 * or load callback into a CsjBiddingInterstitialTaskResult, then sends a tracker event map and
 * calls trackFillResult with the start time taken on entry.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject
import java.util.HashMap

/**
 * Each task carries one AdInfo, whose csjAdm supplies the bid that the load attaches to its slot.
 */
class CsjBiddingInterstitialTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        logger: PageWork.Logger,
        private val extra: JSONObject?) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjBiddingInterstitialTask"
    }

    /**
     * The Handler is bound to the main looper, so the SDK load and its listener are started from
     * the main thread whatever thread calls execute.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Task.Callback) {
        // Adding category to the tag keeps log lines from tasks of different categories apart.
        val tag = "${TAG}-${category}"
        // Every trackFillResult call below gets this same start time, including the early
        // failures.
        val startTimeMills = System.currentTimeMillis()
        // Each early failure passes the same code to both the callback and trackFillResult, with a
        // null message, and returns before anything is posted.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingInterstitialTaskResult.withError(
                            insertedPos, ad,
                            1357001,
                            null))
            trackFillResult(false, startTimeMills,
                    1357001)
            return
        }
        // A null ad also fails here, because ad?.csjAdm is then null.
        if (ad?.csjAdm.isNullOrEmpty()) {
            callback.onTaskFailure(
                    CsjBiddingInterstitialTaskResult.withError(
                            insertedPos, ad,
                            1357015,
                            null))
            trackFillResult(false, startTimeMills,
                    1357015)
            return
        }
        logger.i(AdType.CsjBidding, tag,
                "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        // The initialization check comes after the log, so the log records the state even when
        // this check fails.
        if (!CsjAdManager.isInitialized()) {
            callback.onTaskFailure(
                    CsjBiddingInterstitialTaskResult.withError(
                            insertedPos, ad,
                            1357003,
                            null))
            trackFillResult(false, startTimeMills,
                    1357003)
            return
        }
        // execute returns right after posting; the result reaches the callback later, from the
        // listener.
        handler.post {
            // withBid attaches the csjAdm payload to a slot built by the reward-interstitial
            // builder for this slotId.
            val adSlot =
                    CsjAdSlotFactory
                            .createAdSlotBuilderForRewardInterstitial(slotId)
                            .withBid(ad?.csjAdm).build()
            TTAdSdk.getAdManager().createAdNative(context)
                    .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                        override fun onError(code: Int, msg: String?) {
                            logger.e(AdType.CsjBidding, tag,
                                    "slotId:$slotId onError:$code msg:$msg")
                            // The "SdkInternal:" prefix separates SDK errors from the early
                            // failures, whose message is null.
                            callback.onTaskFailure(
                                    CsjBiddingInterstitialTaskResult.withError(
                                            insertedPos, ad, code, "SdkInternal:$msg"))
                            // The callback has already fired; the tracker event and
                            // trackFillResult run only when ad is non-null.
                            ad?.let { ad ->
                                val map = HashMap<String, String>().apply {
                                    this["ad_source"] = ad.adSource.toString()
                                    this["slotId"] = ad.slotId
                                    this["adCategory"] = ad.category
                                    this["location"] = ad.location
                                    this["req_id"] = ad.localReqId
                                    this["req_uid"] = ad.reqUid
                                    this["ext"] = AdTrackerUtil.genExtForErrorForReward(code, msg, ad)
                                }
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, startTimeMills, code)
                            }
                        }

                        // withSuccess stores the SDK's ad object as given, and the result's
                        // isSuccess depends on that object being non-null.
                        override fun onFullScreenVideoAdLoad(csjInterstitialAd: TTFullScreenVideoAd?) {
                            logger.i(AdType.CsjBidding, tag,
                                    "slotId:$slotId onFullScreenVideoAdLoad")
                            callback.onTaskSuccess(
                                    CsjBiddingInterstitialTaskResult.withSuccess(
                                            insertedPos, csjInterstitialAd, ad))
                            ad?.let { ad ->
                                val map = HashMap<String, String>().apply {
                                    this["ad_source"] = ad.adSource.toString()
                                    this["slotId"] = ad.slotId
                                    this["req_uid"] = ad.reqUid
                                    this["adCategory"] = ad.category
                                    this["location"] = ad.location
                                    this["req_id"] = ad.localReqId
                                    // Here ext comes from the ad's bid price data, while the error
                                    // path builds ext from the code and message.
                                    this["ext"] = AdTrackerUtil.genExtForBidPriceForReward(ad)
                                }
                                AdTracker.trackEventMap("ad-66", map)
                                trackFillResult(true, startTimeMills)
                            }
                        }

                        // Both cache callbacks only log, because the result was already delivered
                        // when the ad loaded.
                        override fun onFullScreenVideoCached() {
                            logger.i(AdType.CsjBidding, tag,
                                    "slotId:$slotId onFullScreenVideoCached 1")
                        }

                        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                            logger.i(AdType.CsjBidding, tag,
                                    "slotId:$slotId onFullScreenVideoCached 2")
                        }

                    })
        }
    }

    /**
     * When no AdInfo is present, the source falls back to -1.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = TAG
}
