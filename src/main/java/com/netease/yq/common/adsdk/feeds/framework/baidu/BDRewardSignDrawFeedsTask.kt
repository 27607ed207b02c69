/*
 * Requests one Baidu portrait-video native ad for a feed slot and reports the outcome to the feed
 * framework's Callback. execute first checks the slot id and whether the Baidu SDK is initialised,
 * then starts the load. Its anonymous listener either validates the eCPM of the first returned
 * response and hands a success result to the callback, or sends the failure through callbackFail.
 * Both paths also record tracking events through onFillingSuccess or onFillingFailure and
 * trackFillResult, timed from the moment execute began. The bdFeedAdListeners list is passed into
 * the success result and is told about loads, and about failures that go through callbackFail.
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
 * A Task whose results are BDRewardSignDrawFeedsTaskResult objects; slotId is the Baidu placement
 * requested and is also part of getName.
 */
class BDRewardSignDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Holds the whole list from the last onNativeLoad, stored before any validation so it can be
     * forwarded to the feed listeners after a successful fill.
     */
    private var bdNativeResponses: List<NativeResponse>? = null
    /**
     * The same list object is handed to the success result, so the listeners it holds when
     * notifications go out are the ones called.
     */
    private val bdFeedAdListeners = mutableListOf<BaiduNativeManager.FeedAdListener>()

    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getName(): String {
        return "$TAG-$slotId"
    }
    
    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun execute(callback: Callback) {
        // Carries category and insertion position so every log line from this execution can be
        // told apart.
        val tag = "$TAG-$category-pos($insertedPos)"
        // Start time passed to each trackFillResult call below, whichever path ends the request.
        val beginSlotTime = System.currentTimeMillis()
        if (!slotId.isNullOrEmpty()) {
            logger.i(AdType.BD, tag, "execute slotId:$slotId initialized:${BDAdManager.isInitialized()}")
            // Loading is attempted only once BDAdManager reports the SDK initialised; otherwise
            // the request fails with 1357003.
            if (BDAdManager.isInitialized()) {
                val rdm = BaiduNativeManager(context, slotId, true)
                // Asks for a portrait video ad sized to the screen in dp, truncated to whole
                // numbers; the outcome arrives later on one of the listener methods below.
                rdm.loadPortraitVideoAd(
                    RequestParameters.Builder().setWidth(AndroidHelper.getScreenWidthDip().toInt())
                        .setHeight(AndroidHelper.getScreenHeightDip().toInt()).build(),
                    object : BaiduNativeManager.FeedAdListener {
                        // This callback and the two video download callbacks only log; they do not
                        // affect the task's result.
                        override fun onLpClosed() {
                            logger.i(AdType.BD, tag, "百度draw信息流 onLpClosed")
                        }

                        override fun onVideoDownloadFailed() {
                            logger.i(AdType.BD, tag, "百度draw信息流 onVideoDownloadFailed")
                        }

                        override fun onVideoDownloadSuccess() {
                            logger.i(AdType.BD, tag, "百度draw信息流 onVideoDownloadSuccess")
                        }

                        override fun onNativeLoad(list: MutableList<NativeResponse>?) {
                            logger.i(AdType.BD, tag, "百度draw信息流 onNativeLoad")
                            this@BDRewardSignDrawFeedsTask.bdNativeResponses = list
                            try {
                                logger.i(AdType.BD, tag, "百度draw信息流 onVideoDownloadSuccess")
                                // A null list and an empty list both count as no fill and are
                                // tracked as 1357002.
                                if (list?.isNotEmpty() == true) {
                                   // Only the first response is priced and returned; the rest
                                   // reach listeners only through bdNativeResponses.
                                   val response: NativeResponse? = list.first()
                                    logger.i(AdType.BD, tag, "百度draw信息流 onVideoDownloadSuccess：${response?.ecpmLevel}")
                                    if (response != null) {
                                        logger.i(AdType.BD, tag, "百度draw信息流 onNativeLoad ecpmLevel= ${response.ecpmLevel}")
                                        // An empty ecpmLevel becomes 0; a non-numeric one makes
                                        // the BigDecimal constructor throw, which lands in the
                                        // catch below as 1357006.
                                        val ecpm: BigDecimal =
                                            BigDecimal(if (TextUtils.isEmpty(response.ecpmLevel)) "0" else response.getECPMLevel())
                                        // The eCPM truncated to an Int, e.g. "1234" gives 1234;
                                        // this is the value isValidSdkAd judges and setECPMToAD
                                        // stores.
                                        val price = ecpm.toInt()
                                        if (isValidSdkAd(ad, price)) {
                                            logger.i(AdType.BD, tag, "百度draw信息流 onNativeLoad isValidSdkAd")
                                            // Stored on the AdInfo before the result is built and
                                            // before onFillingSuccess builds its ext from the ad.
                                            ad?.setECPMToAD(price)
                                            val result = BDRewardSignDrawFeedsTaskResult.withSuccess(context, insertedPos, response, ad, bdFeedAdListeners)
                                            // The eCPM divided by 100 and floored to two places:
                                            // "1299" gives 12.99 and "5" gives 0.05; the result's
                                            // updateAd later copies it onto its ad.
                                            result.bidPrice = ecpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                            callback.onTaskSuccess(result)
                                            onFillingSuccess()
                                            trackFillResult(true, beginSlotTime)
                                            // Listeners are told only after the callback and
                                            // tracking, and they receive the full response list
                                            // rather than just the first response.
                                            for (feedAd in bdFeedAdListeners) {
                                                feedAd.onNativeLoad(bdNativeResponses)
                                            }
                                        } else {
                                            // A price rejected by isValidSdkAd is tracked with the
                                            // same 1357002 code as an empty fill.
                                            callbackFail(tag, callback, "百度draw信息流 广告价格不合法，无效广告")
                                            trackFillResult(false, beginSlotTime, 1357002)
                                        }
                                    } else {
                                        callbackFail(tag, callback, "百度draw信息流 广告对象为空")
                                        trackFillResult(false, beginSlotTime, 1357002)
                                    }
                                } else {
                                    callbackFail(tag, callback, "百度draw信息流 广告对象为空")
                                    trackFillResult(
                                        false,
                                        beginSlotTime,
                                        1357002
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception thrown while handling the load is reported through
                                // callbackFail and tracked as 1357006.
                                callbackFail(tag, callback, "百度draw信息流 广告加载异常 ${e.message}")
                                trackFillResult(false, beginSlotTime, 1357006)
                            }
                        }

                        override fun onNativeFail(code: Int, msg: String?,response: NativeResponse?) {
                            logger.i(AdType.BD, tag, "百度draw信息流 onNativeFail $code  $msg")
                            callbackFail(tag, callback, "百度draw信息流  onNativeFail: $code $msg")
                            // Unlike the other failures, this one tracks the SDK's own error code
                            // rather than a fixed one.
                            trackFillResult(false, beginSlotTime, code)
                        }

                        override fun onNoAd(code: Int, msg: String?,response: NativeResponse?) {
                            callbackFail(tag, callback, "百度draw信息流 无广告 $code $msg")
                            // A no-fill uses the fixed code 1357002; the SDK code appears only in
                            // the message.
                            trackFillResult(false, beginSlotTime, 1357002)

                        }
                    })
            } else {
                callbackFail(tag, callback, "百度sdk没有初始化")
                trackFillResult(false, beginSlotTime, 1357003)

            }
        } else {
            // An empty or null slot id skips the SDK and fails with 1357001 directly, so unlike
            // callbackFail this path does not log, does not send ad-77 and does not notify
            // bdFeedAdListeners.
            callback.onTaskFailure(
                BDRewardSignDrawFeedsTaskResult.withError(
                    context,
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
        }
    }

    /**
     * Shared failure path: it logs, sends ad-77 with code 0, reports a result whose code is
     * 1357002 whatever the cause, and then passes the message to every listener with code 0 and no
     * response. Callers pass their specific code to trackFillResult themselves.
     */
    private fun callbackFail(
        tag: String,
        callback: Callback,
        msg: String
    ) {
        logger.i(AdType.BD, tag, msg)
        onFillingFailure(0, msg)
        callback.onTaskFailure(
            BDRewardSignDrawFeedsTaskResult.withError(
                context,
                insertedPos,
                ad,
                1357002,
                msg
            )
        )
        for (feedAd in bdFeedAdListeners) {
            feedAd.onNativeFail(0, msg,null)
        }
    }

    /**
     * Sends the ad-77 event with the ad's request identifiers and an ext built from the code and
     * message; nothing is sent when there is no AdInfo.
     */
    fun onFillingFailure(code: Int, errorMsg: String) {
        ad?.let {
            val parameters = HashMap<String, String>()
            parameters["ad_source"] = it.adSource.toString()
            parameters["slotId"] = it.slotId
            parameters["adCategory"] = it.category
            parameters["location"] = it.location
            parameters["req_id"] = it.localReqId
            parameters["req_uid"] = it.reqUid
            parameters["ext"] = AdTrackerUtil.genExtForError(code, errorMsg)
            AdTracker.trackEventMap("ad-77", parameters)
        }
    }

    /**
     * Sends ad-66 for a successful fill, with ext built by genExtForBidPrice from the ad, so it
     * must run after setECPMToAD; with no AdInfo, no event is sent.
     */
    fun onFillingSuccess() {
        ad?.let {
            val parameters = java.util.HashMap<String, String>()
            parameters["ad_source"] = it.adSource.toString()
            parameters["slotId"] = it.slotId
            parameters["req_uid"] = it.reqUid
            parameters["adCategory"] = it.category
            parameters["location"] = it.location
            parameters["req_id"] = it.localReqId
            parameters.put("ext", AdTrackerUtil.genExtForBidPrice(it))
            AdTracker.trackEventMap("ad-66", parameters)
        }
    }

    companion object {
        const val TAG: String = "BDRewardSignDrawFeedsTask"
    }
}
