/*
 * Loads one Sigmob native ad for a splash-feed slot and reports the outcome to a Task.Callback as
 * a SigmobSplashFeedTaskResult. execute first checks the slot id and SDK initialization, then
 * builds a WindNativeUnifiedAd with the configured user id, attaches a load listener and calls
 * loadAd. The listener takes the first returned ad, parses its eCPM, and uses it for the validity
 * check, for the eCPM written to the AdInfo and for the bid price on the result. Each early exit
 * and each listener callback reports through onTaskSuccess or onTaskFailure.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.sigmob.SigmobAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeAdRequest
import com.sigmob.windad.natives.WindNativeUnifiedAd

import org.json.JSONObject

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @description：Sigmob拿广告
 */
class SigmobSplashFeedTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) :
    Task(context, category, insertedPos, ad, logger) {
    /**
     * Kept as a field so the same loader instance can be handed to the success result together
     * with its ad data; it stays null until execute passes both guards.
     */
    private var windNativeUnifiedAd: WindNativeUnifiedAd? = null
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    init {
        // Splash settings come from extra as a triple: first is the hot-boot flag, second and
        // third are the cold-boot and hot-boot wait times.
        val parseSplashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = parseSplashSetting.first
        waitTimeForColdBoot = parseSplashSetting.second
        waitTimeForHotBoot = parseSplashSetting.third
    }

    override fun execute(callback: Task.Callback) {
        // The tag combines category, position and the hot-boot flag so log lines from different
        // tasks can be told apart.
        val tag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails at once with 1357001, and no request is made.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                SigmobSplashFeedTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
        } else {
            logger.i(
                AdType.SIGMOB,
                tag,
                "execute slotId:$slotId initialized:${SigmobAdManager.isInitialized()}"
            )
            // Without an initialized SDK no request is built, and the task fails with 1357003 in
            // the else branch.
            if (SigmobAdManager.isInitialized()) {
                val wAdRequest = WindNativeAdRequest(slotId, YQAdSdk.sConfig.userId, null)
                windNativeUnifiedAd = WindNativeUnifiedAd(wAdRequest)
                // The listener is attached before loadAd so that the load outcome is delivered to
                // it; both of its callbacks report to the same task callback.
                windNativeUnifiedAd?.setNativeAdLoadListener(
                    object : WindNativeUnifiedAd.WindNativeAdLoadListener {

                        override fun onAdError(error: WindAdError?, placementId: String?) {
                            AdLog.e(
                                TAG,
                                "sigmob 开屏信息流 onAdError  ${error?.errorCode} ${error?.message}"
                            )
                            // SDK load errors map to 1357006, with the SDK's error code and
                            // message joined as the result message; a null error yields the text
                            // "null null".
                            callback.onTaskFailure(
                                SigmobSplashFeedTaskResult.withError(
                                    insertedPos, ad, 1357006,
                                    "${error?.errorCode} ${error?.message}"
                                )
                            )
                        }

                        override fun onAdLoad(adList: MutableList<WindNativeAdData>?, placementId: String?) {
                            AdLog.e(TAG, "sigmob 开屏信息流 onAdLoad  $placementId")
                            try {
                                // Only the first ad is used. An empty list throws
                                // IndexOutOfBoundsException, and a null list leaves this null;
                                // both cases end in the catch below.
                                val windNativeAdData: WindNativeAdData? = adList?.get(0)
                                // ecpm is parsed from the SDK's string value, so a null or
                                // non-numeric value throws and becomes a 1357006 failure in the
                                // catch.
                                val ecpm = BigDecimal(windNativeAdData?.ecpm)
                                // toInt drops the fraction, so 1234.56 becomes 1234; that integer
                                // is what the validity check and the AdInfo receive.
                                val eCPM = ecpm.toInt()
                                logger.i(AdType.SIGMOB, tag, "sigmob 开屏信息流 eCPM=$eCPM")
                                if (isValidSdkAd(ad, eCPM)) {
                                    logger.i(
                                        AdType.SIGMOB, tag, "sigmob 开屏信息流"
                                    )
                                    ad?.setECPMToAD(eCPM)
                                    val result = SigmobSplashFeedTaskResult.withSuccess(
                                        insertedPos,
                                        windNativeAdData,
                                        windNativeUnifiedAd,
                                        ad
                                    )
                                    // The bid price is the eCPM divided by 100 to two decimals,
                                    // rounded down, so 1234.56 gives 12.34; the result later
                                    // copies it onto the AdInfo in updateAd.
                                    result.bidPrice = ecpm.divide(
                                        BigDecimal("100"),
                                        2,
                                        RoundingMode.FLOOR
                                    )
                                    callback.onTaskSuccess(result)
                                } else {
                                    logger.i(
                                        AdType.SIGMOB, tag, "sigmob开屏信息流 无效广告"
                                    )
                                    // Ads rejected by isValidSdkAd fail with 1357002.
                                    callback.onTaskFailure(
                                        SigmobSplashFeedTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357002,
                                            "无效广告"
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception while reading or checking the ad becomes a 1357006
                                // failure instead of leaving the SDK callback.
                                AdLog.d(TAG, "sigmob开屏信息流 exception:${e.message}")
                                callback.onTaskFailure(
                                    SigmobSplashFeedTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357006,
                                        "广告异常"
                                    )
                                )
                            }
                        }
                    }
                )
                // Requests one ad; its outcome arrives only through the listener set above.
                windNativeUnifiedAd?.loadAd(1)
            } else {
                callback.onTaskFailure(
                    SigmobSplashFeedTaskResult.withError(
                        insertedPos,
                        ad,
                        1357003,
                        null
                    )
                )
            }
        }
    }

    override fun getName(): String {
        // A null slotId appears in the name as "null".
        return TAG + "-" + this.slotId
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was given.
        return this.ad?.getAdSource() ?: -1
    }

    companion object {
        const val TAG = "SigmobSplashFeedTask"
    }
}
