/*
 * Runs one Sigmob native feed ad request for an inserted position and reports its outcome to the
 * caller's Callback as a SigmobTaskResult. execute first checks the slot id and whether
 * SigmobAdManager is initialized, and fails at once with a different code for each. Otherwise it
 * builds a WindNativeUnifiedAd, attaches a load listener and starts loading. The listener turns an
 * SDK error, a bid rejected by isValidSdkAd, or any exception while reading the loaded data into a
 * failure, and turns a valid bid into a success after writing its eCPM onto the AdInfo. Outcomes
 * are also tracked as ad-66 or ad-77 events plus a fill result timed from the request start.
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
import java.util.HashMap

/**
 * Sigmob 信息流广告任务
 */
class SigmobTask(context: Context,
                 category: String?,
                 insertedPos: Int,
                 ad: AdInfo?,
                 private val slotId: String?,
                 logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "SigmobTask"
    }

    override fun getName(): String = "SigmobTask"

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was given.
        return ad?.adSource ?: -1
    }

    /**
     * Kept on the task so the unified ad object can be handed to SigmobTaskResult on success; each
     * execute that reaches the SDK replaces it.
     */
    internal var windNativeUnifiedAd: WindNativeUnifiedAd? = null

    override fun execute(callback: Callback) {
        val logTag = "SigmobTask-$category-pos($insertedPos)"
        //广告请求开始
        val time = System.currentTimeMillis()
        // Code 1357001 marks a null or empty slot id, and the callback is told before any SDK
        // object is created.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(SigmobTaskResult.Companion.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, time, 1357001)
            return
        }
        logger.i(AdType.SIGMOB, logTag, "execute slotId:${slotId} initialized:" + SigmobAdManager.isInitialized())
        if (SigmobAdManager.isInitialized()) {
            //判断sdk初始化成功
            val mAdRequest = WindNativeAdRequest(this.slotId, YQAdSdk.sConfig.userId, null)
            windNativeUnifiedAd = WindNativeUnifiedAd(mAdRequest)
            // The listener is attached before loadAd below, because the outcome arrives only
            // through these callbacks and not as a return value.
            windNativeUnifiedAd?.setNativeAdLoadListener(object : WindNativeUnifiedAd.WindNativeAdLoadListener {

                override fun onAdError(error: WindAdError?, placementId: String?) {
                    AdLog.d(TAG, "Sigmob 信息流 onAdError ${error?.errorCode} ${error?.message}")
                    // A null error or error code falls back to 1357000, and a null message falls
                    // back to an empty string.
                    callback.onTaskFailure(SigmobTaskResult(insertedPos, null, null, ad, error?.errorCode
                            ?: 1357000, error?.message ?: ""))
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        map["ext"] = AdTrackerUtil.genExtForError(error?.errorCode ?: 1357000, error?.message ?: "")
                        AdTracker.trackEventMap("ad-77", map)
                        // This call sits inside ad?.let, so a null AdInfo means no fill result
                        // here, whereas the early failures call trackFillResult directly.
                        trackFillResult(false, time, error?.errorCode
                                ?: 1357000, error?.message ?: "")
                    }
                }

                override fun onAdLoad(adDataList: MutableList<WindNativeAdData>?, placementId: String?) {
                    AdLog.d(TAG, "sigmob 信息流 onAdLoad  $placementId")
                    try {
                        // Only the first ad is used. An empty list throws here, and a value
                        // BigDecimal can't parse throws on the next line; both end in the catch
                        // below with code 1357000.
                        val adData = adDataList?.get(0)
                        // toInt drops any fraction, so an ecpm of 12.9 becomes 12 before
                        // validation.
                        val eCPM = BigDecimal(adData?.ecpm).toInt() //ecpm
                        logger.i(AdType.SIGMOB, logTag, "sigmob 信息流 eCPM=${eCPM}")
                        //竞价验证
                        if (!ad.isValidSdkAd(eCPM)) {
                            //竞价失败,直接reject
                            logger.i(AdType.SIGMOB, logTag, "sigmob信息流 无效广告")
                            // A rejected bid is reported with code 1357000 and returns before the
                            // eCPM is written onto the AdInfo.
                            callback.onTaskFailure(SigmobTaskResult(insertedPos, null, null, ad, 1357000, "Sigmob信息流 无效广告"))
                            ad?.let {
                                val map = HashMap<String, String>()
                                map["ad_source"] = it.adSource.toString()
                                map["slotId"] = it.slotId
                                map["adCategory"] = it.category
                                map["location"] = it.location
                                map["req_id"] = it.localReqId
                                map["req_uid"] = it.reqUid
                                map["ext"] = AdTrackerUtil.genExtForError(1357000, "Sigmob信息流 无效广告")
                                AdTracker.trackEventMap("ad-77", map)
                                trackFillResult(false, time, 1357000)
                            }
                            return
                        }
                        logger.i(AdType.SIGMOB, logTag, "sigmob 信息流")
                        // The eCPM is stored on the AdInfo before the success callback fires.
                        ad?.setECPMToAD(eCPM)
                        callback.onTaskSuccess(SigmobTaskResult.Companion.withSuccess(insertedPos, adData, windNativeUnifiedAd, ad))
                        ad?.let {
                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["req_uid"] = it.reqUid
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
                            // Success is tracked as ad-66 with bid price ext built from the
                            // AdInfo, while every failure path in this listener uses ad-77 with
                            // error ext.
                            AdTracker.trackEventMap("ad-66", map)
                            trackFillResult(true, time)
                        }
                    } catch (e: Exception) {
                        AdLog.d(TAG, "sigmob激励信息流 exception:" + e.message)
                        // Exceptions reuse the invalid-ad code and message, so the callback cannot
                        // tell them apart from a rejected bid.
                        callback.onTaskFailure(SigmobTaskResult(insertedPos, null, null, ad, 1357000, "Sigmob信息流 无效广告"))
                        ad?.let {
                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["req_uid"] = it.reqUid
                            map["ext"] = AdTrackerUtil.genExtForError(1357000, "Sigmob信息流 无效广告")
                            AdTracker.trackEventMap("ad-77", map)
                            trackFillResult(false, time, 1357000)
                        }
                    }
                }
            })
            windNativeUnifiedAd?.loadAd(1)
        } else {
            // Code 1357003 marks an uninitialized SDK; no request or unified ad is created in that
            // case.
            callback.onTaskFailure(SigmobTaskResult.Companion.withError(insertedPos, ad, 1357003, null))
            trackFillResult(false, time, 1357003)
        }
    }

}
