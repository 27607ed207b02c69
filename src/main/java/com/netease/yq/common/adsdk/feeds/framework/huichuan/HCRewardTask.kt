/*
 * Requests one rewarded video ad for a slot and reports the outcome to the Task callback. execute
 * rejects an empty slotId, then checks HCAdManager initialization before calling
 * RewardedVideoAd.getAd with a listener that answers asynchronously. Only onAdLoaded and onAdError
 * finish the task; the other listener methods only log. On each outcome the code calls the
 * callback first, then onFillingSuccess or onFillingFailure, then trackFillResult. The filling
 * methods send tracker events built from the AdInfo, and they do nothing when it is null.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import com.elravo.api.AdError
import com.elravo.api.RequestInfo
import com.elravo.api.RewardedVideoAd
import java.math.BigDecimal
import org.json.JSONObject

/**
 * slotId is the SDK slot that is requested; extra is not read here and is only handed on to the
 * success result.
 */
class HCRewardTask(context: Context,
                   category: String?,
                   insertedPos: Int, ad: AdInfo?,
                   private val slotId: String?,
                   logger: PageWork.Logger,
                   private val extra: JSONObject?) : Task(context, category, insertedPos, ad, logger)  {
    companion object {
        const val TAG = "HCRewardTask"
    }

    override fun getName(): String = TAG

    /**
     * Returns -1 when no AdInfo was supplied, the same fallback HCRewardTaskResult uses.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        val taskTag = getName() + "-" + category + "-pos(" + insertedPos + ")"
        // Taken once before any branch, so every trackFillResult call, including those from the
        // async listener, gets the same start time.
        val startTime = System.currentTimeMillis()
        // A null or empty slotId fails at once with code 1357001 and no message, and this path
        // skips onFillingFailure, so no ad-77 event is sent.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357001, null))
            trackFillResult(false, startTime, 1357001)
            return
        }
        logger.i(AdType.HC, taskTag, "execute slotId:" + slotId + " initialized:" + HCAdManager.isInitialized())
        // Without initialization no request is made and the else branch fails with code 1357003.
        if (HCAdManager.isInitialized()) {

            val requestInfo = RequestInfo()
            requestInfo.needDownloadConfirm = true

            // The listener is called later by the SDK, so execute returns before the outcome is
            // known.
            RewardedVideoAd.getAd(context, slotId, requestInfo, object : RewardedVideoAd.AdListener {

                override fun onAdLoaded(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 加载")
                    try {
                        if (hcRewardedVideoAd != null) {

                            // BigDecimal.toInt drops any fraction, so a price of 1234.7 becomes
                            // 1234. A conversion error lands in the catch below with code 1357006.
                            val ecpm = BigDecimal(hcRewardedVideoAd.price).toInt()
                            // A rejected ad uses code 1357000, the same code as onAdError; only
                            // the message tells the two apart.
                            if (!ad.isValidSdkAd(ecpm)) {
                                callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357000, "汇川激励 无效广告"))
                                onFillingFailure(1357000, "汇川激励 无效广告")
                                trackFillResult(false, startTime, 1357000)
                                return
                            }

                            // The eCPM is written only after validation passes and before the
                            // success result is built.
                            ad?.setECPMToAD(ecpm)

                            // extra reaches RewardAdInfo.initAgain later, through
                            // HCRewardTaskResult.wrapAdInfo.
                            callback.onTaskSuccess(HCRewardTaskResult.withSuccess(insertedPos, hcRewardedVideoAd, ad, extra = extra))
                            onFillingSuccess()
                            trackFillResult(true, startTime)
                        } else {
                            val errMsg = "汇川激励 广告数据为空"
                            callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357002, errMsg))
                            onFillingFailure(1357002, errMsg)
                            trackFillResult(false, startTime, 1357002)
                        }
                    } catch (e: Exception) {
                        val errMsg = "汇川激励 广告异常 ${e.message}"
                        callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357006, errMsg))
                        onFillingFailure(1357006, errMsg)
                        trackFillResult(false, startTime, 1357006)
                    }
                }

                /**
                 * @param error 错误信息
                 */
                override fun onAdError(error: AdError?) {
                    AdLog.e(TAG, "汇川 激励视频 onAdError ${error?.errorCode} ${error?.errorMessage}")
                    // With a null error, the string template writes "null" for both code and msg.
                    val errMsg = "汇川激励 onError code=${error?.errorCode} msg=${error?.errorMessage}"
                    callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357000, errMsg))
                    onFillingFailure(1357000, errMsg)
                    trackFillResult(false, startTime, 1357000)
                }

                /**
                 * 激励视频广告被点击时调用
                 */
                override fun onAdClicked(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 点击")
                }

                /**
                 * 激励视频广告被关闭时调用
                 */
                override fun onAdClosed(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 关闭")
                }

                /**
                 * 激励视频广告曝光时调用
                 */
                override fun onAdShown(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 曝光")
                }

                /**
                 * 激励视频广告激励达成时调用
                 * @param hcRewardedVideoAd 激励广告
                 */
                override fun onRewarded(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 获取奖励")
                }

                /**
                 * 激励视频广告播放结束后调用
                 */
                override fun onVideoEnd(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 视频播放结束")
                }

                /**
                 * 激励视频开始播放时调用
                 */
                override fun onVideoStart(hcRewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励视频 视频播放")
                }

            })
        } else {
            // The message given to the callback and the message sent to the tracker are different
            // texts for the same code.
            callback.onTaskFailure(HCRewardTaskResult.withError(insertedPos, ad, 1357003, "汇川 激励 sdk未初始化"))
            onFillingFailure(1357003, "汇川 激励视频 广告SDK未初始化")
            trackFillResult(false, startTime, 1357003)
        }
    }

    /**
     * 广告填充成功事件统计
     */
    fun onFillingSuccess() {
        val ad = ad ?: return
        val params = HashMap<String, String>()
        params["ad_source"] = ad.adSource.toString()
        params["slotId"] = ad.slotId
        params["req_uid"] = ad.reqUid
        params["adCategory"] = ad.category
        params["location"] = ad.location
        params["req_id"] = ad.localReqId
        params["ext"] = AdTrackerUtil.genExtForBidPrice(ad)
        AdTracker.trackEventMap("ad-66", params)
    }

    /**
     * 广告填充失败事件统计
     *
     * @param code 错误码
     * @param errorMsg  错误描述
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        val ad = ad ?: return
        val params = HashMap<String, String>()
        params["ad_source"] = ad.adSource.toString()
        params["slotId"] = ad.slotId
        params["adCategory"] = ad.category
        params["location"] = ad.location
        params["req_id"] = ad.localReqId
        params["req_uid"] = ad.reqUid
        params["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
        AdTracker.trackEventMap("ad-77", params)
    }

}
