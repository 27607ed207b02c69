/*
 * Loads one Kuaishou native ad for a reward feed slot and reports the outcome through
 * Task.Callback. execute checks the slot id and that the SDK is initialized, then asks the load
 * manager for a native ad. The listener either fails with a numbered error code, or keeps the
 * first ad, checks its eCPM, writes the price onto the AdInfo and returns a
 * KSRewardFeedsTaskResult carrying the bid price. Every exit path calls trackFillResult, and every
 * path except the empty-slot one also sends a tracking event through onFillingFailure or
 * onFillingSuccess.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import org.json.JSONObject

class KSRewardFeedsTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    val slotId: String?, logger: PageWork.Logger, extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "KSRewardFeedsTask"
    }

    /**
     * Set only in onNativeAdLoad, to the first loaded ad; it stays set even if the eCPM check then
     * fails.
     */
    private var ksNativeAd: KsNativeAd? = null
    override fun execute(callback: Task.Callback) {
        val tag = "$TAG-$category-pos($insertedPos)"
        // Captured once and passed to every trackFillResult call below, whichever path ends the
        // task.
        val beginSlotTime = System.currentTimeMillis()

        // A null or empty slot id fails at once with 1357001; this path reports only through
        // trackFillResult and sends no ad-77 event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }

        logger.i(AdType.KS, tag, "execute slotId:$slotId initialized:${KSAdManager.isInitialized()}")

        // The SDK must be initialized before a load is attempted; otherwise the task fails with
        // 1357003.
        if (!KSAdManager.isInitialized()) {
            callback.onTaskFailure(
                KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357003, null))
            this.onFillingFailure(1357003, "")
            trackFillResult(false, beginSlotTime, 1357003)
            return
        }

        // KsScene takes the slot id as a Long, so the string is parsed here.
        val scene = KsScene.Builder(slotId.toLong()).build()
        KsAdSDK.getLoadManager()?.loadNativeAd(
            scene,
            object : KsLoadManager.NativeAdListener {
                // Every SDK load error maps to 1357000, and the SDK's own code and message are
                // kept in the error text.
                override fun onError(code: Int, msg: String?) {
                    logger.i(AdType.KS, tag, "快手信息流激励 onError $code $msg")
                    callback.onTaskFailure(
                        KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357000, "code=$code msg=$msg")
                    )
                    onFillingFailure(1357000, "code=$code msg=$msg")
                    trackFillResult(false, beginSlotTime, 1357000)
                }

                override fun onNativeAdLoad(ads: MutableList<KsNativeAd>?) {
                    logger.i(AdType.KS, tag, "快手信息流激励 onNativeAdLoad")

                    // Only the first ad is used, so an empty list or a null first element fails
                    // with 1357002.
                    if (ads.isNullOrEmpty() || ads[0] == null) {
                        callback.onTaskFailure(
                            KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357002, "数据为空")
                        )
                        onFillingFailure(1357002, "数据为空")
                        trackFillResult(false, beginSlotTime, 1357002)
                        return
                    }

                    ksNativeAd = ads[0]
                    logger.i(AdType.KS, tag, "快手信息流激励 onNativeAdLoad = ${ksNativeAd.toString()}")

                    // For example, an ecpm of 1234 gives priceInt 1234 for the validity check and
                    // setECPMToAD, and a bidPrice of 12.34 after dividing by 100 at scale 2,
                    // rounding down.
                    val eCPM = ksNativeAd!!.ecpm
                    val bd = BigDecimal(eCPM)
                    // eCPM 单位为分，要转化为元
                    val priceInt = bd.toInt()
                    // isValidSdkAd judges the price from priceInt; a rejected price reuses code
                    // 1357000 with its own message.
                    if (!ad.isValidSdkAd(priceInt)) {
                        callback.onTaskFailure(
                            KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357000, "无效的eCPM价格")
                        )
                        this@KSRewardFeedsTask.onFillingFailure(1357000, "无效的eCPM价格")
                        trackFillResult(false, beginSlotTime, 1357000)
                        return
                    }

                    logger.i(AdType.KS, tag, "快手信息流激励 有效 onNativeAdLoad = ${ksNativeAd.toString()}")

                    // The price is written onto the AdInfo before the success callback and before
                    // onFillingSuccess builds its tracking params.
                    ad?.setECPMToAD(priceInt)
                    val taskResult = KSRewardFeedsTaskResult.withSuccess(insertedPos, ksNativeAd, ad)
                    // bidPrice is kept on the result so that updateAd can copy it onto whatever
                    // AdInfo the result is later given.
                    taskResult.bidPrice = bd.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                    callback.onTaskSuccess(taskResult)

                    onFillingSuccess()
                    trackFillResult(true, beginSlotTime)
                }
            }
        ) ?: run {
            callback.onTaskFailure(
                KSRewardFeedsTaskResult.withError(insertedPos, ad, 1357000, "loadManager() is null")
            )
            onFillingFailure(1357000, "loadManager() is null")
            trackFillResult(false, beginSlotTime, 1357000)
        }
    }

    /**
     * Sends an ad-77 tracking event with the ad's identifiers and an error ext; nothing is sent
     * when ad is null.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.let {
            val params: MutableMap<String, String> = HashMap()
            params["ad_source"] = it.adSource.toString()
            params["slotId"] = it.slotId
            params["adCategory"] = it.category
            params["location"] = it.location
            params["req_id"] = it.localReqId
            params["req_uid"] = it.reqUid
            params["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", params)
        }
    }

    /**
     * Counterpart of onFillingFailure: it sends ad-66 with a bid-price ext built from the ad, and
     * also does nothing when ad is null.
     */
    fun onFillingSuccess() {
        ad?.let {
            val params: MutableMap<String, String> = HashMap()
            params["ad_source"] = it.adSource.toString()
            params["slotId"] = it.slotId
            params["req_uid"] = it.reqUid
            params["adCategory"] = it.category
            params["location"] = it.location
            params["req_id"] = it.localReqId
            params["ext"] = AdTrackerUtil.genExtForBidPrice(it)
            AdTracker.trackEventMap("ad-66", params)
        }
    }

    override fun getAdSource(): Int {
        // -1 marks a task that has no AdInfo.
        return ad?.getAdSource() ?: -1
    }

    override fun getName(): String {
        return "KSRewardFeedsTask-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
