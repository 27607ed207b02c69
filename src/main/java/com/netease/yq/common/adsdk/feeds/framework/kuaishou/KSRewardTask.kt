/*
 * Loads one Kuaishou rewarded video ad for a slot and reports the outcome to the task callback as
 * a KSRewardTaskResult. execute first checks that a slot id exists, that KSAdManager is
 * initialized and that the SDK load manager is non-null, and then passes an anonymous listener to
 * loadRewardVideoAd. Each outcome calls the callback first. Except when the slot id is missing, it
 * then sends an ad-77 or ad-66 tracking event, and it ends by recording the fill result against
 * the start time.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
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

import org.json.JSONObject

class KSRewardTask(context: Context,
                   category: String?,
                   insertedPos: Int,
                   ad: AdInfo?,
                   val slotId: String?,
                   logger: PageWork.Logger,
                   extra: JSONObject?) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "KSRewardTask"
    }

    /**
     * Set to the first loaded ad before the validity check, so it still holds that ad when the ad
     * is then rejected as invalid.
     */
    private var ksRewardVideoAd: KsRewardVideoAd? = null


    override fun execute(callback: Callback) {
        val taskName = "$TAG-$category-pos($insertedPos)"
        // Taken before any check, so every trackFillResult call, early failures included, measures
        // from the same start point.
        val startTime = System.currentTimeMillis()
        // Picks the trackFillResult overload with or without an error code; only the success path
        // leaves the code out.
        fun onFillingResult(success: Boolean, errorCode: Int? = null) {
            if (errorCode != null) {
                trackFillResult(success, startTime, errorCode)
            } else {
                trackFillResult(success, startTime)
            }
        }
        // A null or empty slot fails with 1357001 and no message; unlike the later failures, it
        // sends no ad-77 event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            onFillingResult(false, 1357001)
            return
        }
        logger.i(AdType.KS, taskName, "execute slotId:$slotId initialized:${KSAdManager.isInitialized()}")
        val initialized = KSAdManager.isInitialized()
        if (!initialized) {
            val initErr = "快手激励 广告未初始化"
            callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, 1357003, initErr))
            onFillingFailure(1357003, initErr)
            onFillingResult(false, 1357003)
            return
        }
        // The SDK scene is keyed by the slot id read as a Long, so slotId must parse as a Long.
        val scene = KsScene.Builder(slotId.toLong()).build()
        val loadManager = KsAdSDK.getLoadManager()
        if (loadManager == null) {
            val errorMsg = "快手激励 广告加载对象为空"
            callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, 1357000, errorMsg))
            onFillingFailure(1357000, errorMsg)
            onFillingResult(false, 1357000)
            return
        }
        // Only onError and onRewardVideoAdLoad answer the callback; each path answers once, then
        // tracks the failure or success before the fill result.
        loadManager.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
            override fun onError(code: Int, msg: String?) {
                logger.i(AdType.KS, taskName, "快手激励 onError $code $msg")
                val errorType = 1357000
                callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, errorType,"快手激励 onError code=$code msg=$msg"))
                onFillingFailure(errorType, "快手激励 onError code=$code msg=$msg")
                onFillingResult(false, errorType)
            }

            override fun onRewardVideoAdLoad(videoAdList: List<KsRewardVideoAd>?) {
                logger.i(AdType.KS, taskName, "快手激励 onRewardVideoAdLoad")
                try {
                    // A null or empty list fails with 1357002; only the first ad of a non-empty
                    // list is used.
                    if (videoAdList != null && videoAdList.size > 0) {
                        ksRewardVideoAd = videoAdList[0]
                        val ksRewardVideoAd = ksRewardVideoAd!!
                        val ecpm = ksRewardVideoAd.ecpm
                        // ecpmFloor is the ECPM as an Int; isValidSdkAd decides on it, and the
                        // same value is written to ad only when that check passes.
                        val ecpmFloor = BigDecimal(ecpm).toInt()
                        if (isValidSdkAd(ad, ecpmFloor)) {
                            ad?.setECPMToAD(ecpmFloor)
                            callback.onTaskSuccess(KSRewardTaskResult.withSuccess(insertedPos, ksRewardVideoAd, ad).apply {
                                // bidPrice is the ECPM divided by 100 and floored to two decimals,
                                // so an ecpm of 1234 gives 12.34 and 1299 gives 12.99.
                                bidPrice = BigDecimal(ecpm).divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            })
                            // Runs after setECPMToAD, so the ad-66 event is built from an ad that
                            // already carries this ECPM.
                            onFillingSuccess()
                            onFillingResult(true)
                        } else {
                            val errorType = 1357000
                            callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, errorType, "快手激励 无效广告"))
                            onFillingFailure(errorType, "快手激励 无效广告")
                            onFillingResult(false, errorType)
                        }
                    } else {
                        val errorType = 1357002
                        callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, errorType, "快手激励 广告数据为空"))
                        onFillingFailure(errorType, "快手激励 广告数据为空")
                        onFillingResult(false, errorType)
                    }
                } catch (e: Exception) {
                    val errMsg = e.message
                    val errorType = 1357006
                    callback.onTaskFailure(KSRewardTaskResult.withError(insertedPos, ad, errorType,"快手激励 广告异常 $errMsg"))
                    onFillingFailure(errorType, "快手激励 广告异常 $errMsg")
                    onFillingResult(false, errorType)
                }

            }

            // Only logs; no callback or tracking happens here.
            override fun onRewardVideoResult(videoAdList: MutableList<KsRewardVideoAd>?) {
                logger.i(AdType.KS, taskName, "快手激励 onRewardVideoResult")
            }

        })
    }

    /**
     * Sends ad-77 with the ad's source, slot, category, location and request ids, plus an ext
     * built from the code and message; nothing is sent without an AdInfo.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        val adInfo = ad ?: return
        val map: MutableMap<String, String> = HashMap()
        map["ad_source"] = adInfo.adSource.toString()
        map["slotId"] = adInfo.slotId
        map["adCategory"] = adInfo.category
        map["location"] = adInfo.location
        map["req_id"] = adInfo.localReqId
        map["req_uid"] = adInfo.reqUid
        map["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
        AdTracker.trackEventMap("ad-77", map)
    }

    /**
     * Sends ad-66 with the same ad fields, but its ext comes from genExtForBidPrice instead of an
     * error; nothing is sent without an AdInfo.
     */
    fun onFillingSuccess() {
        val adInfo = ad ?: return
        val map: MutableMap<String, String> = HashMap()
        map["ad_source"] = adInfo.adSource.toString()
        map["slotId"] = adInfo.slotId
        map["req_uid"] = adInfo.reqUid
        map["adCategory"] = adInfo.category
        map["location"] = adInfo.location
        map["req_id"] = adInfo.localReqId
        map["ext"] = AdTrackerUtil.genExtForBidPrice(adInfo)
        AdTracker.trackEventMap("ad-66", map)
    }

    override fun getName(): String {
        return "KSRewardTask-$slotId"
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

}
