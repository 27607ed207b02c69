/*
 * Loads a native view ad from the OSET SDK for a splash slot and reports the outcome to the Task
 * callback as a QDSplashFeedsTaskResult. Construction reads the splash setting from extra. execute
 * checks the slot id and QDAdManager's initialization and fails synchronously if either check
 * stops it. Otherwise it starts an asynchronous load whose listener validates the eCPM, writes it
 * to the AdInfo and attaches a bid price. Each failure path passes its own numeric code to
 * withError, so callers can tell which check stopped the load.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import android.content.Context
import com.kc.openset.ad.listener.OSETNativeViewAdLoadListener
import com.kc.openset.ad.native_view.OSETNativeView
import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.qidian.QDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import java.math.BigDecimal
import java.math.RoundingMode
import org.json.JSONObject

/**
 * Description: 奇点 开屏信息流
 */
class QDSplashFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "QDSplashFeedsTask"
    }

    /**
     * Public and read by getName and getSdkSlotId as well as execute, so changing it after
     * construction is not possible (val) and all three always agree.
     */
    val slotId: String? = slotId
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * hotBoot and the two wait times are the first, second and third parts of parseSplashSetting's
     * result; hotBoot appears in the log tag built by execute.
     */
    init {
        val setting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = setting.first
        waitTimeForColdBoot = setting.second
        waitTimeForHotBoot = setting.third
    }

    override fun execute(callback: Callback) {
        // Category, position and hotBoot go into the tag so log lines from different tasks can be
        // told apart.
        val tag = "QDSplashFeedsTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // Both null and an empty slot id fail with code 1357001, and the return keeps the SDK from
        // being called with no position id.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(QDSplashFeedsTaskResult.withError(
                insertedPos,
                ad,
                1357001,
                null
            ))
            return
        }
        logger.i(AdType.QD, tag, "execute slotId:${slotId} initialized:${QDAdManager.isInitialized()}")
        // If the SDK manager is not initialized the task fails at once with 1357003 and loadAd is
        // never called.
        if (QDAdManager.isInitialized()) {
            // The user id falls back to an empty string when either the SDK config or its user id
            // is null.
            val nativeView = OSETNativeView.getInstance().setPosId(slotId)
                .setContext(AdActivityLifeCallBackHelper.getInstance().topActivity)
                .setUserId(YQAdSdk.sConfig?.getUserId() ?: "")
            // The listener runs after execute has returned, so the callback is reached
            // asynchronously on this path.
            nativeView.loadAd(object : OSETNativeViewAdLoadListener {
                override fun onLoadSuccess(nativeViewAd: OSETNativeViewAd?) {
                    try {
                        AdLog.d(TAG, "奇点信息流开屏广告" + "onAdLoaded")
                        if (nativeViewAd != null) {
                            // Worked example: an eCPM of 1999.9 gives bidEcpm 1999.9 and ecpm
                            // 1999, because toInt drops the fraction; a value BigDecimal cannot
                            // parse throws and ends in the catch below.
                            val bidEcpm = BigDecimal(nativeViewAd.ecpm)
                            val ecpm = bidEcpm.toInt()
                            // Only an ad accepted by isValidSdkAd has its eCPM written to the
                            // AdInfo; a rejected one fails with 1357002 and the message 无效广告.
                            if (ad.isValidSdkAd(ecpm)) {
                                ad?.setECPMToAD(ecpm)
                                callback.onTaskSuccess(
                                    QDSplashFeedsTaskResult.withSuccess(insertedPos, nativeViewAd, ad).apply{
                                        // The price is the eCPM divided by 100, floored to two
                                        // decimals: 1999.9 becomes 19.99, not 20.00.
                                        bidPrice = bidEcpm.divide(BigDecimal("100"),2,RoundingMode.FLOOR)
                                    }
                                )
                            } else {
                                logger.i(AdType.QD, tag, "奇点信息流开屏广告 " + "无效广告 eCPM=${ecpm}")
                                callback.onTaskFailure(
                                    QDSplashFeedsTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357002,
                                        "无效广告"
                                    )
                                )
                            }
                        } else {
                            // A null ad object shares code 1357002 with the rejected case and
                            // differs only in its message.
                            callback.onTaskFailure(
                                QDSplashFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357002,
                                    "广告对象为空"
                                )
                            )
                        }
                    } catch (throwable: Exception) {
                        // Exceptions from eCPM conversion, validation or result building all end
                        // here as code 1357006, with the exception message appended.
                        logger.i(AdType.QD, tag, "奇点信息流开屏广告加载异常: ${throwable.message}")
                        callback.onTaskFailure(
                            QDSplashFeedsTaskResult.withError(
                                insertedPos,
                                ad,
                                1357006,
                                "广告异常：${throwable.message}"
                            )
                        )
                    }
                }

                // An SDK load failure becomes code 1357000, keeping the SDK's own code and message
                // in the text.
                override fun onLoadFail(code: String?, msg: String?) {
                    logger.i(AdType.QD, tag, "onAdFailed code=$code msg=$msg")
                    callback.onTaskFailure(
                        QDSplashFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            1357000,
                            "code=$code msg=$msg"
                        )
                    )
                }
            })
        } else {
            callback.onTaskFailure(
                QDSplashFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }
    }

    /**
     * -1 stands for no AdInfo attached.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    /**
     * With a null slot id the template yields the text null in the name.
     */
    override fun getName() = "QDSplashFeedsTask-${slotId}"

    override fun getSdkSlotId() = slotId

}
