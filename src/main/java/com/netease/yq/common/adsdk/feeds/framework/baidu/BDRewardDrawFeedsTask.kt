/*
 * Loads one Baidu portrait-video feed ad for a slot and reports the outcome to a Task.Callback.
 * execute first turns away a null or empty slotId and an uninitialized BDAdManager, and otherwise
 * starts loadPortraitVideoAd with a screen-sized request. The anonymous listener then judges the
 * first returned NativeResponse by its ECPM level. Each path ends with one callback result
 * followed by trackFillResult, timed from the same start. A successful load also sends an "ad-66"
 * event through onFillingSuccess, and the uninitialized path sends "ad-77" through
 * onFillingFailure.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import android.text.TextUtils
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import org.json.JSONObject

class BDRewardDrawFeedsTask(context: Context, category: String?,
                                     insertedPos: Int, ad: AdInfo?,
                                     val slotId: String?, logger: PageWork.Logger,private val extra: JSONObject?) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BDRewardDrawFeedsTask"
    }

    private val bdFeedAdListeners = ArrayList<BaiduNativeManager.FeedAdListener>()

    override fun execute(callback: Task.Callback) {
        val tag = "$TAG-$category-pos(${insertedPos})"
        //记录开始加载广告时间
        val beginSlotTime = System.currentTimeMillis()
        // This fails with 1357001 before the SDK is touched; unlike the uninitialized branch, it
        // sends no "ad-77" event.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(BDRewardFeedTaskResult.withError(context, insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.BD, tag, "execute slotId:${slotId} initialized:${BDAdManager.isInitialized()}")
        if (BDAdManager.isInitialized()) {
            // The request size is the screen size in dip, truncated by toInt.
            BaiduNativeManager(context, slotId,true).loadPortraitVideoAd(
              RequestParameters.Builder()
                  .setWidth(AndroidHelper.getScreenWidthDip().toInt())
                  .setHeight(AndroidHelper.getScreenHeightDip().toInt())
                  .build(),object : BaiduNativeManager.FeedAdListener {
                override fun onNativeFail(reason: Int, message: String?, nativeResponse: NativeResponse?) {
                    logger.i(AdType.BD, tag, "onNativeFail $reason  $message")
                    // The SDK reason appears only in the message and in trackFillResult, because
                    // callbackFail always puts 1357002 in the result.
                    callbackFail(tag, callback, "百度激励-draw信息流 广告加载异常 $reason  $message")
                    trackFillResult(false, beginSlotTime, reason)
                }

                override fun onNativeLoad(nativeResponses: MutableList<NativeResponse>?) {
                    try {
                        logger.i(AdType.BD, tag, "百度激励-draw信息流 onNativeLoad")
                        if (nativeResponses != null && nativeResponses.size > 0) {
                            // Only the first response is used; any further responses are ignored.
                            val response: NativeResponse? = nativeResponses.first()
                            if (response != null) {
                                logger.i(AdType.BD, tag, "百度激励-draw信息流 onNativeLoad ecpmLevel= ${response.getECPMLevel()}")
                                // An empty or null level is read as "0". For example, "1234.567"
                                // gives eCPM 1234 through toInt, which drops the fraction.
                                val decimal = BigDecimal(if (!TextUtils.isEmpty(response.getECPMLevel())) response.getECPMLevel() else "0")
                                val eCPM = decimal.toInt()
                                if (isValidSdkAd(ad,eCPM)) {
                                    logger.i(AdType.BD, tag, "百度激励-draw信息流 onNativeLoad isValidSdkAd")
                                    ad?.setECPMToAD(eCPM)
                                    onFillingSuccess()
                                    val taskResult = BDRewardDrawFeedTaskResult.withSuccess(context, insertedPos,
                                            response,ad)
                                    // The bid price is the level divided by 100, floored to two
                                    // decimals: "1234.567" gives 12.34, and "0" gives 0.00.
                                    taskResult.bidPrice = decimal.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                    callback.onTaskSuccess(taskResult)
                                    trackFillResult(true, beginSlotTime)
                                } else {
                                    callbackFail(tag, callback, "百度激励-draw信息流 广告价格不合法，无效广告")
                                    trackFillResult(false, beginSlotTime, 1357002)
                                }
                            } else {
                                callbackFail(tag, callback, "百度激励-draw信息流 广告对象为空1")
                                trackFillResult(false, beginSlotTime, 1357002)
                            }
                        } else {
                            callbackFail(tag, callback, "百度激励-draw信息流 广告对象为空2")
                            trackFillResult(false, beginSlotTime, 1357002)
                        }
                    } catch (e: Exception) {
                        callbackFail(tag, callback, "百度激励-draw信息流 广告加载异常 ${e.message}")
                        trackFillResult(false, beginSlotTime, 1357006)
                    }
                }

                override fun onNoAd(reason: Int, message: String?, nativeResponse: NativeResponse?) {
                    callbackFail(tag, callback, "百度激励-draw信息流 无广告 $reason $message")
                    // This is tracked as 1357002 whatever reason the SDK gives.
                    trackFillResult(false, beginSlotTime, 1357002)
                }

                // The video-download and landing-page callbacks are only logged and never change
                // the task result.
                override fun onVideoDownloadSuccess() {
                    logger.i(AdType.BD, tag, "百度激励-draw信息流 onVideoDownloadSuccess")
                }

                override fun onVideoDownloadFailed() {
                    logger.i(AdType.BD, tag, "百度激励-draw信息流 onVideoDownloadFailed")
                }

                override fun onLpClosed() {
                    logger.i(AdType.BD, tag, "百度激励-draw信息流 onLpClosed")
                }

            })
        } else {
            // The "ad-77" event is sent before the callback, and both use code 1357003.
            onFillingFailure(1357003)
            callback.onTaskFailure(BDRewardFeedTaskResult.withError(context, insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName(): String {
        return "BDRewardDrawFeedsTask-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource(): Int {
        // -1 is returned when there is no AdInfo.
        return ad?.adSource ?: -1
    }
    /**
     * This logs the message and fails the callback with a fixed code of 1357002; the code actually
     * tracked is passed separately to trackFillResult by each caller.
     */
    private fun callbackFail(tag:String,callback: Task.Callback,msg:String?){
        logger.i(AdType.BD, tag, msg)
        callback.onTaskFailure(BDRewardDrawFeedTaskResult.withError(context, insertedPos,ad,
            1357002, msg))
    }

    fun onFillingFailure(Error: Int) {
        // Nothing is tracked when ad is null; the ext field is built from the given error code.
        ad?.also { adInfo ->
            val map: MutableMap<String, String> = HashMap()
            map["ad_source"] = adInfo.adSource.toString()
            map["slotId"] = adInfo.slotId
            map["adCategory"] = adInfo.category
            map["location"] = adInfo.location
            map["req_id"] = adInfo.localReqId
            map["req_uid"] = adInfo.reqUid
            map["ext"] = AdTrackerUtil.genExtForError(Error, "")
            AdTracker.trackEventMap("ad-77", map)
        }
    }

    /**
     * 广告成功  
     */
    fun onFillingSuccess() {
        // This runs after setECPMToAD in onNativeLoad, so genExtForBidPrice sees ad after that
        // call has run; nothing is sent when ad is null.
        ad?.also { adInfo ->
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
    }
}
