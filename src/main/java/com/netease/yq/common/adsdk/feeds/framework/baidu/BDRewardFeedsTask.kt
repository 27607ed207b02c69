/*
 * Loads one Baidu feed ad for a slot and turns the SDK's answer into a success or failure result
 * for the Task callback. execute checks the slot id and SDK initialisation, then starts a
 * BaiduNativeManager load with an anonymous listener. On load, that listener reads the first
 * response's ecpmLevel, validates it with isValidSdkAd and reports the result with a fixed code.
 * It also records fill events through onFillingSuccess, onFillingFailure and trackFillResult. Most
 * SDK callbacks are then passed on to every listener in bdFeedAdListeners, after the task's own
 * handling.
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
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class BDRewardFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) :
    Task(context, category, insertedPos, ad, logger) {

    /**
     * Listeners that receive SDK callbacks after this task has reported to its callback and
     * tracking; they are walked in list order.
     */
    private val bdFeedAdListeners = mutableListOf<BaiduNativeManager.FeedAdListener>()

    override fun getName(): String {
        // Combines TAG and the slot, e.g. "BDRewardFeedTask-123"; a null slotId appears as the
        // text "null".
        return "$TAG-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource(): Int {
       // Returns -1 when no AdInfo was given.
       return ad?.adSource ?: -1
    }

    /**
     * Every failure reported to the callback carries one of four codes: 1357001 for a missing
     * slot, 1357003 for an uninitialised SDK, 1357002 for no or invalid ad, and 1357006 for SDK
     * errors or exceptions.
     */
    override fun execute(callback: Callback) {
        val tag = "$TAG-$category-pos($insertedPos)"
        // Taken before any check and passed to every trackFillResult call, including the early
        // exits, as the start time.
        val beginSlotTime = System.currentTimeMillis()
        val realSlotId = slotId
        // Both null and "" fail with 1357001; unlike the other failure paths, this one does not
        // call onFillingFailure, so no ad-77 event is sent.
        if (realSlotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BDRewardFeedTaskResult.withError(
                    context,
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        logger.i(
            AdType.BD,
            tag,
            "execute slotId:$slotId initialized:${BDAdManager.isInitialized()}"
        )
        // When the SDK is not initialised, the else branch fails with 1357003 without building a
        // manager.
        if (BDAdManager.isInitialized()) {
            val bdInfoStreamAdManager =
                BaiduNativeManager(context, slotId, true)
            // The requested size is the screen size in dip, cut to whole numbers by toInt.
            bdInfoStreamAdManager.loadFeedAd(RequestParameters.Builder()
                .setWidth(AndroidHelper.getScreenWidthDip().toInt())
                .setHeight(AndroidHelper.getScreenHeightDip().toInt())
                .build(), object : BaiduNativeManager.FeedAdListener {
                override fun onNativeLoad(responses: MutableList<NativeResponse>?) {
                    logger.i(AdType.BD, tag, "百度激励信息流 onNativeLoad")
                    try {
                        // Only the first response is used; a null or empty list fails with
                        // 1357002, and this is the one load failure that is not passed on to
                        // bdFeedAdListeners.
                        if (responses != null && responses.size > 0) {
                            val response = responses.first()
                            logger.i(
                                AdType.BD,
                                tag,
                                "百度激励信息流 onNativeLoad ecpmLevel= ${response.ecpmLevel}"
                            )
                            // A null or empty ecpmLevel becomes "0"; a non-numeric value makes
                            // BigDecimal throw, which the catch below turns into 1357006.
                            val ecpm =
                                BigDecimal(if (!TextUtils.isEmpty(response.ecpmLevel)) response.ecpmLevel else "0")
                            // toInt drops any fraction, so "1234.7" gives 1234 for the validity
                            // check and for setECPMToAD.
                            val ecpmInt = ecpm.toInt()
                            if (isValidSdkAd(ad, ecpmInt)) {
                                logger.i(
                                    AdType.BD,
                                    tag,
                                    "百度激励信息流 onNativeLoad 有效广告"
                                )
                                // Applied before onFillingSuccess, so the ad-66 event is built
                                // from an ad that already holds this eCPM.
                                ad?.setECPMToAD(ecpmInt)
                                val successResult = BDRewardFeedTaskResult.withSuccess(
                                    context,
                                    insertedPos,
                                    response,
                                    ad
                                )
                                // Uses the unrounded ecpm divided by 100, kept to two places and
                                // rounded down: "1234" gives 12.34, and "1234.7" gives 12.347,
                                // floored to 12.34.
                                successResult.bidPrice =
                                    ecpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                // Order on success: the callback first, then the ad-66 event, then
                                // fill tracking, then the forwarding to listeners.
                                callback.onTaskSuccess(successResult)
                                onFillingSuccess()
                                trackFillResult(true, beginSlotTime)
                                bdFeedAdListeners.forEach {
                                    it.onNativeLoad(responses)
                                }
                            } else {
                                logger.i(
                                    AdType.BD,
                                    tag,
                                    "百度激励信息流 onADLoaded 无效广告"
                                )
                                // An ad that fails isValidSdkAd is reported as 1357002, the same
                                // code as an empty response.
                                onFillingFailure(1357002)
                                callback.onTaskFailure(
                                    BDRewardFeedTaskResult.withError(
                                        context,
                                        insertedPos,
                                        ad,
                                        1357002,
                                        "无效广告"
                                    )
                                )
                                trackFillResult(false, beginSlotTime, 1357002)
                                bdFeedAdListeners.forEach {
                                    // Listeners get error code 0 with a fixed message, not an SDK
                                    // code.
                                    it.onNativeFail(0, "百度激励信息流 onADLoaded 无效广告", null)
                                }
                            }
                        } else {
                            logger.i(
                                AdType.BD,
                                tag,
                                "百度激励信息流 onADLoaded 广告对象为空"
                            )
                            onFillingFailure(1357002)
                            callback.onTaskFailure(
                                BDRewardFeedTaskResult.withError(
                                    context,
                                    insertedPos,
                                    ad,
                                    1357002,
                                    "百度激励信息流 广告对象为空"
                                )
                            )
                            trackFillResult(false, beginSlotTime, 1357002)
                        }
                    } catch (e: Exception) {
                        logger.i(
                            AdType.BD,
                            tag,
                            "百度激励信息流 onADLoaded 异常 ${e.message}"
                        )
                        // Any exception maps to 1357006; the message goes only to the log and the
                        // listeners, while the task result gets null.
                        onFillingFailure(1357006)
                        callback.onTaskFailure(
                            BDRewardFeedTaskResult.withError(
                                context,
                                insertedPos,
                                ad,
                                1357006,
                                null
                            )
                        )
                        trackFillResult(false, beginSlotTime, 1357006)
                        bdFeedAdListeners.forEach {
                            it.onNativeFail(0, "百度激励信息流 onADLoaded 异常 ${e.message}", null)
                        }
                    }
                }

                // The SDK's errorCode and message survive only in the result text and in what is
                // passed on to listeners; the callback code is always 1357006.
                override fun onNativeFail(errorCode: Int, message: String?, response: NativeResponse?) {
                    logger.i(
                        AdType.BD,
                        tag,
                        "百度激励信息流 onNativeFail ${errorCode}  $message"
                    )
                    onFillingFailure(1357006)
                    callback.onTaskFailure(
                        BDRewardFeedTaskResult.withError(
                            context,
                            insertedPos,
                            ad,
                            1357006,
                            "百度激励信息流 onNativeFail ${errorCode}  $message"
                        )
                    )
                    // The task result carries 1357006, but the fill tracking gets the SDK's own
                    // code errorCode.
                    trackFillResult(false, beginSlotTime, errorCode)
                    bdFeedAdListeners.forEach {
                        it.onNativeFail(errorCode, message, response)
                    }
                }

                // A landing-page close only logs and forwards; it does not touch the callback or
                // the tracking.
                override fun onLpClosed() {
                    logger.i(
                        AdType.BD,
                        tag,
                        "百度激励信息流 onLpClosed"
                    )

                    bdFeedAdListeners.forEach {
                        it.onLpClosed()
                    }
                }

                // No fill is reported as 1357002 to the callback, the ad-77 event and
                // trackFillResult alike, unlike onNativeFail, which tracks the SDK code.
                override fun onNoAd(errorCode: Int, message: String?, response: NativeResponse?) {
                    logger.i(
                        AdType.BD,
                        tag,
                        "百度激励信息流 onNoAd ${errorCode}  $message"
                    )
                    onFillingFailure(1357002)
                    callback.onTaskFailure(
                        BDRewardFeedTaskResult.withError(
                            context,
                            insertedPos,
                            ad,
                            1357002,
                            "百度激励信息流 code=${errorCode}  $message"
                        )
                    )
                    trackFillResult(false, beginSlotTime, 1357002)
                    bdFeedAdListeners.forEach {
                        it.onNoAd(errorCode, message, response)
                    }
                }

                // Video download results only log and forward; they do not change the task's
                // outcome.
                override fun onVideoDownloadSuccess() {
                    logger.i(
                        AdType.BD,
                        tag,
                        "百度激励信息流 onVideoDownloadSuccess"
                    )

                    bdFeedAdListeners.forEach {
                        it.onVideoDownloadSuccess()
                    }
                }

                override fun onVideoDownloadFailed() {
                    logger.i(
                        AdType.BD,
                        tag,
                        "百度激励信息流 onVideoDownloadFailed"
                    )

                    bdFeedAdListeners.forEach {
                        it.onVideoDownloadFailed()
                    }
                }

            })
        } else {
            // The uninitialised SDK path sends ad-77 with 1357003 before calling back.
            onFillingFailure(1357003)
            callback.onTaskFailure(
                BDRewardFeedTaskResult.withError(
                    context,
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            trackFillResult(false, beginSlotTime, 1357003)
        }

    }

    /**
     * Sends an ad-77 event built from the ad's source, slot, category, location and request ids,
     * with ext from genExtForError for the given code; nothing is sent when ad is null.
     */
    fun onFillingFailure(code: Int) {
        ad?.let {
            val map = mutableMapOf<String, String>()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["req_uid"] = it.reqUid
            map["ext"] = AdTrackerUtil.genExtForError(code, "")
            AdTracker.trackEventMap(
                "ad-77", map
            )
        }
    }

    /**
     * Sends an ad-66 event with the same fields as ad-77, but its ext comes from genExtForBidPrice
     * on the ad; nothing is sent when ad is null.
     */
    fun onFillingSuccess() {
        ad?.let {
            val map = mutableMapOf<String, String>()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["req_uid"] = it.reqUid
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["ext"] = AdTrackerUtil.genExtForBidPrice(it)
            AdTracker.trackEventMap(
                "ad-66", map
            )
        }
    }


    @Suppress("unused")
    companion object {
        /**
         * Prefix for getName and for the log tags built in execute.
         */
        const val TAG = "BDRewardFeedTask"
    }

}
