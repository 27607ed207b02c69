/*
 * Loads one full-screen splash ad from the Meishu SDK for a slot and reports the outcome to the
 * task callback. The constructor reads the splash settings from extra once: whether this is a hot
 * boot, and a wait time for cold and for hot boot. execute fails at once when the slot is empty or
 * the SDK is not initialized. Otherwise it passes the matching wait time to the loader, whose
 * listener reports an SDK error or checks the returned ecpm. On success the ecpm goes onto the ad,
 * and the result also carries that price divided by 100.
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
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

class MSRewardSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    logger: PageWork.Logger,
    extra: JSONObject?
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "MsRewardSplashTask"
    }

    // region 美数广告参数
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int // 冷启时调用设置的参数
    private val waitTimeForHotBoot: Int // 热启时调用设置的参数

    /**
     * Runs once at construction, so hot boot and both wait times stay fixed for this task; the
     * result of parseSplashSetting is read as three parts in order.
     */
    init {
        val setting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = setting.first
        waitTimeForColdBoot = setting.second
        waitTimeForHotBoot = setting.third
    }
    // endregion

    override fun getAdSource(): Int {
        // Falls back to -1 when the task was built without ad info.
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getName(): String {
        return "MsRewardSplashTask-$slotId"
    }

    override fun execute(callback: Callback) {
        val tag = "$TAG-${category}-pos($insertedPos)-hotBoot($hotBoot)"

        // A null or empty slot fails with code 1357001 before the SDK is touched, so no loader is
        // created.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                MSRewardSplashTaskResult.withError(insertedPos, ad, 1357001, null)
            )
            return
        }

        logger.i(AdType.CSJ, tag, "execute slotId:${slotId} initialized:${MSAdManager.isInitialized()}")
        if (MSAdManager.isInitialized()) {
            // Requests a single ad sized to the full screen in pixels, with video muted and the
            // skip button hidden.
            val adSlot = MsAdSlot.Builder()
                .setPid(slotId) // 广告id
                .setFetchCount(1) // 加载广告数量
                .setWidth(AndroidHelper.getScreenWidthPixels()) // 宽度
                .setHeight(AndroidHelper.getScreenHeightPixels()) // 高度
                .setVideoMute(true)
                .setIsHideSkipBtn(true)
                .build()

            // Only the wait time for the current boot kind reaches the loader; for example,
            // hotBoot false with a cold wait time of 3000 passes 3000.
            val timeOut = if (hotBoot) {
                waitTimeForHotBoot
            } else {
                waitTimeForColdBoot
            }

            // 创建开屏广告加载器
            SplashAdLoader(
                context,
                adSlot,
                object : SplashAdEventListener {
                    override fun onAdError(msAdError: AdErrorInfo?) {
                        // A null error object still reports a failure, with code 1357000 and a
                        // null message.
                        val errorCode = msAdError?.code ?: 1357000
                        val errorMsg = msAdError?.message
                        callback.onTaskFailure(
                            MSRewardSplashTaskResult.withError(insertedPos, ad, errorCode, errorMsg)
                        )
                    }

                    override fun onAdReady(wrap: ISplashAd<*>?) {
                        // A missing ecpm is read as "0". Text that is not a plain number is also
                        // read as 0.
                        val ecpm = wrap?.data?.ecpm ?: "0"
                        val bigDecimalEcpm = ecpm.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        // The integer ecpm drops the fraction, so "1234.56" becomes 1234 for the
                        // validity check and setECPMToAD.
                        val ecpmInt = bigDecimalEcpm.toInt()
                        // A success needs a non-null ad object and an ecpm that isValidSdkAd
                        // accepts; anything else fails with code 1357002.
                        if (wrap != null && isValidSdkAd(ad, ecpmInt)) {
                            setECPMToAD(ad, ecpmInt)
                            val result = MSRewardSplashTaskResult.withSuccess(insertedPos, wrap, ad).apply {
                                // 出价以元为单位，保留两位小数
                                this.bidPrice = bigDecimalEcpm.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            }
                            callback.onTaskSuccess(result)
                        } else {
                            callback.onTaskFailure(
                                MSRewardSplashTaskResult.withError(insertedPos, ad, 1357002, null)
                            )
                        }
                    }
                },
                timeOut
            ).loadAd()
        } else {
            // When the SDK is not initialized, the task fails with code 1357003 and no load is
            // attempted.
            callback.onTaskFailure(
                MSRewardSplashTaskResult.withError(insertedPos, ad, 1357003, null)
            )
        }
    }
}
