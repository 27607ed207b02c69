/*
 * Loads a CSJ reward video ad for a bid whose adm is already known, and reports the outcome to the
 * framework callback as a CsjBiddingRewardTaskResult. execute rejects a missing slot id, then a
 * missing adm, then an uninitialized CsjAdManager, each with its own fixed error code. Otherwise
 * it builds a bid slot carrying the adm and a media-extra JSON, and hands a listener to
 * loadRewardVideoAd. That listener turns the SDK's error or load callback into onTaskFailure or
 * onTaskSuccess, sends an ad-77 or ad-66 event and records the fill result. On every path the
 * framework callback is called before any tracking.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import org.json.JSONObject

/**
 * slotId and extra are kept by this class itself; the other arguments go to Task.
 */
class CsjBiddingRewardTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        private val slotId: String?,
        logger: PageWork.Logger,
        private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "CsjBiddingRewardTask"
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Falls back to -1 when the task was built without an AdInfo.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

    override fun execute(callback: Callback) {
        // A null category is printed as the text null in this log tag.
        val tag = "${TAG}-${category}"
        // Passed to every trackFillResult call below, whether the task fails at once or only after
        // the SDK answers.
        val beginSlotTime = System.currentTimeMillis()
        // error code: slot id missing
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(
                    insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        // error code: bidding adm missing
        if (ad?.csjAdm.isNullOrEmpty()) {
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, 1357015, null))
            trackFillResult(false, beginSlotTime, 1357015)
            return
        }

        logger.i(AdType.CsjBidding, tag, "slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // Copies extra by serialising and reparsing it, so the keys added here never change
            // the caller's extra; when extra is null no JSON is built and an empty media extra is
            // sent.
            val ext = extra?.toString()?.let {
                JSONObject(it).apply {
                    put("slotId", slotId)
                    put("bidPrice", ad?.bidPrice)
                    put("bidFactor", ad?.bidFactor)
                    put("channel", 0)
                }
            }

            // The slot comes from the reward-normal template for slotId, and the adm from AdInfo
            // is passed to withBid.
            val slot = CsjAdSlotFactory.createAdSlotBuilderForRewardNormal(slotId)
                    .withBid(ad?.csjAdm)
                    .setMediaExtra(ext?.toString() ?: "")
                    .build()

            // A new TTAdNative is created on each execute, and the task's outcome is reported from
            // the listener rather than from execute's return.
            TTAdManagerHolder.get().createAdNative(context).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    logger.e(AdType.CsjBidding, tag, "slotId:$slotId onError:$code msg:$message")
                    // The SDK's own code is passed through, and its message gets the SdkInternal:
                    // prefix, unlike the task's own errors, which carry a null message.
                    callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(insertedPos, ad, code, "SdkInternal:$message"))

                    // Tracking and the fill result run only when the task has an AdInfo; the
                    // failure callback above runs either way.
                    ad?.let {
                        val adTrackEventMap = mutableMapOf<String, String>().apply {
                            put("ad_source", it.adSource.toString())
                            put("slotId", it.slotId)
                            put("adCategory", it.category)
                            put("location", it.location)
                            put("req_id", it.localReqId)
                            put("req_uid", it.reqUid)
                            put("ext", AdTrackerUtil.genExtForErrorForReward(code, message, it))
                        }
                        AdTracker.trackEventMap("ad-77", adTrackEventMap)
                        trackFillResult(false, beginSlotTime, code)
                    }
                }

                override fun onRewardVideoAdLoad(csjAd: TTRewardVideoAd?) {
                    val price = ad?.bidPrice
                    logger.i(AdType.CsjBidding, tag, "slotId:$slotId price:$price onRewardVideoAdLoad")
                    callback.onTaskSuccess(CsjBiddingRewardTaskResult.withSuccess(insertedPos, csjAd, ad))

                    // Same rule as onError: ad-66 and the successful fill result are recorded only
                    // when AdInfo exists.
                    ad?.let {
                        val adTrackEventMap = mutableMapOf<String, String>().apply {
                            put("ad_source", it.adSource.toString())
                            put("slotId", it.slotId)
                            put("req_uid", it.reqUid)
                            put("adCategory", it.category)
                            put("location", it.location)
                            put("req_id", it.localReqId)
                            // Here ext is built from AdInfo's bid data, while the error branch
                            // builds it from the SDK code and message.
                            put("ext", AdTrackerUtil.genExtForBidPriceForReward(it))
                        }
                        AdTracker.trackEventMap("ad-66", adTrackEventMap)
                        trackFillResult(true, beginSlotTime)
                    }
                }

                // Both cache callbacks only log and never call the task callback.
                override fun onRewardVideoCached() {
                    logger.i(AdType.CsjBidding, tag, "slotId:$slotId onRewardVideoCached 1")
                }

                // The parameter named ad hides the task's AdInfo inside this method.
                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    logger.i(AdType.CsjBidding, tag, "slotId:$slotId onRewardVideoCached 2")
                }
            })
        } else {
            // error code: SDK not initialized
            callback.onTaskFailure(CsjBiddingRewardTaskResult.withError(
                    insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }
}
