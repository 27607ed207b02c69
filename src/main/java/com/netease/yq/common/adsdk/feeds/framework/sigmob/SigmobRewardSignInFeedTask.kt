/*
 * Requests one Sigmob native ad for the configured slot and turns the outcome into a
 * SigmobRewardSignInFeedTaskResult delivered to the Task.Callback. execute first checks the slot
 * id and SDK initialization and fails synchronously if either is missing. Otherwise it installs a
 * load listener and starts the load, so success or failure arrives later through that listener. On
 * load, the first returned ad's eCPM decides acceptance, and an accepted result carries that eCPM
 * divided by 100 as its bid price. Each outcome also records a fill result with the start time,
 * and most outcomes emit a tracking event through onFillingSuccess or onFillingFailure.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.sigmob.SigmobAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeAdRequest
import com.sigmob.windad.natives.WindNativeUnifiedAd

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

/**
 * slotId is the placement sent in WindNativeAdRequest; a null or empty value fails execute before
 * the SDK is touched.
 */
class SigmobRewardSignInFeedTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "SigmobRewardSignInFeedTask"
    }

    /**
     * Holds the loader built in execute; it is replaced each time execute reaches the SDK.
     */
    private var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return "SigmobRewardSignInFeedTask-$slotId"
    }

    override fun getSdkSlotId(): String? = slotId
    override fun execute(callback: Task.Callback) {
        val LOG_TAG = "SigmobRewardSignInFeedTask-$category-pos($insertedPos)"
        // start is passed to every trackFillResult call, including those made from the
        // asynchronous listener, so fill timing spans the whole SDK round trip.
        val start = System.currentTimeMillis()

        // Code 1357001 is used only for a missing slot id; the callback runs synchronously, no SDK
        // request is made and no ad-77 event is sent.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(SigmobRewardSignInFeedTaskResult.withError(context, insertedPos, ad, 1357001, null))
            trackFillResult(false, start, 1357001)
            return
        }
        logger.i(AdType.SIGMOB, LOG_TAG, "execute slotId:$slotId initialized:${SigmobAdManager.isInitialized()}")
        if (SigmobAdManager.isInitialized()) {
            val windAdRequest =
                WindNativeAdRequest(slotId, YQAdSdk.sConfig.userId, null)
            windNativeUnifiedAd = WindNativeUnifiedAd(windAdRequest)
            // The listener is attached before loadAd below so that the SDK's result reaches these
            // callbacks.
            windNativeUnifiedAd!!.setNativeAdLoadListener(object : WindNativeUnifiedAd.WindNativeAdLoadListener {
                override fun onAdLoad(list: MutableList<WindNativeAdData>?, placementId: String?) {
                    AdLog.e(TAG, "sigmob 激励签到信息流 onAdLoad  $placementId")
                    var adData : WindNativeAdData? = null
                    try {
                        // Only the first ad is used; a null list leaves adData null so the !!
                        // below throws, and an empty list makes list[0] throw, both ending in the
                        // catch with 1357006.
                        adData = if (list != null) {
                            list[0]
                        } else {
                            null
                        }
                        // The SDK's ecpm is parsed as a BigDecimal, so a non-numeric value also
                        // ends in the catch; toInt drops the fraction, e.g. 1234.5 becomes 1234.
                        val bigDecimal = BigDecimal(adData!!.ecpm)
                        val ecpm = bigDecimal.toInt()
                        logger.i(AdType.SIGMOB, LOG_TAG, "sigmob 激励签到信息流 eCPM=${ecpm}")
                        // isValidSdkAd judges the integer eCPM; on acceptance that eCPM is written
                        // to the AdInfo before the result is built.
                        if (ad.isValidSdkAd(ecpm)) {
                            logger.i(AdType.SIGMOB, LOG_TAG, "sigmob 激励签到信息流")
                            ad?.setECPMToAD(ecpm)
                            val result = SigmobRewardSignInFeedTaskResult.withSuccess(context, insertedPos, adData, ad)
                            // The bid price is the untruncated eCPM divided by 100 and floored to
                            // two decimals: 1234.5 gives 12.34, 1999 gives 19.99.
                            result.setBidPrice(bigDecimal.divide(BigDecimal("100"), 2, RoundingMode.FLOOR))
                            callback.onTaskSuccess(result)
                            onFillingSuccess()
                            trackFillResult(true, start)
                        } else {
                            logger.i(AdType.SIGMOB, LOG_TAG, "sigmob激励签到信息流 无效广告")
                            onFillingFailure(1357002)
                            callback.onTaskFailure(SigmobRewardSignInFeedTaskResult.withError(context, insertedPos, ad, 1357002, "无效广告"))
                            trackFillResult(false, start, 1357002)
                        }
                    } catch (ex: Exception) {
                        AdLog.d(TAG, "sigmob激励签到信息流 exception:${ex.message}")
                        onFillingFailure(1357006)
                        callback.onTaskFailure(SigmobRewardSignInFeedTaskResult.withError(context, insertedPos, ad, 1357006, null))
                        trackFillResult(false, start, 1357006)
                    }
                }

                // SDK errors reuse 1357006 for the callback and the ad-77 event, while
                // trackFillResult receives the SDK's own error code and message, either of which
                // may be null.
                override fun onAdError(sigmobError: WindAdError?, placementId: String?) {
                    AdLog.e(TAG, "sigmob 激励签到信息流 onAdError  ${sigmobError?.errorCode} ${sigmobError?.message}")
                    onFillingFailure(1357006)
                    callback.onTaskFailure(SigmobRewardSignInFeedTaskResult.withError(
                        context,
                        insertedPos,
                        ad,
                        1357006,
                        "Sigmob激励签到信息流 onNativeFail ${sigmobError?.errorCode}"
                    ))
                    trackFillResult(false, start, sigmobError?.errorCode, sigmobError?.message)
                }
            })
            windNativeUnifiedAd?.loadAd(1)
        } else {
            // With the Sigmob SDK uninitialized the task fails at once with 1357003 and no loader
            // is created.
            onFillingFailure(1357003)
            callback.onTaskFailure(SigmobRewardSignInFeedTaskResult.withError(
                context,
                insertedPos,
                ad,
                1357003,
                null
            ))
            trackFillResult(false, start, 1357003)
        }
    }

    /**
     * Sends the ad-77 event with the request's identifiers and an ext built from errCode; nothing
     * is sent when ad is null.
     */
    fun onFillingFailure(errCode: Int) {
        val eventName = "ad-77"
        ad?.also {
            val map: MutableMap<String, String> = HashMap()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["req_uid"] = it.reqUid
            map["ext"] = AdTrackerUtil.genExtForError(errCode, "")
            AdTracker.trackEventMap(eventName, map)
        }
    }

    /**
     * Sends the ad-66 event with the same identifiers as onFillingFailure, but its ext is built
     * from the AdInfo's bid data rather than an error code; skipped when ad is null.
     */
    fun onFillingSuccess() {
        val eventName = "ad-66"
        ad?.also {
            val map: MutableMap<String, String> = HashMap()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["req_uid"] = it.reqUid
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
            AdTracker.trackEventMap(eventName, map)
        }
    }
}
