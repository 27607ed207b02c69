/*
 * Loads one Sigmob native ad for a feed slot and reports the outcome to the Task callback as a
 * SigmobRewardFeedTaskResult. execute first checks the slot id and SDK initialization. It then
 * builds a WindNativeUnifiedAd whose load listener reads the first returned ad's eCPM, checks it
 * with isValidSdkAd, and reports either success or a coded failure. Every exit calls
 * trackFillResult with the start time, and all exits except the empty-slot one also send a
 * tracking event through onFillingSuccess or onFillingFailure.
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
import org.json.JSONObject

class SigmobRewardFeedTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    /**
     * Assigned in execute before loadAd and handed to the success result, so the result holds the
     * same loader instance that produced the ad data.
     */
    private var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    /**
     * Falls back to -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getName(): String {
        return "SigmobRewardFeedTask-$slotId"
    }

    companion object {
        const val TAG = "SigmobRewardFeedTask"
    }

    /**
     * Returns as soon as the load starts; apart from the two early checks, the outcome reaches
     * callback later from the listener.
     */
    override fun execute(callback: Callback) {
        val taskTag = "SigmobRewardFeedTask-$category-pos($insertedPos)"
        // The start time passed to every trackFillResult call below.
        val begin = System.currentTimeMillis()

        // A null or empty slot fails with 1357001 before any logging, and unlike the other
        // failures it sends no ad-77 event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(SigmobRewardFeedTaskResult.withError(context, insertedPos, ad, 1357001, null))
            trackFillResult(false, begin, 1357001)
            return
        }
        logger.i(AdType.SIGMOB, taskTag, "execute slotId:$slotId initialized:${SigmobAdManager.isInitialized()}")

        // Without SDK initialization no request is built; the task fails with 1357003.
        if (!SigmobAdManager.isInitialized()) {
            onFillingFailure(1357003)
            callback.onTaskFailure(SigmobRewardFeedTaskResult.withError(context, insertedPos, ad, 1357003, null))
            trackFillResult(false, begin, 1357003)
            return
        }

        val request = WindNativeAdRequest(slotId, YQAdSdk.sConfig.getUserId(), null)
        windNativeUnifiedAd = WindNativeUnifiedAd(request).apply {
            setNativeAdLoadListener(object : WindNativeUnifiedAd.WindNativeAdLoadListener {
                override fun onAdLoad(ads: List<WindNativeAdData>?, serviceId: String?) {
                    AdLog.e(TAG, "sigmob 激励信息流 onAdLoad  $serviceId")
                    try {
                        // An empty list makes get(0) throw, and a null list gives a null ad whose
                        // BigDecimal construction throws; the catch below turns either case, or a
                        // non-numeric ecpm, into 1357006.
                        val nativeAd = ads?.get(0)
                        val bid: BigDecimal = BigDecimal(nativeAd?.ecpm)
                        // toInt drops the fraction, so an ecpm of "1234.56" becomes 1234 for
                        // validation and setECPMToAD.
                        val eCPM = bid.toInt()
                        logger.i(AdType.SIGMOB, taskTag, "sigmob 激励信息流 eCPM=$eCPM")
                        if (isValidSdkAd(ad, eCPM)) {
                            logger.i(AdType.SIGMOB, taskTag, "sigmob 激励信息流")
                            ad?.setECPMToAD(eCPM)
                            callback.onTaskSuccess(SigmobRewardFeedTaskResult.withSuccess(context, insertedPos, nativeAd, windNativeUnifiedAd, ad).apply {
                                // Keeps the exact value scaled down and floored to two decimals,
                                // e.g. 1234.56 / 100 = 12.3456, which becomes 12.34.
                                bidPrice = bid.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            })
                            // Runs after setECPMToAD, so the bid-price ext built in
                            // onFillingSuccess sees the updated ad.
                            onFillingSuccess()
                            trackFillResult(true, begin)
                        } else {
                            logger.i(AdType.SIGMOB, taskTag, "sigmob激励信息流 无效广告")
                            onFillingFailure(1357002)
                            callback.onTaskFailure(SigmobRewardFeedTaskResult.withError(context, insertedPos, ad, 1357002, "无效广告"))
                            trackFillResult(false, begin, 1357002)
                        }
                    } catch (e:Exception){
                        AdLog.d(TAG, "sigmob激励信息流 exception:${e.message}")
                        onFillingFailure(1357006)
                        callback.onTaskFailure(SigmobRewardFeedTaskResult.withError(context, insertedPos, ad, 1357006, null))
                        trackFillResult(false, begin, 1357006)
                    }
                }

                // The callback receives the generic 1357006, while trackFillResult receives the
                // SDK's own error code and message.
                override fun onAdError(error: WindAdError?, serviceId: String?) {
                    AdLog.e(TAG, "sigmob 激励信息流 onAdError  ${error?.errorCode} ${error?.message}")
                    onFillingFailure(1357006)
                    callback.onTaskFailure(SigmobRewardFeedTaskResult.withError(context, insertedPos, ad, 1357006, "Sigmob激励信息流 onNativeFail ${error?.errorCode}"))
                    trackFillResult(false, begin, error?.errorCode, error?.message)
                }
            })
        }
        // Must come after the listener is attached, because results are delivered only through it.
        windNativeUnifiedAd?.loadAd(1)
    }

    /**
     * Sends event ad-77 with the ad's identifying fields and an ext built from code; does nothing
     * when ad is null.
     */
    fun onFillingFailure(code: Int) {
        ad?.let {
            val itemInfo = hashMapOf<String, String>()
            itemInfo["ad_source"] = it.adSource.toString()
            itemInfo["slotId"] = it.slotId
            itemInfo["adCategory"] = it.category
            itemInfo["location"] = it.location
            itemInfo["req_id"] = it.localReqId
            itemInfo["req_uid"] = it.reqUid
            itemInfo["ext"] = AdTrackerUtil.genExtForError(code, "")

            AdTracker.trackEventMap("ad-77", itemInfo)
        }
    }

    /**
     * The success counterpart of onFillingFailure, sending event ad-66 with the bid-price ext in
     * place of an error code.
     */
    fun onFillingSuccess() {
        ad?.let {
            val itemInfo = hashMapOf<String, String>()
            itemInfo["ad_source"] = it.adSource.toString()
            itemInfo["slotId"] = it.slotId
            itemInfo["req_uid"] = it.reqUid
            itemInfo["adCategory"] = it.category
            itemInfo["location"] = it.location
            itemInfo["req_id"] = it.localReqId
            itemInfo["ext"] = AdTrackerUtil.genExtForBidPrice(it)

            AdTracker.trackEventMap("ad-66", itemInfo)
        }
    }
}
