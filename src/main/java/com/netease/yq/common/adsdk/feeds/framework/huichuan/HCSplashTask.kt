/*
 * Requests one splash ad for a slot from the SDK and reports success or failure to the Task
 * callback, depending on whether the SDK raises its load or error event. Before any request it
 * fails at once on a missing slot id or an uninitialized HCAdManager. The anonymous listener
 * settles the task and also relays every SDK event to hcAdListeners. That same list goes into the
 * success result, so whoever holds the result reaches the live ad events through it. Boot settings
 * are parsed from extra once, at construction.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.huichuan.HCAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.elravo.api.AdError
import com.elravo.api.IInteractionInfo
import com.elravo.api.SplashAd
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class HCSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger,
) : Task(
    context,
    category,
    insertedPos,
    ad,
    logger
) {

    companion object {
        const val TAG = "HCSplashTask"
    }

    /**
     * Passed as the same instance into the success result, and each relay below iterates it when
     * the event arrives; while it is empty, the relays do nothing.
     */
    private val hcAdListeners = ArrayList<SplashAd.InteractionSplashAdListener>()

    /**
     * Set whenever onAdLoaded delivers a non-null ad, before validation, so it can hold an ad that
     * was then rejected.
     */
    private var hcAd: SplashAd? = null

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * parseSplashSetting returns a triple that is unpacked in order into hotBoot,
     * waitTimeForColdBoot and waitTimeForHotBoot; these vals have no initializers, so they must be
     * assigned here.
     */
    init {
        val splashSetting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = splashSetting.first
        waitTimeForColdBoot = splashSetting.second
        waitTimeForHotBoot = splashSetting.third
    }


    override fun execute(callback: Callback) {
        val flag = "HCSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails immediately with code 1357001 and no message, before
        // anything is logged or requested.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                HCSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            return
        }
        logger.i(
            AdType.HC,
            flag,
            "execute slotId:$slotId initialized:${HCAdManager.isInitialized()}"
        )
        // Without initialization no request is made, and the else branch fails with 1357003.
        if (HCAdManager.isInitialized()) {
            SplashAd.getAd(context, slotId, object : SplashAd.InteractionSplashAdListener {

                override fun onAdClicked(ad: SplashAd?) {
                    AdLog.d(TAG, "汇川开屏广告onAdClicked")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdClicked(ad)
                    }
                }

                override fun onAdError(error: AdError?) {
                    AdLog.d(TAG, "汇川开屏广告onAdError:${error?.errorCode} ${error?.errorMessage}")
                    // The task failure is reported before the relay, so listeners see the error
                    // only after the callback has run.
                    callback.onTaskFailure(
                        HCSplashTaskResult.withError(
                            insertedPos,
                            ad,
                            1357000,
                            "汇川开屏广告onAdError:${error?.errorCode} ${error?.errorMessage}"
                        )
                    )
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdError(error)
                    }
                }

                override fun onAdInteractionClick(ad: SplashAd, info: IInteractionInfo?) {
                    AdLog.d(TAG, "汇川开屏广告onAdInteractionClick")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdInteractionClick(ad, info)
                    }
                }

                override fun onAdInteractionEnd(ad: SplashAd) {
                    AdLog.d(TAG, "汇川开屏广告onAdInteractionEnd")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdInteractionEnd(ad)
                    }
                }

                override fun onAdInteractionStart(ad: SplashAd, info: IInteractionInfo?) {
                    AdLog.d(TAG, "汇川开屏广告onAdInteractionStart")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdInteractionStart(ad, info)
                    }
                }

                override fun onAdJumpUrl(ad: SplashAd, url: String?) {
                    AdLog.d(TAG, "汇川开屏广告onAdJumpUrl $url")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdJumpUrl(ad, url)
                    }
                }

                override fun onAdLoaded(ad: SplashAd?) {
                    AdLog.d(TAG, "汇川开屏广告onAdLoaded")
                    if (ad != null) {
                        hcAd = ad
                        // The SDK price is taken as a BigDecimal, and toInt drops any fraction;
                        // that integer is what validation and the eCPM use. For a price of 1234
                        // the integer is 1234.
                        val originBidPrice = BigDecimal(ad.price)
                        val originBidPriceInt = originBidPrice.toInt()
                        // isValidSdkAd judges the task's ad together with the integer price. On
                        // rejection the loaded ad still sits in hcAd, but the task fails with
                        // 1357000.
                        if (isValidSdkAd(this@HCSplashTask.ad, originBidPriceInt)) {
                            this@HCSplashTask.ad?.apply {
                                setECPMToAD(originBidPriceInt)
                            }
                            // The live listener list goes into the result so that its SplashAdInfo
                            // carries it.
                            val hcAdResult = HCSplashTaskResult.withSuccess(
                                insertedPos,
                                hcAd,
                                this@HCSplashTask.ad,
                                hcAdListeners
                            )
                            // Stores the price divided by 100, floored to two decimals: 1234
                            // becomes 12.34 and 5 becomes 0.05. The result's updateAd later pushes
                            // this value onto the ad.
                            hcAdResult.bidPrice = originBidPrice.divide(
                                BigDecimal("100"),
                                2,
                                RoundingMode.FLOOR
                            )
                            callback.onTaskSuccess(hcAdResult)

                        } else {
                            callback.onTaskFailure(
                                HCSplashTaskResult.withError(
                                    insertedPos,
                                    this@HCSplashTask.ad,
                                    1357000,
                                    "快手开屏 无效广告"
                                )
                            )
                        }
                    } else {
                        // A null loaded ad fails with 1357000 and leaves hcAd untouched.
                        callback.onTaskFailure(
                            HCSplashTaskResult.withError(
                                insertedPos,
                                this@HCSplashTask.ad,
                                1357000,
                                "快手开屏 广告对象为空"
                            )
                        )
                    }
                    // Relayed on every outcome of this callback, failure branches included, and
                    // always after the task callback has fired.
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdLoaded(ad)
                    }
                }

                override fun onAdShown(ad: SplashAd?) {
                    AdLog.d(TAG, "汇川开屏广告onAdShown")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdShown(ad)
                    }
                }

                override fun onAdSkip(ad: SplashAd?) {
                    AdLog.d(TAG, "汇川开屏广告onAdSkip")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdSkip(ad)
                    }
                }

                override fun onAdTimeOver(ad: SplashAd?) {
                    AdLog.d(TAG, "汇川开屏广告onAdTimeOver")
                    for (hcAdListener in hcAdListeners) {
                        hcAdListener.onAdTimeOver(ad)
                    }
                }
            })
        } else {
            callback.onTaskFailure(
                HCSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    "汇川开屏 广告未初始化"
                )
            )
        }


    }

    /**
     * Returns -1 when the task has no ad.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * A null slot id appears as the text null in the name.
     */
    override fun getName(): String {
        return "HCSplashTask-$slotId"
    }

    override fun getSdkSlotId(): String? = slotId

}
