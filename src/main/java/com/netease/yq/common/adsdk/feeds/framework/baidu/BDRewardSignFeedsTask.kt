/*
 * Requests one Baidu feed ad for a slot and reports the outcome to the task callback. execute
 * first checks the slot id and SDK initialisation, then loads an ad sized to the screen in dp. The
 * load listener prices the first response, checks that price with isValidSdkAd and returns a
 * success result. Apart from a missing slot id, every failure goes through callbackFail and then
 * trackFillResult with its own code. The list in bdFeedAdListeners is handed to the success result
 * and receives the SDK's load and failure events as this task forwards them.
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

/**
 * 百度信息流任务
 */
class BDRewardSignFeedsTask(
        context: Context,
        category: String?,
        insertedPos: Int,
        ad: AdInfo?,
        val slotId: String?,
        logger: PageWork.Logger
) :
        Task(context, category, insertedPos, ad, logger) {


    /**
     * Set from the latest onNativeLoad before any check, so it is kept even when the ad is then
     * rejected; only its first element is priced and wrapped.
     */
    private var bdNativeResponses: List<NativeResponse>? = null // 百度 feed 对象
    /**
     * The same list instance goes into the success result, so every listener in it at that time
     * gets the forwarded onNativeLoad or onNativeFail.
     */
    private val bdFeedAdListeners = arrayListOf<BaiduNativeManager.FeedAdListener>()

    companion object {
        const val TAG = "BDRewardSignFeedsTask"
    }

    /**
     * Logs the message, sends ad-77 with code 0 and reports a failure result with code 1357002
     * whatever the cause. It then passes msg to each listener as onNativeFail with status 0;
     * callers still follow it with trackFillResult and their own code.
     */
    private fun callbackFail(tag:String,callback: Callback,msg:String){
        logger.i(AdType.BD, tag, msg)
        onFillingFailure(0, "" + msg)
        callback.onTaskFailure(BDRewardSignFeedsTaskResult.withError(context, insertedPos, ad, 1357002, msg))
        bdFeedAdListeners.forEach {
            it.onNativeFail(0, msg, null)
        }
    }

    /**
     * The result arrives later through the listener, except when the slot id is missing or the SDK
     * is not initialised, where the callback fails at once.
     */
    override fun execute(callback: Callback) {
        // 广告tag
        val tag = "${TAG}-${category}-pos(${insertedPos})"
        // Every trackFillResult below gets this start time, so fill time is measured from here.
        val beginSlotTime = System.currentTimeMillis()

        // A missing slot fails with 1357001 without callbackFail, so no ad-77 event is sent and no
        // listener is told.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(BDRewardSignFeedsTaskResult.withError(context, insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(AdType.BD, tag, "execute slotId:$slotId initialized:${BDAdManager.isInitialized()}")
        if (BDAdManager.isInitialized()) {
            val adManager = BaiduNativeManager(context, slotId, true) // 百度广告加载管理者对象
            //创建请求参数
            val requestParameters = RequestParameters.Builder()
                    .setWidth(AndroidHelper.getScreenWidthDip().toInt())
                    .setHeight(AndroidHelper.getScreenHeightDip().toInt())
                    .build()
            // The callbacks below capture tag, callback and beginSlotTime from this call.
            adManager.loadFeedAd(requestParameters, object : BaiduNativeManager.FeedAdListener {

                override fun onNoAd(statusCode: Int, message: String?, nativeResponse: NativeResponse?) {
                    callbackFail(tag,callback, "百度信息流 无广告 $statusCode $message")
                    trackFillResult(false, beginSlotTime, 1357002)
                }

                override fun onNativeLoad(responses: MutableList<NativeResponse>?) {
                    logger.i(AdType.BD, tag, "百度信息流 onNativeLoad")
                    bdNativeResponses = responses

                    try {
                        logger.i(AdType.BD, tag, "百度信息流 onVideoDownloadSuccess")
                        if (!bdNativeResponses.isNullOrEmpty()) {
                            logger.i(AdType.BD, tag, "百度信息流 onVideoDownloadSuccess：${bdNativeResponses?.first()?.ecpmLevel}")
                            bdNativeResponses?.first()?.let {
                                logger.i(AdType.BD, tag, "百度信息流 onNativeLoad ecpmLevel= ${it.ecpmLevel}")
                                // An empty or null ecpmLevel becomes "0"; a non-numeric string
                                // makes BigDecimal throw, which the catch reports as 1357006.
                                val levelPrice = BigDecimal(if (!TextUtils.isEmpty(it.ecpmLevel)) it.ecpmLevel else "0")
                                // toInt drops the fraction, so "1234.7" gives 1234.
                                val bidPrice = levelPrice.toInt()
                                if (isValidSdkAd(ad, bidPrice)) {
                                    logger.i(AdType.BD, tag, "百度信息流 onNativeLoad isValidSdkAd")
                                    // The price is written to ad before onFillingSuccess, so the
                                    // ad-66 event is built after this update.
                                    ad?.setECPMToAD(bidPrice)
                                    val taskResult = BDRewardSignFeedsTaskResult.withSuccess(context, insertedPos, it, ad, bdFeedAdListeners)
                                    // The result's price is the level divided by 100 and floored
                                    // to two places: "1234" gives 12.34, "1234.7" gives 12.34, "5"
                                    // gives 0.05.
                                    taskResult.bidPrice = levelPrice.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                    // Success is reported before tracking and before listeners get
                                    // onNativeLoad with the whole response list.
                                    callback.onTaskSuccess(taskResult)
                                    onFillingSuccess()
                                    trackFillResult(true, beginSlotTime)
                                    for (listener in bdFeedAdListeners) {
                                        listener.onNativeLoad(bdNativeResponses)
                                    }
                                } else {
                                    callbackFail(tag,callback, "百度信息流 广告价格不合法，无效广告")
                                    trackFillResult(false, beginSlotTime, 1357002)
                                }
                            } ?: run {
                                callbackFail(tag,callback, "百度信息流 广告对象为空" )
                                trackFillResult(false, beginSlotTime, 1357002)
                            }
                        } else {
                            callbackFail(tag,callback, "百度信息流 广告对象为空")
                            trackFillResult(false, beginSlotTime, 1357002)
                        }
                    } catch (e: Exception) {
                        // Any exception in the handling above, including price parsing, is tracked
                        // as 1357006.
                        callbackFail(tag,callback, "百度信息流 广告加载异常 ${e.message}")
                        trackFillResult(false, beginSlotTime, 1357006)
                        return
                    }
                }

                override fun onNativeFail(statusCode: Int, message: String?, nativeResponse: NativeResponse?) {
                    logger.i(AdType.BD, tag, "百度信息流 onNativeFail $statusCode  $message")
                    callbackFail(tag,callback, "百度信息流  onNativeFail: $statusCode $message")
                    // Only this path passes the SDK status code itself to trackFillResult.
                    trackFillResult(false, beginSlotTime, statusCode)
                }

                // Video and landing-page events are only logged and are not forwarded to the
                // listeners.
                override fun onVideoDownloadSuccess() {
                    logger.i(AdType.BD, tag, "百度信息流 onVideoDownloadSuccess")
                }

                override fun onVideoDownloadFailed() {
                    logger.i(AdType.BD, tag, "百度信息流 onVideoDownloadFailed")
                }

                override fun onLpClosed() {
                    logger.i(AdType.BD, tag, "百度信息流 onLpClosed")
                }
            })
        } else {
            callbackFail(tag,callback, "百度sdk没有初始化")
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    /**
     * Returns -1 when there is no ad.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String = "${TAG}-${slotId}"

    override fun getSdkSlotId(): String? = slotId

    /**
     * Sends nothing when ad is null; callbackFail always passes code 0.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.let { ad ->
            val trackMap: MutableMap<String, String> = hashMapOf()
            trackMap["ad_source"] = ad.adSource.toString()
            trackMap["slotId"] = ad.slotId
            trackMap["adCategory"] = ad.category
            trackMap["location"] = ad.location
            trackMap["req_id"] = ad.localReqId
            trackMap["req_uid"] = ad.reqUid
            trackMap["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", trackMap)
        }
    }

    /**
     * Sends nothing when ad is null; its ext is built from the ad after setECPMToAD has run.
     */
    fun onFillingSuccess() {
        ad?.let { ad ->
            val trackMap: MutableMap<String, String> = hashMapOf()
            trackMap["ad_source"] = ad.adSource.toString()
            trackMap["slotId"] = ad.slotId
            trackMap["req_uid"] = ad.reqUid
            trackMap["adCategory"] = ad.category
            trackMap["location"] = ad.location
            trackMap["req_id"] = ad.localReqId
            trackMap["ext"] = AdTrackerUtil.genExtForBidPrice(ad)
            AdTracker.trackEventMap("ad-66", trackMap)
        }
    }
}
