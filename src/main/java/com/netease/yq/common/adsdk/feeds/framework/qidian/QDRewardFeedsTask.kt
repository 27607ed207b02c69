/*
 * Requests one native view ad for a reward feed slot through the OSETNativeView singleton and
 * reports the outcome through Task.Callback. Execute checks two things before any request: that a
 * slot id is present and that QDAdManager is initialized. If either check fails, it reports
 * failure at once. On a loaded ad, isValidSdkAd decides acceptance from the integer eCPM. An
 * accepted ad gets its eCPM stored and a result carrying a bidPrice derived from the same eCPM,
 * followed by a tracking event. Each failure path uses its own numeric code, and a load failure
 * also sends a tracking event.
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
import java.util.HashMap

import org.json.JSONObject

/**
 * 奇点激励信息流广告 task
 * Task 任务，负责单个广告联系方的接入
 */
class QDRewardFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    private val slotId: String?,
    logger: PageWork.Logger,
    private val extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Task 任务有效后执行的操作，一般为接入动作
     * 负责拉取广告，拉取成功后使用 qdSDK 构建对象，回调成功（调用 callback.onTaskSuccess）
     * 若拉取失败，回调失败（调用 callback.onTaskFailure）
     *
     * @param callback 回调接口
     */
    override fun execute(callback: Task.Callback) {
        // Used only as the tag for logger lines.
        val tag = "$TAG-$category"

        // A null or empty slot id fails immediately, before any SDK call.
        if (slotId.isNullOrEmpty()) {
            AdLog.d("【QD-LOG】⬇ Step3 slotId为空，Task失败")
            val result = QDRewardFeedsTaskResult.withError(insertedPos, ad,
                1357001, null)
            callback.onTaskFailure(result)
            return
        }

        logger.i(AdType.QD, tag, "execute slotId:${slotId} initialized:${QDAdManager.isInitialized()}")
        AdLog.d("【QD-LOG】⬇ Step3 QDRewardFeedsTask.execute slotId=$slotId QDAdManager.isInitialized=${QDAdManager.isInitialized()}")

        // Without initialization, no request is made and failure 1357003 is reported.
        if (QDAdManager.isInitialized()) {
            AdLog.d("【QD-LOG】⬇ Step3 开始调用 OSETNativeView.loadAd slotId=$slotId")
            // The request uses the top activity from the lifecycle helper as context rather than
            // the task's context. The user id becomes an empty string when the config or its
            // userId is null. The outcome reaches the callback only through the listener methods
            // below.
            OSETNativeView.getInstance()
                .setContext(AdActivityLifeCallBackHelper.getInstance().getTopActivity())
                .setPosId(slotId)
                .setUserId(YQAdSdk.sConfig?.userId ?: "")
                .loadAd(object : OSETNativeViewAdLoadListener {

                override fun onLoadSuccess(nativeViewAd: OSETNativeViewAd?) {
                    // Any exception raised in the success handling is turned into failure 1357006
                    // carrying the exception message.
                    try {
                        AdLog.d("【QD-LOG】⬇ Step4 OSETNativeView.onLoadSuccess nativeViewAd=$nativeViewAd ecpm=${nativeViewAd?.getECPM()}")
                        AdLog.d(TAG, "奇点中插广告 onLoadSuccess")
                        val successResult: QDRewardFeedsTaskResult
                        if (nativeViewAd != null) {
                            // toInt drops the fraction, so an eCPM of 1234.7 is validated and
                            // stored as 1234.
                            val ecpmBigDecimal = BigDecimal(nativeViewAd.getECPM())
                            val ecpm = ecpmBigDecimal.toInt()
                            AdLog.d("【QD-LOG】⬇ Step4 isValidSdkAd=${isValidSdkAd(ad, ecpm)} eCPM=$ecpm ad.bidFloor=${ad?.bidFloor}")
                            // An ad that isValidSdkAd rejects is reported as failure 1357002 with
                            // the invalid-ad message.
                            if (isValidSdkAd(ad, ecpm)) {
                                ad?.setECPMToAD(ecpm)
                                val resultLocal = QDRewardFeedsTaskResult.withSuccess(
                                    insertedPos, nativeViewAd, ad)
                                // The price comes from the untruncated eCPM divided by 100 and
                                // floored to two places, so 1234.7 gives 12.347 and then 12.34.
                                // updateAd later copies this price onto the AdInfo.
                                resultLocal.bidPrice = ecpmBigDecimal.divide(
                                    BigDecimal("100"), 2, RoundingMode.FLOOR)
                                AdLog.d("【QD-LOG】⬇ Step4 Task成功 bidPrice=${resultLocal.bidPrice}")
                                // Success is reported before tracking, so the event is sent after
                                // the callback returns.
                                callback.onTaskSuccess(resultLocal)
                                // Tracking happens only when an AdInfo exists. All map fields are
                                // read from it.
                                ad?.let {
                                    val map = HashMap<String, String>()
                                    map["ad_source"] = it.adSource.toString()
                                    map["slotId"] = it.slotId
                                    map["req_uid"] = it.reqUid
                                    map["adCategory"] = it.category
                                    map["location"] = it.location
                                    map["req_id"] = it.localReqId
                                    map["ext"] = AdTrackerUtil.genExtForBidPriceForReward(it)
                                    AdTracker.trackEventMap("ad-66", map)
                                }
                            } else {
                                logger.i(AdType.QD, tag, "奇点中插广告 无效广告 eCPM=$ecpm")
                                AdLog.d("【QD-LOG】⬇ Step4 无效广告(eCPM低于底价) eCPM=$ecpm，Task失败")
                                val failureResult = QDRewardFeedsTaskResult.withError(
                                    insertedPos, ad, 1357002, "无效广告")
                                callback.onTaskFailure(failureResult)
                            }
                        } else {
                            AdLog.d("【QD-LOG】⬇ Step4 nativeViewAd为空，Task失败")
                            // Despite the variable name, this is a failure result for a null ad
                            // object, using the same code as a rejected ad.
                            successResult = QDRewardFeedsTaskResult.withError(
                                insertedPos, ad, 1357002, "广告对象为空")
                            callback.onTaskFailure(successResult)
                            return
                        }
                    } catch (e: Exception) {
                        logger.i(AdType.QD, tag, "奇点中插广告加载异常: ${e.message}")
                        AdLog.d("【QD-LOG】⬇ Step4 加载异常: ${e.message}")
                        val errorResult = QDRewardFeedsTaskResult.withError(
                            insertedPos, ad,
                            1357006, "广告异常：${e.message}")
                        callback.onTaskFailure(errorResult)
                    }
                }

                // The SDK's code and message are folded into the failure message under code
                // 1357000.
                override fun onLoadFail(code: String?, msg: String?) {
                    logger.i(AdType.QD, tag, "onLoadFail code=$code msg=$msg")
                    AdLog.d("【QD-LOG】⬇ Step4 OSETNativeView.onLoadFail code=$code msg=$msg")
                    val result = QDRewardFeedsTaskResult.withError(insertedPos, ad,
                        1357000, "code=${code} msg=${msg}")
                    callback.onTaskFailure(result)
                    ad?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["req_uid"] = it.reqUid
                        // The error ext is built with a fixed 0 and the message, or an empty
                        // string when the message is null.
                        map["ext"] = AdTrackerUtil.genExtForError(
                            0, msg ?: "")
                        AdTracker.trackEventMap("ad-77", map)
                    }
                }
            })
        } else {
            AdLog.d("【QD-LOG】⬇ Step3 QDAdManager未初始化，Task失败")
            val result = QDRewardFeedsTaskResult.withError(insertedPos, ad,
                1357003, null)
            callback.onTaskFailure(result)
        }
    }

    /**
     * A null slotId appears as the text "null" in the name.
     */
    override fun getName(): String = "$TAG-${slotId}"

    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun getSdkSlotId(): String? {
        return slotId
    }

    companion object {
        const val TAG = "QDRewardFeedsTask"
    }

}
