/*
 * Runs one native view ad request against the OSET SDK for a feed slot and reports the outcome to
 * the framework's Callback as a QDFeedsTaskResult. execute checks the slot id and QDAdManager
 * initialization, then configures the shared OSETNativeView instance and passes it a listener
 * whose onLoadSuccess or onLoadFail fires later. A returned ad has its ecpm validated, passed to
 * setECPMToAD and converted into a bid price on the result. Each failure path except the empty
 * slot id calls onFillingFailure for a tracking event.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import android.content.Context
import com.kc.openset.ad.listener.OSETNativeViewAdLoadListener
import com.kc.openset.ad.native_view.OSETNativeView
import com.kc.openset.ad.native_view.OSETNativeViewAd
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
class QDFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "QDFeedsTask"
    }

    /**
     * A null slotId appears in the name as the text null.
     */
    override fun getName(): String {
        return "QDFeedsTask-$slotId"
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    /**
     * Checks that fail here answer the callback before execute returns; otherwise the answer comes
     * later from the SDK listener.
     */
    override fun execute(callback: Callback) {
        // For example QDFeedsTask-video-pos(5), tying each log line to one category and insert
        // position.
        val fillerTag = "$TAG-$category-pos($insertedPos)"
        // Fails with code 1357001 and returns immediately; this is the only failure path that
        // sends no tracking event.
        if (slotId.isNullOrEmpty()) {
            // slotId is null or empty
            return callback.onTaskFailure(
                QDFeedsTaskResult.withError(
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
        // An uninitialized SDK means no request at all: failure 1357003, tracked with an empty
        // message.
        if (QDAdManager.isInitialized()) {
            // The SDK object is fetched from getInstance and reconfigured each time. It receives
            // the lifecycle helper's top activity rather than this task's context, and an empty
            // user id when the config has none.
            OSETNativeView.getInstance().setPosId(slotId)
                .setContext(AdActivityLifeCallBackHelper.getInstance().topActivity)
                .setUserId(YQAdSdk.sConfig?.userId ?: "")
                .loadAd(object : OSETNativeViewAdLoadListener {
                    // 广告加载成功
                    override fun onLoadSuccess(nativeViewAd: OSETNativeViewAd?) {
                        // Any exception thrown anywhere in this handler, including from the
                        // callback or tracking, is turned into a 1357006 failure rather than
                        // propagating into the SDK's listener call.
                        try {
                            AdLog.d(TAG, "奇点信息流广告onLoadSuccess")
                            // A null ad object is reported with 1357002, the same code as a
                            // rejected price, with different messages.
                            if (null != nativeViewAd) {
                                // One BigDecimal serves both uses: toInt truncates for the
                                // validity check, and the bid price keeps the fraction. An ecpm of
                                // 250.75 gives eCPM 250 and a bid price of 2.50.
                                val bigDecimal = BigDecimal(nativeViewAd.ecpm)
                                val eCPM = bigDecimal.toInt()
                                // The isValidSdkAd extension decides from the AdInfo and integer
                                // eCPM; a rejection fails with 1357002 and tracks ECPM invalid.
                                if (isValidSdkAd(ad, eCPM)) {
                                    // Called before onTaskSuccess and before the tracking event
                                    // below reads the AdInfo.
                                    ad?.let { setECPMToAD(it, eCPM) }
                                    callback.onTaskSuccess(
                                        QDFeedsTaskResult.withSuccess(
                                            insertedPos,
                                            nativeViewAd,
                                            ad
                                        ).apply {
                                            // Set inside apply so the callback never sees the
                                            // result without its price. Dividing by 100 floors to
                                            // two places, so 7 becomes 0.07 and 999.999 becomes
                                            // 9.99.
                                            bidPrice = bigDecimal.divide(
                                                BigDecimal("100"), 2, RoundingMode.FLOOR
                                            )
                                        }
                                    )
                                    // Sent only when an AdInfo exists, after the success callback
                                    // has run.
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
                                        "奇点信息流广告 无效广告 eCPM=$eCPM"
                                    )
                                    callback.onTaskFailure(
                                        QDFeedsTaskResult.withError(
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
                                    QDFeedsTaskResult.withError(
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
                            // A null e.message shows as the text null in the log and failure
                            // message, but is tracked as an empty string.
                            logger.i(AdType.QD, fillerTag, "奇点信息流广告加载异常: ${e.message}")
                            callback.onTaskFailure(
                                QDFeedsTaskResult.withError(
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

                    // 广告加载失败
                    override fun onLoadFail(code: String?, msg: String?) {
                        // The SDK's own code and message are kept inside framework code 1357000;
                        // nulls appear as the text null.
                        logger.i(AdType.QD, fillerTag, "onLoadFail code=$code msg=$msg")
                        callback.onTaskFailure(
                            QDFeedsTaskResult.withError(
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
                QDFeedsTaskResult.withError(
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
        // Without an AdInfo nothing is tracked. Null fields of the AdInfo are sent as empty
        // strings, so the map holds only non-null values, and genExtForError packs the code and
        // message into ext.
        ad?.let {
            AdTracker.trackEventMap(
                "ad-77",
                hashMapOf<String, String>(
                    "ad_source" to it.adSource.toString(),
                    "slotId" to (it.slotId ?: ""),
                    "adCategory" to (it.category ?: ""),
                    "location" to (it.location ?: ""),
                    "req_id" to (it.localReqId ?: ""),
                    "req_uid" to (it.reqUid ?: ""),
                    "ext" to AdTrackerUtil.genExtForError(code, errorMsg)
                )
            )
        }
    }
}
