/*
 * Loads one Kuaishou native feed ad for a given slot and reports the outcome to a Task.Callback as
 * a KSRewardSignFeedsTaskResult. execute checks its preconditions, then asks the SDK load manager
 * for an ad. The result arrives later in one of two listener methods. Each path ends in the same
 * three steps: call the callback, send a fill tracking event, and record trackFillResult with the
 * start time. The listener list owned by the task is passed by reference into the success result,
 * and every SDK callback is also forwarded to those listeners.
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
import java.util.ArrayList
import java.util.HashMap

class KSRewardSignFeedsTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, val slotId: String?, logger: PageWork.Logger) : Task(context, category, insertedPos, ad, logger) {
    /**
     * Holds the first ad from the last successful load. It stays null until onNativeAdLoad
     * receives a non-empty list.
     */
    private var ksNativeAd: KsNativeAd? = null
    /**
     * This same list instance is handed to withSuccess and forwarded every onError and
     * onNativeAdLoad call, so anything added to it receives the SDK events.
     */
    private val ksNativeAdListeners = ArrayList<KsLoadManager.NativeAdListener>()

    override fun execute(callback: Task.Callback) {
        val tag = "$TAG-$category-pos($insertedPos)"
        // Start time of this attempt, which every trackFillResult call below receives.
        val now = System.currentTimeMillis()
        // An empty or null slot fails at once with 1357001. Unlike the other failures, this path
        // sends no onFillingFailure event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, now, 1357001)
            return
        }
        logger.i(AdType.KS, tag, "execute slotId:$slotId initialized:${KSAdManager.isInitialized()}")
        if (KSAdManager.isInitialized()) {
            try {
                // toLong throws on a non-numeric slot id. The outer catch turns that into failure
                // 1357006.
                val scene = KsScene.Builder(slotId.toLong()).build()
                if (KsAdSDK.getLoadManager() != null) {
                    KsAdSDK.getLoadManager().loadNativeAd(scene, object : KsLoadManager.NativeAdListener {
                        override fun onError(code: Int, msg: String?) {
                            logger.i(AdType.KS, tag, "快手信息流  onError $code $msg")
                            callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357000, "code=$code msg=$msg"))
                            onFillingFailure(1357000, "code=$code msg=$msg")
                            trackFillResult(false, now, 1357000)
                            // Listeners are forwarded the error only after this task has already
                            // reported its own failure.
                            for (right in ksNativeAdListeners) {
                                right.onError(code, msg)
                            }
                        }

                        override fun onNativeAdLoad(ads: MutableList<KsNativeAd>?) {
                            logger.i(AdType.KS, tag, "快手信息流 onNativeAdLoad")
                            try {
                                // A null or empty list fails with 1357002, and ksNativeAd stays
                                // unchanged.
                                if (ads == null || ads.size <= 0) {
                                    callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357002, "快手开屏信息流 广告数据为空"))
                                    onFillingFailure(1357002, "快手开屏信息流 广告数据为空")
                                    trackFillResult(false, now, 1357002)
                                } else {
                                    // Only the first ad is used; any others in the list are
                                    // ignored.
                                    ksNativeAd = ads[0]
                                    // A null ad or null ecpm counts as 0. isValidSdkAd then
                                    // decides whether that price is acceptable.
                                    val ksEcpm = BigDecimal(ksNativeAd?.ecpm ?: 0)
                                    val ecpm = ksEcpm.toInt()
                                    if (isValidSdkAd(ad, ecpm)) {
                                        ad?.setECPMToAD(ecpm)
                                        val taskResult = KSRewardSignFeedsTaskResult.withSuccess(insertedPos, ksNativeAd, ad, ksNativeAdListeners)
                                        // The bid price is ecpm divided by 100, floored to two
                                        // decimals. For example, ecpm 1234 gives 12.34.
                                        taskResult.bidPrice = ksEcpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                        callback.onTaskSuccess(taskResult)
                                        onFillingSuccess()
                                        trackFillResult(true, now)
                                    } else {
                                        callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357000, "快手开屏信息流 广告对象无效"))
                                        onFillingFailure(1357000, "快手开屏信息流 广告对象无效")
                                        trackFillResult(false, now, 1357000)
                                    }
                                }
                            } catch (e: Exception) {
                                callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357006, "快手开屏信息流 广告异常 ${e.message}"))
                                onFillingFailure(1357006, "快手开屏信息流 广告异常 ${e.message}")
                                trackFillResult(false, now, 1357006)
                            }
                            // Listeners get the raw ad list on every outcome: empty, invalid,
                            // exception or success.
                            for (right in ksNativeAdListeners) {
                                right.onNativeAdLoad(ads)
                            }
                        }
                    })
                } else {
                    callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357000, "快手开屏信息流 广告加载对象未空"))
                    onFillingFailure(1357000, "快手开屏信息流 广告加载对象未空")
                    trackFillResult(false, now, 1357000)
                }
            } catch (e: Exception) {
                callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357006, "快手开屏信息流 广告异常 ${e.message}"))
                onFillingFailure(1357006, "快手开屏信息流 广告异常 ${e.message}")
                trackFillResult(false, now, 1357006)
            }
        } else {
            callback.onTaskFailure(KSRewardSignFeedsTaskResult.withError(insertedPos, ad, 1357003, "快手开屏信息流 广告未初始化"))
            onFillingFailure(1357003, "快手开屏信息流 广告未初始化")
            trackFillResult(false, now, 1357003)
        }
    }

    /**
     * Sends an "ad-77" event with the ad's identifying fields and an ext built from the code and
     * message. It does nothing when ad is null.
     */
    fun onFillingFailure(code: Int, errorMsg: String){
        ad?.let {
            val data = HashMap<String, String>()
            data["ad_source"] = it.adSource.toString()
            data["slotId"] = it.slotId
            data["adCategory"] = it.category
            data["location"] = it.location
            data["req_id"] = it.localReqId
            data["req_uid"] = it.reqUid
            data["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", data)
        }
    }

    /**
     * Sends an "ad-66" event with the same identifying fields plus a bid price ext built from the
     * ad. It does nothing when ad is null.
     */
    fun onFillingSuccess(){
        ad?.let {
            val data = HashMap<String, String>()
            data["ad_source"] = it.adSource.toString()
            data["slotId"] = it.slotId
            data["req_uid"] = it.reqUid
            data["adCategory"] = it.category
            data["location"] = it.location
            data["req_id"] = it.localReqId
            data["ext"] = AdTrackerUtil.genExtForBidPrice(it)
            AdTracker.trackEventMap("ad-66", data)
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when the task has no AdInfo.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG + "-" + slotId
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    companion object {
        const val TAG = "KSRewardSignFeedsTask"
    }

}
