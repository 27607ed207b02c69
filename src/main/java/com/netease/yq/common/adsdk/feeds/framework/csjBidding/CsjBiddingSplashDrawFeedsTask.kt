/*
 * Fetches one bidding draw-feed ad for a splash slot through the TTAdNative SDK and reports the
 * outcome to a Task.Callback as a CsjSplashDrawFeedsTaskResult. The constructor takes the hot-boot
 * flag and wait times from the extra JSON. execute checks the slot id and the ad's csjAdm bid
 * payload first. Only when CsjBiddingAdManager reports it is initialized does it build a slot
 * carrying that bid and start an asynchronous load, whose listener reports success with the first
 * ad or a failure. Each result is stamped with the request id read at the start of execute.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.SystemClock

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.dsp.csjBidding.CsjBiddingAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashDrawFeedsTaskResult
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType

import org.json.JSONObject

class CsjBiddingSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    /**
     * First element of the parsed splash setting; it shows up in the log name and in the issue
     * payload sent when the SDK is not ready.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    companion object {
        const val TAG = "CsjBiddingSplashDrawFeedsTask"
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
        // Falls back to -1 when the ad is null or has no source value.
        return ad?.adSource ?: -1
    }

    override fun execute(callback: Task.Callback) {
        // Used only as the log tag: category "home" at position 0 with hotBoot true gives
        // "CsjBiddingSplashDrawFeedsTask-home-pos(0)-hotBoot(true)".
        val name = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Read once before any check, so every result from this call carries the same id. That
        // includes results the SDK listener delivers later.
        val reqId = AdTrackerUtil.getReqId()
        // A null or empty slot fails at once with code 1357001, and the SDK is never called.
        if (slotId.isNullOrEmpty()) {
            val result = CsjSplashDrawFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357001,
                null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
            return
        }
        // The slot is built with this bid payload, so a null ad or an empty csjAdm fails early
        // with code 1357015.
        if (ad?.csjAdm.isNullOrEmpty()) {
            val result = CsjSplashDrawFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357015,
                null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
            return
        }
        logger.i(AdType.CsjBidding, name, "穿山甲bidding execute slotId:$slotId initialized:${CsjBiddingAdManager.isInitialized()}")
        if (CsjBiddingAdManager.isInitialized()) {
            val adSdk = TTAdManagerHolder.get()
            val adNativeLoader: TTAdNative? = adSdk.createAdNative(context)
            val slot = CsjAdSlotFactory.createAdSlotBuilderForSplashNormal(slotId)
                .withBid(ad?.csjAdm)
                .build()
            // The load is asynchronous and execute returns before it finishes; the callback fires
            // later from one of the listener methods.
            adNativeLoader?.loadDrawFeedAd(slot, object : TTAdNative.DrawFeedAdListener {
                override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                    // A null or empty list counts as a failure with code 1357002, not as a
                    // success.
                    if (ads.isNullOrEmpty()) {
                        val result = CsjSplashDrawFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            1357002,
                            null
                        )
                        result.fromReqId = reqId
                        callback.onTaskFailure(result)
                        return
                    }
                    // Only the first returned ad is wrapped; any others are dropped.
                    val tmpAd = ads[0]
                    val result = CsjSplashDrawFeedsTaskResult.withSuccess(insertedPos, tmpAd, ad)
                    result.fromReqId = reqId
                    callback.onTaskSuccess(result)
                }

                // The SDK's own error code and message go into the result unchanged.
                override fun onError(code: Int, message: String?) {
                    val result = CsjSplashDrawFeedsTaskResult.withError(insertedPos, ad, code, message)
                    result.fromReqId = reqId
                    callback.onTaskFailure(result)
                }
            })
        } else {
            // Before failing, records the issue with the elapsed splash request time. For example,
            // an uptime of 1450 minus a beginTime of 1000 gives a reqTime of 450.
            IssueTracker.track(
                Issue.SplashAdIssueFail203,
                JSONObject().apply {
                    put("hotBoot", hotBoot)
                    put("isTimeout", SplashAdFetcher.instance.isTimeout)
                    put("reqTime", SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)
                }.toString()
            )
            // The uninitialized-SDK case ends with code 1357003.
            val result = CsjSplashDrawFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357003,
                null
            )
            result.fromReqId = reqId
            callback.onTaskFailure(result)
        }
    }

    override fun getName(): String {
        // A null slotId shows up in the name as the text "null".
        return "$TAG-$slotId"

    }
}
