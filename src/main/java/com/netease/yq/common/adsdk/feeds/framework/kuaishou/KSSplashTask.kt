/*
 * Loads a Kuaishou full-screen splash ad and reports the outcome through the Task callback as a
 * KSSplashTaskResult. execute rejects a missing slot id or an uninitialized SDK, builds a KsScene
 * sized to the screen in dip and starts loadSplashScreenAd. The listener turns a usable ad into a
 * success result with a bid price and anything else into a failure. Splash settings from extra are
 * parsed once at construction, and the hot-boot flag is part of each log tag.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import android.content.Context

import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsSplashScreenAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.kuaishou.KSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdType

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class KSSplashTask(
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
        const val TAG = "KSSplashTask"
    }

    /**
     * Taken in init from the triple returned by parseSplashSetting, in the order flag, cold-boot
     * wait, hot-boot wait.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Set to the loaded splash ad before validation, so it keeps the last ad the SDK returned even
     * if that ad was rejected.
     */
    private var ksAd: KsSplashScreenAd? = null
    /**
     * Handed to every success result alongside ksAd.
     */
    private val ksAdListeners = ArrayList<KsLoadManager.SplashScreenAdListener>()

    init {
        val splashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }

    override fun execute(callback: Callback) {
        val tag = "${TAG}-${category}-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty id fails right away with no message; otherwise the isNullOrEmpty
        // contract smart-casts slotId to String for the toLong call below.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                KSSplashTaskResult.withError(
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
            // Without initialization no SDK call is made, and the task fails with its own code.
            if (KSAdManager.isInitialized()) {
                // toInt truncates the screen size in dip to whole numbers, so 392.7 becomes 392;
                // the slot id must be numeric text, or toLong throws here.
                val scene =
                    KsScene.Builder(slotId.toLong()).width(AndroidHelper.getScreenWidthDip().toInt())
                        .height(AndroidHelper.getScreenHeightDip().toInt())
                        .build()
                // When the SDK returns no load manager, the run branch reports failure instead.
                KsAdSDK.getLoadManager()?.let { mgr ->
                    val listener = object : KsLoadManager.SplashScreenAdListener {
                        override fun onError(code: Int, msg: String?) {
                            logger.i(AdType.KS, tag, "快手开屏 onError $code $msg")
                            callback.onTaskFailure(
                                KSSplashTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357000,
                                    "快手开屏 onError $code $msg"
                                )
                            )
                        }

                        override fun onSplashScreenAdLoad(splashAd: KsSplashScreenAd?) {
                            logger.i(AdType.KS, tag, "快手开屏 onSplashScreenAdLoad")
                            // apply returns the ad itself, so the run branch below runs only when
                            // the SDK passes null.
                            splashAd?.apply {
                                ksAd = this
                                // An eCPM of 2599 yields bid 2599 for validation and setECPMToAD,
                                // and bidPrice 25.99, which is the eCPM divided by 100 at two
                                // decimals and rounded down.
                                val ecpm = BigDecimal(this.ecpm)
                                val bid = ecpm.toInt()
                                // The isValidSdkAd verdict on ad and bid gates success, so a
                                // rejected ad ends in failure even though the SDK delivered one.
                                if (ad.isValidSdkAd(bid)) {
                                    ad?.setECPMToAD(bid)
                                    // bidPrice is attached to the result before the callback sees
                                    // it.
                                    callback.onTaskSuccess(KSSplashTaskResult.withSuccess(insertedPos, ksAd, ad, ksAdListeners).apply {
                                        bidPrice = ecpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                    })
                                } else {
                                    callback.onTaskFailure(
                                        KSSplashTaskResult.withError(
                                            insertedPos,
                                            ad,
                                            1357000,
                                            "快手开屏 无效广告"
                                        )
                                    )
                                }
                            } ?: run {
                                callback.onTaskFailure(
                                    KSSplashTaskResult.withError(
                                        insertedPos,
                                        ad,
                                        1357000,
                                        "快手开屏 广告对象为空"
                                    )
                                )
                            }
                        }

                        // Only logged; the request result plays no part in success or failure.
                        override fun onRequestResult(p0: Int) {
                            logger.i(AdType.KS, tag, "快手开屏 onRequestResult $p0")
                        }
                    }
                    mgr.loadSplashScreenAd(scene, listener)
                } ?: run {
                    callback.onTaskFailure(
                        KSSplashTaskResult.withError(
                            insertedPos,
                            ad,
                            1357000,
                            "快手开屏 广告加载对象为空"
                        )
                    )
                }
            } else {
                callback.onTaskFailure(
                    KSSplashTaskResult.withError(insertedPos, ad, 1357003, "快手开屏 广告未初始化")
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
