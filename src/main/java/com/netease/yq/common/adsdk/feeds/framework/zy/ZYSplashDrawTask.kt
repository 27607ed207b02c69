/*
 * Loads one Octopus SDK DrawAd splash ad for a slot and reports the outcome to the task framework
 * as a ZYSplashDrawTaskResult. The constructor reads the hot-boot flag and the two wait times from
 * the extra JSON. execute checks the slot and SDK initialization, sets the SDK timeout, and then
 * starts a DrawAd load. The DrawAd's listener turns the loaded response into a priced success
 * result or an error result. The DrawAd is kept in zyDrawAd so the success result can carry it.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.octopus.ZYAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.log.AdType
import com.octopus.ad.DrawAd
import com.octopus.ad.DrawAdListener
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.Octopus

import java.math.RoundingMode

import org.json.JSONObject

/**
 * 章鱼SDK加载原生开屏广告
 */
internal class ZYSplashDrawTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "ZYSplashDrawTask"
    }

    /**
     * Filled once from AggregationAdUtil.parseSplashSetting; hotBoot picks which of the two wait
     * times becomes the SDK timeout.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Set through also before loadAd is called, so it is already assigned when the listener builds
     * the success result.
     */
    private var zyDrawAd: DrawAd? = null

    init {
        val parseSplashSetting = AggregationAdUtil.parseSplashSetting(extra)
        this.hotBoot = parseSplashSetting.first
        this.waitTimeForColdBoot = parseSplashSetting.second
        this.waitTimeForHotBoot = parseSplashSetting.third
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1
    override fun getName(): String = "$TAG-${slotId}"
    override fun getSdkSlotId(): String? = slotId

    override fun execute(callback: Callback) {
        val logTag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot fails at once with code 1357001 and never reaches the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                ZYSplashDrawTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            return
        }
        logger.i(AdType.ZY, logTag, "execute slotId:$slotId initialized:" + ZYAdManager.isInitialized())
        if (ZYAdManager.isInitialized()) {
            // The timeout is set on the Octopus class before the DrawAd is created, so it is in
            // place for the load started just below.
            Octopus.setTimeout(if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot)
            DrawAd(
                context, slotId,
                object : DrawAdListener {
                    override fun onAdLoaded(nativeAdResponse: NativeAdResponse?) {
                        // A null response counts as price 0. The ad passes only if the response
                        // exists and isValidSdkAd accepts the price; otherwise the task fails with
                        // 1357000.
                        val eCPM = nativeAdResponse?.price ?: 0
                        if (nativeAdResponse != null && isValidSdkAd(ad, eCPM)) {
                            ad?.let {
                                setECPMToAD(it, eCPM)
                            }
                            val result = ZYSplashDrawTaskResult.withSuccess(
                                insertedPos,
                                zyDrawAd,
                                nativeAdResponse,
                                ad
                            )
                            // The SDK price is divided by 100 and floored to two decimals, e.g.
                            // 1234 becomes 12.34. ZYSplashDrawTaskResult later copies it onto the
                            // ad in updateAd.
                            result.bidPrice = eCPM.toBigDecimal().divide(100.toBigDecimal(), 2, RoundingMode.FLOOR)
                            callback.onTaskSuccess(result)
                        } else {
                            callback.onTaskFailure(
                                ZYSplashDrawTaskResult.withError(
                                    insertedPos, ad, 1357000, null
                                )
                            )
                        }
                    }

                    // SDK load errors pass their own code through unchanged.
                    override fun onAdFailed(errorCode: Int) {
                        callback.onTaskFailure(
                            ZYSplashDrawTaskResult.withError(
                                insertedPos,
                                ad,
                                errorCode,
                                null
                            )
                        )
                    }
                }).also { zyDrawAd = it }.loadAd()
        } else {
            // Without SDK initialization the task fails with 1357003 and no DrawAd is created.
            callback.onTaskFailure(
                ZYSplashDrawTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }
    }
}
