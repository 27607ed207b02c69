/*
 * Loads one draw-style native ad through the OSET SDK for a splash slot and reports it to the Task
 * framework as a QDSplashDrawFeedsTaskResult. Construction parses splash settings from extra into
 * hot-boot and wait-time values. execute checks the slot id and QDAdManager initialization,
 * configures the OSETDrawNative instance and loads with an inline listener. A loaded ad is
 * accepted only if its eCPM passes isValidSdkAd, after which the eCPM is written to the AdInfo and
 * a two-decimal bid price to the result. Every other outcome becomes a failure result carrying
 * insertedPos and the AdInfo, and execute itself sends no tracking events.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import android.content.Context
import com.kc.openset.ad.draw.OSETDrawNative
import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.kc.openset.ad.listener.OSETDrawNativeAdLoadListener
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
 * QDSplashDrawFeedsAd task
 */
class QDSplashDrawFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(
    context, category, insertedPos, ad, logger
) {

    companion object {
        const val TAG = "QDSplashDrawFeedsTask"
    }

    val slotId: String? = slotId
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * parseSplashSetting's result is destructured by position into hotBoot, cold-boot wait and
     * hot-boot wait, so its component order must match this order.
     */
    init {
        val (hotBoot, waitTimeForColdBoot, waitTimeForHotBoot) = AggregationAdUtil.parseSplashSetting(
            extra
        )
        this.hotBoot = hotBoot
        this.waitTimeForColdBoot = waitTimeForColdBoot
        this.waitTimeForHotBoot = waitTimeForHotBoot
    }

    override fun execute(callback: Callback) {
        // The tag embeds category, position and hotBoot so log lines from several splash tasks can
        // be told apart.
        val tag = TAG + "-" + category + "-pos(" + insertedPos + ")" + "-hotBoot(" + hotBoot + ")"
        // An empty slot id fails with 1357001 before any log line is written.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                QDSplashDrawFeedsTaskResult.withError(
                    pos = insertedPos,
                    code = 1357001,
                    msg = null,
                    ad = ad
                )
            )
            return
        }

        logger.i(
            tag = AdType.QD,
            opTag = tag,
            operation = "execute slotId:$slotId" + " initialized:${QDAdManager.isInitialized()}"
        )
        if (!QDAdManager.isInitialized()) {
            callback.onTaskFailure(
                QDSplashDrawFeedsTaskResult.withError(
                    pos = insertedPos,
                    code = 1357003,
                    msg = null,
                    ad = ad
                )
            )
            return
        }
        // Position and context are set on the instance from getInstance() just before loadAd on
        // that same instance; the context is the current top activity.
        OSETDrawNative.getInstance().setPosId(slotId)
            .setContext(AdActivityLifeCallBackHelper.getInstance().topActivity)
            .loadAd(object : OSETDrawNativeAdLoadListener {
                override fun onLoadSuccess(drawNativeAd: OSETDrawNativeAd?) {
                    // The whole handler sits in one try block, so an exception from the eCPM
                    // conversion, validation or the success callback becomes a 1357006 failure
                    // carrying the exception message.
                    try {
                        AdLog.d(TAG, "奇点Draw开屏广告onAdLoaded")
                        if (drawNativeAd!= null) {
                            // ecpmInt drops the fraction for validation and for the AdInfo, while
                            // bidPrice keeps cents: an eCPM of 850.9 gives ecpmInt 850 and
                            // bidPrice 8.50.
                            val eCPM = BigDecimal(drawNativeAd.ecpm)
                            val ecpmInt = eCPM.toInt()
                            if (ad.isValidSdkAd(ecpmInt)) {
                                ad?.setECPMToAD(ecpmInt)
                                val taskResult = QDSplashDrawFeedsTaskResult.withSuccess(
                                    pos = insertedPos,
                                    qdDrawNativeAd = drawNativeAd,
                                    ad = ad
                                )
                                // Set before onTaskSuccess so the caller receives a result that
                                // already carries it; it reaches the AdInfo only when
                                // QDSplashDrawFeedsTaskResult.updateAd runs.
                                taskResult.bidPrice = eCPM.divide(
                                    BigDecimal("100"),
                                    2,
                                    RoundingMode.FLOOR
                                )//将eCPM除100设置给QDSplashDrawFeedsTaskResult
                                callback.onTaskSuccess(taskResult)
                            } else {
                                logger.i(AdType.QD, tag,
                                    "奇点Draw开屏广告 无效广告 eCPM=$ecpmInt")
                                callback.onTaskFailure(
                                    QDSplashDrawFeedsTaskResult.withError(
                                        pos = insertedPos,
                                        code = 1357002,
                                        msg = "无效广告",
                                        ad = ad
                                    )
                                )
                            }
                        }else{
                            // A null ad shares code 1357002 with an invalid eCPM; only the message
                            // differs.
                            callback.onTaskFailure(
                                QDSplashDrawFeedsTaskResult.withError(
                                    pos = insertedPos,
                                    code = 1357002,
                                    msg = "广告对象为空",
                                    ad = ad
                                )
                            )
                        }
                    } catch (e: Exception) {
                        logger.i(
                            AdType.QD, tag,
                            "奇点Draw开屏广告加载异常: " + e.message
                        )
                        callback.onTaskFailure(
                            QDSplashDrawFeedsTaskResult.withError(
                                pos = insertedPos,
                                code = 1357006,
                                msg = "广告异常：" + e.message,
                                ad = ad
                            )
                        )
                    }
                }

                // Every SDK load failure maps to 1357000, with the SDK's own code and message kept
                // only inside msg, e.g. "code=null msg=null" when both are null.
                override fun onLoadFail(code: String?, msg: String?) {
                    logger.i(
                        AdType.QD,
                        tag,
                        "onAdFailed code=$code msg=$msg"
                    )

                    callback.onTaskFailure(
                        QDSplashDrawFeedsTaskResult.withError(
                            pos = insertedPos,
                            code = 1357000,
                            msg = "code=$code msg=$msg",
                            ad = ad
                        )
                    )
                }
            })
    }



    /**
     * Returns -1 when no AdInfo is attached, otherwise the AdInfo's own source.
     */
    override fun getAdSource() = ad?.getAdSource() ?: -1

    override fun getName(): String {
        return "$TAG-$slotId"
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }
}
