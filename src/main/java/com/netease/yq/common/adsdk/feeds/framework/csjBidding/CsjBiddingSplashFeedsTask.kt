/*
 * Fetches one bidding native feed ad for a splash slot through the TTAdNative SDK and reports the
 * outcome to a Task.Callback as a CsjSplashFeedsTaskResult. The constructor reads the hot-boot
 * flag and wait times from the extra JSON. execute rejects a missing slot id or csjAdm bid payload
 * before touching the SDK. When CsjBiddingAdManager reports it is initialized, execute builds a
 * slot carrying the bid and starts an asynchronous loadFeedAd, whose listener reports either the
 * first ad or a failure. Every result carries the request id taken when execute starts.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.SystemClock

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashFeedsTaskResult
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType

import org.json.JSONObject

class CsjBiddingSplashFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    /**
     * First element of the parsed splash setting; it is written into the log name and into the
     * issue payload sent when the SDK is not ready.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    companion object {
        const val TAG = "CsjBiddingSplashFeedsTask"
    }

    init {
        val splashSetting: Triple<Boolean, Int, Int> = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource(): Int {
        // Returns -1 when the ad is null or has no source value.
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Callback) {
        // Log tag only: for example "CsjBiddingSplashFeedsTask-home-pos(2)-hotBoot(false)" for
        // category "home" at position 2.
        val name = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Taken once up front, so early failures and the later listener results share the same id.
        val reqId = AdTrackerUtil.getReqId()

        // check slot id
        if (slotId.isNullOrEmpty()) {
            val result = CsjSplashFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357001,
                null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
            return
        }

        // check ad material
        if (ad?.csjAdm.isNullOrEmpty()) {
            val result = CsjSplashFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357015,
                null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
            return
        }

        logger.i(AdType.CsjBidding, name, "execute slotId:$slotId initialized:${CsjBiddingAdManager.isInitialized()}")
        // Loading is attempted only after the bidding manager reports it is initialized; otherwise
        // the else branch reports the issue.
        if (CsjBiddingAdManager.isInitialized()) {
            // get ad manager
            val adSdk = TTAdManagerHolder.get()

            // init ad loader
            val adNativeLoader: TTAdNative? = adSdk.createAdNative(context)

            // init ad slot
            val slot = CsjAdSlotFactory.createAdSlotBuilderForSplashNormal(slotId).withBid(ad?.csjAdm).build()

            // load ad
            adNativeLoader?.loadFeedAd(slot, object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    // Passes the SDK's error code and message straight into the failure result.
                    val result = CsjSplashFeedsTaskResult.withError(insertedPos, ad, code, message)
                    result.fromReqId = reqId
                    callback.onTaskFailure(result)
                }

                override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                    // A null or empty ad list is treated as a failure with code 1357002.
                    if (ads.isNullOrEmpty()) {
                        val result = CsjSplashFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            1357002,
                            null
                        )
                        result.fromReqId = reqId
                        callback.onTaskFailure(result)
                        return
                    }
                    // Only the first ad is used; any further ads are ignored.
                    val tmpAd = ads[0]
                    val result = CsjSplashFeedsTaskResult.withSuccess(insertedPos, tmpAd, ad)
                    result.fromReqId = reqId
                    callback.onTaskSuccess(result)
                }
            })
        } else {
            // Logs the issue with hotBoot, the fetcher's timeout flag and the elapsed time. For
            // example, an uptime of 3200 minus a beginTime of 3000 records a reqTime of 200.
            IssueTracker.track(
                Issue.SplashAdIssueFail203,
                JSONObject().apply {
                    put("hotBoot", hotBoot)
                    put("isTimeout", SplashAdFetcher.instance.isTimeout)
                    put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
                }.toString()
            )
            // After the issue is logged, the task fails with code 1357003.
            val result = CsjSplashFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357003, null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
        }
    }

    override fun getName(): String {
        // The name is TAG plus the slot id; a null slotId appears as "null".
        return "$TAG-${slotId}"
    }
}
