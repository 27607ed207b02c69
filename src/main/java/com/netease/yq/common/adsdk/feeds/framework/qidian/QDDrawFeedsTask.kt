/*
 * Runs one native view ad request against the OSET SDK for a feed slot and reports the outcome to
 * the framework's Callback as a QDDrawFeedsTaskResult. execute first checks the slot id and
 * QDAdManager initialization, then configures the shared OSETDrawNative instance and hands it a
 * listener, so the result arrives later in onLoadSuccess or onLoadFail. On success the SDK ecpm is
 * validated, passed to setECPMToAD and turned into a bid price on the result. Every failure path
 * except the empty slot id also calls onFillingFailure to send a tracking event.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import android.content.Context
import com.kc.openset.ad.draw.OSETDrawNative
import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.kc.openset.ad.listener.OSETDrawNativeAdLoadListener
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.dsp.qidian.QDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.track.AdTracker
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @param slotId 奇点信息流广告位id
 * 奇点广告任务
 *
 */
class QDDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "QDDrawFeedsTask"
    }

    /**
     * The name embeds the slot id, so a null slotId shows up as the literal text null.
     */
    override fun getName(): String {
        return "QDDrawFeedsTask-$slotId"
    }

    /**
     * Falls back to -1 when no AdInfo was supplied, the same fallback QDDrawFeedsTaskResult uses.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    /**
     * The outcome reaches callback either synchronously, when the slot id or initialization check
     * fails, or later from the SDK listener, so the callback may not have fired yet when execute
     * returns.
     */
    override fun execute(callback: Callback) {
        // Combines task, category and insert position, for example QDDrawFeedsTask-news-pos(3), so
        // log lines from parallel tasks can be told apart.
        val fillerTag = "$TAG-$category-pos($insertedPos)"
        // An empty slot id fails at once with code 1357001 and sends no filling-failure tracking
        // event, unlike the other failure paths.
        if (slotId.isNullOrEmpty()) {
            // slotId is null or empty
            return callback.onTaskFailure(
                QDDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
        }
        logger.i(
            AdType.QD,
            fillerTag,
            "execute slotId:$slotId initialized:${QDAdManager.isInitialized()}"
        )
        // Without SDK initialization no request is made; the task fails with 1357003 and tracks an
        // empty message.
        if (QDAdManager.isInitialized()) {
            // The instance comes from getInstance and is reconfigured for each request. It gets
            // the current top activity from the lifecycle helper, not this task's context, and a
            // missing user id is sent as an empty string.
            OSETDrawNative.getInstance().setPosId(slotId)
                .setContext(AdActivityLifeCallBackHelper.getInstance().topActivity)
                .setUserId(YQAdSdk.sConfig?.userId ?: "")
                .loadAd(object : OSETDrawNativeAdLoadListener {
                    // 广告加载成功
                    override fun onLoadSuccess(drawNativeAd: OSETDrawNativeAd?) {
                        // The whole success handler, including the callback and tracking calls, is
                        // wrapped. Any exception becomes a 1357006 failure instead of propagating
                        // into the SDK's listener call.
                        try {
                            AdLog.d(TAG, "奇点Draw信息流广告onLoadSuccess")
                            // A null ad from the SDK is reported with the same code 1357002 as an
                            // invalid price and differs only in its messages.
                            if (null != drawNativeAd) {
                                // The ecpm is parsed into a BigDecimal once and reused. toInt
                                // drops any fraction for the validity check, while the bid price
                                // keeps it: 1999.9 gives eCPM 1999 and a bid price of 19.99.
                                val bigDecimal = BigDecimal(drawNativeAd.ecpm)
                                val eCPM = bigDecimal.toInt()
                                // isValidSdkAd judges the integer eCPM against the AdInfo; a
                                // rejected price fails with 1357002 and the tracked reason ECPM
                                // invalid.
                                if (isValidSdkAd(ad, eCPM)) {
                                    // Runs before onTaskSuccess and before the tracking event
                                    // below reads the AdInfo.
                                    ad?.let { setECPMToAD(it, eCPM) }
                                    callback.onTaskSuccess(
                                        QDDrawFeedsTaskResult.withSuccess(
                                            insertedPos,
                                            drawNativeAd,
                                            ad
                                        ).apply {
                                            // bidPrice is set inside apply, so it is already
                                            // present when the callback gets the result, and
                                            // updateAd later copies it onto the AdInfo. Division
                                            // by 100 floors to two decimals: 12345.678 becomes
                                            // 123.45.
                                            bidPrice = bigDecimal.divide(
                                                BigDecimal("100"), 2, RoundingMode.FLOOR
                                            )
                                        }
                                    )
                                    // The success event is sent only when an AdInfo exists, and
                                    // only after the callback has received the result.
                                    ad?.let {
                                        AdTracker.trackEventMap(
                                            "ad-66",
                                            hashMapOf<String, String>(
                                                "ad_source" to it.adSource.toString(),
                                                "slotId" to it.slotId,
                                                "req_uid" to it.reqUid,
                                                "adCategory" to it.category,
                                                "location" to it.location,
                                                "req_id" to it.localReqId,
                                                "ext" to AdTrackerUtil.genExtForBidPrice(it)
                                            )
                                        )
                                    }
                                } else {
                                    logger.i(
                                        AdType.QD,
                                        fillerTag,
                                        "奇点Draw信息流广告 无效广告 eCPM=$eCPM"
                                    )
                                    callback.onTaskFailure(
                                        QDDrawFeedsTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357002,
                                            "无效广告"
                                        )
                                    )
                                    // 广告填充失败打点
                                    onFillingFailure(1357002, "ECPM invalid")
                                }
                            } else {
                                callback.onTaskFailure(
                                    QDDrawFeedsTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357002,
                                        "广告对象为空"
                                    )
                                )
                                // 广告填充失败打点
                                onFillingFailure(1357002, "数据为空")
                            }
                        } catch (e: Exception) {
                            // When e.message is null, the log and failure message contain the text
                            // null, while the tracked message is empty.
                            logger.i(AdType.QD, fillerTag, "奇点Draw信息流广告加载异常: ${e.message}")
                            callback.onTaskFailure(
                                QDDrawFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357006,
                                    "广告异常：${e.message}"
                                )
                            )
                            onFillingFailure(
                                1357006,
                                e.message ?: ""
                            )
                        }
                    }

                    // SDK failures carry the SDK's own code and message under framework code
                    // 1357000; null values appear as the text null.
                    override fun onLoadFail(code: String?, msg: String?) {
                        logger.i(AdType.QD, fillerTag, "onLoadFail code=$code msg=$msg")
                        callback.onTaskFailure(
                            QDDrawFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                1357000,
                                "code=$code msg=$msg"
                            )
                        )
                        // 广告填充失败打点
                        onFillingFailure(1357000, "code=$code msg=$msg")
                    }
                })
        } else {
            callback.onTaskFailure(
                QDDrawFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
            // 广告填充失败打点
            onFillingFailure(1357003, "")
        }
    }

    /**
     * 广告填充失败打点
     */
    private fun onFillingFailure(code: Int, errorMsg: String) {
        // Nothing is tracked without an AdInfo, because every field except ext is read from it;
        // the code and message go into ext through genExtForError.
        ad?.let {
            AdTracker.trackEventMap(
                "ad-77",
                hashMapOf<String, String>(
                    "ad_source" to it.adSource.toString(),
                    "slotId" to it.slotId,
                    "adCategory" to it.category,
                    "location" to it.location,
                    "req_id" to it.localReqId,
                    "req_uid" to it.reqUid,
                    "ext" to AdTrackerUtil.genExtForError(code, errorMsg)
                )
            )
        }
    }
}
