/*
 * Loads one Kuaishou native ad for a splash placement and reports the outcome through the Task
 * callback. execute checks the slot id and SDK initialization, builds a KsScene from the numeric
 * slot id and asks the SDK load manager for native ads. The listener either rejects the response
 * with an error result or turns its first ad into a success result carrying the SDK ad, the
 * listener list and a bid price. Each failing branch reports one error result with its own code.
 * The splash settings parsed from extra are read once at construction, and the hot-boot flag
 * appears in every log tag.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.kwad.sdk.api.KsScene
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class KSSplashFeedsTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(
    context,
    category,
    insertedPos,
    ad,
    logger
) {
    companion object {
        const val TAG = "KSSplashFeedsTask"
    }

    /**
     * Filled in init from the triple returned by parseSplashSetting: first is stored as the
     * hot-boot flag, second and third as the cold-boot and hot-boot wait times.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Holds the first ad of the latest load response and is assigned before validation, so it also
     * keeps an ad that was then rejected.
     */
    private var ksNativeAd: KsNativeAd? = null
    /**
     * Passed to every success result, which forwards it into SplashAdInfo.
     */
    private val ksNativeAdListeners = ArrayList<KsLoadManager.NativeAdListener>()

    init {
        val splashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }

    override fun execute(callback: Callback) {
        // Prefix for every log line of this run, e.g.
        // "KSSplashFeedsTask-home-pos(3)-hotBoot(false)" for category home at position 3.
        val tag = "${TAG}-${category}-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty id fails at once without touching the SDK; in the else branch the
        // isNullOrEmpty contract smart-casts slotId to String, which lets toLong be called below.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                KSSplashFeedsTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
        } else {
            logger.i(
                AdType.KS, tag, "execute slotId:$slotId initialized:${KSAdManager.isInitialized()}"
            )
            // When the SDK is not initialized, no load is attempted and the task fails with its
            // own code.
            if (KSAdManager.isInitialized()) {
                // The slot id must be numeric text, because toLong throws NumberFormatException
                // otherwise, and this call sits outside the listener's catch.
                val scene = KsScene.Builder(slotId.toLong()).build()
                // A null load manager takes the run branch below and fails the task instead of
                // loading.
                KsAdSDK.getLoadManager()?.let { mgr ->
                    val listener = object : KsLoadManager.NativeAdListener {
                        override fun onError(code: Int, msg: String?) {
                            logger.i(AdType.KS, tag, "快手信息流开屏 onError $code $msg")
                            callback.onTaskFailure(
                                KSSplashFeedsTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357000,
                                    "code=$code msg=$msg"
                                )
                            )
                        }

                        override fun onNativeAdLoad(ads: MutableList<KsNativeAd>?) {
                            logger.i(AdType.KS, tag, "快手信息流开屏 onNativeAdLoad")
                            try {
                                // Only the first ad is used; a null or empty list is a failure
                                // with a distinct code.
                                if (ads != null && ads.size > 0) {
                                    ksNativeAd = ads[0]
                                    val ksAD = ksNativeAd!!
                                    // Worked example: an eCPM of 1234 gives bid 1234 for the
                                    // validity check and setECPMToAD, and bidPrice 1234 / 100 =
                                    // 12.34, kept at two decimals and rounded down.
                                    val ecpm = BigDecimal(ksAD.ecpm)
                                    val bid = ecpm.toInt()
                                    // The isValidSdkAd verdict on ad and bid gates success, so a
                                    // rejected ad ends in failure even though the SDK returned
                                    // data.
                                    if (ad.isValidSdkAd(bid)) {
                                        ad?.setECPMToAD(bid)
                                        callback.onTaskSuccess(
                                            KSSplashFeedsTaskResult.withSuccess(
                                                insertedPos, ksNativeAd, ad, ksNativeAdListeners
                                            ).apply {
                                                // bidPrice is set before the result reaches
                                                // onTaskSuccess, so later updateAd calls can copy it
                                                // onto the AdInfo in use.
                                                bidPrice = ecpm.divide(
                                                    BigDecimal("100"), 2, RoundingMode.FLOOR
                                                )
                                            }
                                        )
                                    } else {
                                        callback.onTaskFailure(
                                            KSSplashFeedsTaskResult.withError(
                                                insertedPos,
                                                ad,
                                                1357000,
                                                "快手开屏信息流 广告对象无效"
                                            )
                                        )
                                    }
                                } else {
                                    callback.onTaskFailure(
                                        KSSplashFeedsTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357002,
                                            "快手开屏信息流 广告数据为空"
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception while reading or pricing the ad becomes a failure
                                // result with the exception message, instead of leaving the
                                // listener.
                                callback.onTaskFailure(
                                    KSSplashFeedsTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357006,
                                        "快手开屏信息流 广告异常 ${e.message}"
                                    )
                                )
                            }
                        }
                    }
                    // execute reports nothing more itself after this call; the outcome arrives
                    // only through the listener.
                    mgr.loadNativeAd(scene, listener)
                } ?: run {
                    callback.onTaskFailure(
                        KSSplashFeedsTaskResult.withError(
                            insertedPos,
                            ad,
                            1357000,
                            "快手开屏信息流 广告加载对象未空"
                        )
                    )
                }
            } else {
                callback.onTaskFailure(
                    KSSplashFeedsTaskResult.withError(insertedPos, ad, 1357003, "快手开屏信息流 广告未初始化")
                )
            }
        }
    }

    /**
     * Returns -1 when there is no AdInfo or its adSource is null.
     */
    override fun getAdSource() = ad?.adSource ?: -1
    override fun getName() = "$TAG-$slotId"
    override fun getSdkSlotId() = slotId
}
