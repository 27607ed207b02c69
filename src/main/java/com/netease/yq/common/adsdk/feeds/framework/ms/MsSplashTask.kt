/*
 * Loads one full-screen Meishu splash ad for a slot and reports the outcome through the Task
 * callback as an MsSplashTaskResult. The constructor reads a hot-boot flag and two wait times from
 * the extra JSON, and execute uses them to pick the loader timeout. execute fails at once if the
 * slot id is missing or the SDK is not initialized. Otherwise it waits for the loader's listener,
 * which checks the ad's ecpm and then reports success or failure. Every outcome goes to the
 * callback first and is then replayed to each listener in msAdListeners.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import android.content.Context

import com.meishu.sdk.core.ad.MsAdSlot
import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventListener
import com.meishu.sdk.core.ad.splash.SplashAdLoader
import com.meishu.sdk.core.utils.AdErrorInfo
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.meishu.MSAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdType

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class MsSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {

        const val TAG = "MSSplashTask"
    }

    /**
     * Chooses which of the two wait times becomes the loader timeout.
     */
    private val hotBoot: Boolean
    /**
     * Outside listeners that get the loader's onAdReady or onAdError after the callback has been
     * told. On success this same list is handed to the result, so later additions are seen there.
     */
    internal val msAdListeners = ArrayList<SplashAdEventListener>()

    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * The parsed setting is a triple: first the hot-boot flag, then the cold-boot wait, then the
     * hot-boot wait.
     */
    init {
        val setting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = setting.first
        waitTimeForColdBoot = setting.second
        waitTimeForHotBoot = setting.third
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? =
            slotId

    override fun getName(): String =
            "MSSplashTask-$slotId"

    override fun execute(callback: Callback) {
        val tag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails with code 1357001 before the SDK is touched. Listeners are
        // not notified on this path.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                MsSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357001,
                    null
                )
            )
            return
        }
        logger.i(AdType.CSJ, tag, "execute slotId:$slotId initialized:${MSAdManager.isInitialized()}")
        // An uninitialized SDK fails with code 1357003, again without notifying msAdListeners.
        if (MSAdManager.isInitialized()) {
            // Requests a single ad sized to the full screen in pixels, with the skip button left
            // visible.
            val adSlot = MsAdSlot.Builder()
                .setPid(slotId)
                .setFetchCount(1)
                .setWidth(AndroidHelper.getScreenWidthPixels())
                .setHeight(AndroidHelper.getScreenHeightPixels())
                .setIsHideSkipBtn(false)
                .build()
            // For example, with hotBoot true the hot-boot wait is used and the cold-boot value is
            // ignored.
            val timeout = if (hotBoot) {
                waitTimeForHotBoot
            } else {
                waitTimeForColdBoot
            }
            val loader = SplashAdLoader(
                context, adSlot,
                object : SplashAdEventListener {
                    // A null error still fails, with fallback code 1357000 and a null message.
                    override fun onAdError(error: AdErrorInfo?) {
                        callback.onTaskFailure(
                            MsSplashTaskResult.withError(
                                insertedPos,
                                ad,
                                error?.code ?: 1357000,
                                error?.message
                            )
                        )
                        // Listeners see the original SDK error object, not the wrapped result.
                        msAdListeners.forEach {
                            it.onAdError(error)
                        }
                    }

                    override fun onAdReady(msAd: ISplashAd<*>?) {
                        val data = msAd?.data
                        val ecpm = data?.ecpm
                        // A missing or non-numeric ecpm counts as 0. For example, "1234.56" gives
                        // ecpmInt 1234 with the fraction dropped, and a bidPrice of 12.34 after
                        // dividing by 100 and flooring to two places.
                        val ecpmDecimal = ecpm?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        val ecpmInt = ecpmDecimal.toInt()
                        // The whole-number ecpm must pass isValidSdkAd. A null ad or a rejected
                        // price both take the 1357002 path.
                        if (msAd != null && ad.isValidSdkAd(ecpmInt)) {
                            // The ecpm is written onto the AdInfo before the result is built, so
                            // the result carries the updated ad.
                            ad.setECPMToAD(ecpmInt)
                            val result = MsSplashTaskResult.withSuccess(insertedPos, msAd, ad, msAdListeners)
                            // The unscaled BigDecimal is used here, not ecpmInt, so fractional
                            // ecpm survives into bidPrice.
                            result.bidPrice = ecpmDecimal.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            callback.onTaskSuccess(result)
                            msAdListeners.forEach {
                                it.onAdReady(msAd)
                            }
                        } else {
                            callback.onTaskFailure(
                                MsSplashTaskResult.withError(
                                    insertedPos,
                                    ad,
                                    1357002,
                                    null
                                )
                            )
                            msAdListeners.forEach {
                                // Listeners get a synthetic LOAD_ERROR with the same 1357002 code
                                // and an empty message.
                                it.onAdError(
                                    AdErrorInfo(
                                        AdErrorInfo.LOAD_ERROR,
                                        1357002,
                                        ""
                                    )
                                )
                            }
                        }
                    }
                },
                timeout
            )
            // Loading is asynchronous: execute returns now, and the result arrives later through
            // the listener above.
            loader.loadAd()
        } else {
            callback.onTaskFailure(
                MsSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }
    }
}
