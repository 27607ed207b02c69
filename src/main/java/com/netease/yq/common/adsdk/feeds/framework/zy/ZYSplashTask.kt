/*
 * Loads an Octopus SDK SplashAd for a slot, reports the load result to the task framework as a
 * ZYSplashTaskResult, and does the click and exposure reporting for it. execute runs slot and
 * initialization checks, sets the SDK timeout and creates a SplashAd. The SplashAd's listener does
 * its own tracking and then forwards every SDK callback to each entry of zyAdListeners. That list
 * is passed to the success result.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import android.content.Context
import android.util.Log

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.octopus.ZYAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.octopus.ad.Octopus
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener

import java.math.RoundingMode

import org.json.JSONObject

/**
 * 章鱼SDK加载开屏广告
 */
internal class ZYSplashTask(
    context: Context,
    category: String?,
    insertedPos: Int,
    ad: AdInfo?,
    val slotId: String?,
    extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "ZYSplashTask"
    }

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Assigned when the SplashAd constructor returns; onAdLoaded and onAdShown read it, so those
     * callbacks rely on it being set by the time they run.
     */
    private var zyAd: SplashAd? = null
    /**
     * Receives every SDK callback after this task's own handling; the list is passed to
     * withSuccess on a successful load.
     */
    private var zyAdListeners = ArrayList<SplashAdListener>()

    init {
        // hotBoot and the cold and hot wait times come from the extra JSON; hotBoot selects the
        // timeout and is also fed into the tracking ext strings.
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
        // A null or empty slot fails with 1357001 before the SDK is used.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                ZYSplashTaskResult.withError(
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
            // Set on the Octopus class right before the SplashAd is created, using the hot-boot
            // wait time when hotBoot is true.
            Octopus.setTimeout(if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot)
            zyAd = SplashAd(
                context, slotId, null,
                object : SplashAdListener {
                    override fun onAdCacheLoaded(success: Boolean) {

                    }

                    /**
                     * 开屏点击回调
                     */
                    override fun onAdClicked() {
                        SplashLog.i(AdType.ZY, TAG, "点击 slotId:${ad?.slotId}")

                        // Tracking runs only when an AdInfo exists, while the listeners below are
                        // notified either way. onClick(false) is called on the ad before the event
                        // map is built.
                        ad?.let {
                            it.onClick(false)
                            var trackExtraMap = hashMapOf<String, String>()
                            trackExtraMap["ad_source"] = it.adSource.toString()
                            trackExtraMap["slotId"] = it.slotId
                            trackExtraMap["adCategory"] = it.category
                            trackExtraMap["location"] = it.location
                            trackExtraMap["req_id"] = it.localReqId
                            trackExtraMap["req_uid"] = it.reqUid

                            // The click ext is built from hotBoot and the ad, unlike the exposure
                            // ext, which uses hotBoot plus the SDK's extra info.
                            var ext = AdTrackerUtil.genExtForBoot(hotBoot, ad)
                            trackExtraMap["ext"] = ext
                            // The map goes out as event ad-2, followed by track316.
                            AdTracker.trackEventMap("ad-2", trackExtraMap)
                            AdNewTracker.track316(it)
                            // A core click log with code 200 is written. Then an anonymous
                            // SdkAdClickProcess subclass is given a new click monitor param, the
                            // ad type name and the ad as JSON, and doSdkAdClick is called on it.
                            AdCoreLog.i(
                                it.adModuleType,
                                it.adSubModule,
                                AdEventType.Click,
                                it.localReqId,
                                200,
                                "广告点击成功",
                                it.adInfoJsonStr
                            )

                            // 交给SDK点击处理流程
                            object : SdkAdClickProcess(
                                context,
                                it,
                                AdMonitorParam.newClickBuilder().build(),
                                AdType.ZY,
                                "ad-2",
                                mapOf(
                                    "adTypeName" to AdType.ZY.toName(),
                                    "adInfo" to it.toJsonObject().toString()
                                )
                            ) {}.doSdkAdClick()
                        }

                        // Listeners hear the click only after all the tracking above.
                        for (zyAdListener in zyAdListeners) {
                            zyAdListener.onAdClicked()
                        }
                    }

                    /**
                     * 开屏关闭回调
                     */
                    override fun onAdClosed() {
                        // Closing only forwards to the listeners; no tracking is done here.
                        for (zyAdListener in zyAdListeners) {
                            zyAdListener.onAdClosed()
                        }

                    }

                    /**
                     * 开屏加载失败回调
                     * @param error 加载失败错误码
                     */
                    override fun onAdFailedToLoad(error: Int) {
                        // The SDK error code is reported to the framework first and then forwarded
                        // to the listeners unchanged.
                        callback.onTaskFailure(
                            ZYSplashTaskResult.withError(
                                insertedPos, ad, error, null
                            )
                        )
                        for (zyAdListener in zyAdListeners) {
                            zyAdListener.onAdFailedToLoad(error)
                        }
                    }

                    /**
                     * 开屏加载成功回调
                     */
                    override fun onAdLoaded() {
                        // Price falls back to 0 if zyAd is null. The load succeeds only when zyAd
                        // exists and isValidSdkAd accepts the price.
                        val price = zyAd?.price ?: 0
                        if (zyAd != null && isValidSdkAd(ad, price)) {
                            setECPMToAD(ad, price)
                            val result = ZYSplashTaskResult.withSuccess(
                                insertedPos, zyAd, ad, zyAdListeners
                            )
                            // The price is divided by 100 and floored to two decimals, e.g. 1234
                            // gives 12.34, and is stored on the result as bidPrice.
                            result.bidPrice = price.toBigDecimal().divide(100.toBigDecimal(), 2, RoundingMode.FLOOR)
                            callback.onTaskSuccess(result)
                            // Listeners are told onAdLoaded only after the framework has received
                            // the success result.
                            for (zyAdListener in zyAdListeners) {
                                zyAdListener.onAdLoaded()
                            }
                        } else {
                            // Rejected loads use code 1357000, both for the framework and as the
                            // onAdFailedToLoad code given to the listeners.
                            callback.onTaskFailure(
                                ZYSplashTaskResult.withError(
                                    insertedPos, ad, 1357000, null
                                )
                            )
                            for (zyAdListener in zyAdListeners) {
                                zyAdListener.onAdFailedToLoad(1357000)
                            }
                        }
                    }

                    /**
                     * 开屏曝光回调
                     */
                    override fun onAdShown() {
                        SplashLog.i(AdType.ZY, TAG, "曝光 slotId:${ad?.slotId}")
                        // The base ext depends only on hotBoot. When appendExtraInfo on the
                        // SplashAd returns a value, its string form replaces ext, so the ext sent
                        // with ad-1 carries the SDK's extra fields.
                        var ext =  AdTrackerUtil.genExtForBoot(hotBoot)
                        zyAd?.let {
                            //上报章鱼需要的扩展字段
                            it.appendExtraInfo(ext)?.let {
                                ext = it.toString()
                            }
                        }
                        Log.d(TAG,"章鱼扩展字段=${zyAd?.mediaExtraInfo}")

                        ad?.let {
                            // addShow is called on the ad. Then the same keys as the click map,
                            // plus this ext, are sent as event ad-1.
                            it.addShow()

                            var trackExtraMap = hashMapOf<String, String>()
                            trackExtraMap["ad_source"] = it.adSource.toString()
                            trackExtraMap["slotId"] = it.slotId
                            trackExtraMap["adCategory"] = it.category
                            trackExtraMap["location"] = it.location
                            trackExtraMap["req_id"] = it.localReqId
                            trackExtraMap["req_uid"] = it.reqUid
                            trackExtraMap["ext"] = ext

                            AdTracker.trackEventMap("ad-1", trackExtraMap)
                            // After ad-1, track311_312 and ColdBootUtils.onTrackOnAdShow run,
                            // followed by an exposure log with code 200.
                            AdNewTracker.track311_312(it)
                            ColdBootUtils.onTrackOnAdShow()
                            AdCoreLog.i(
                                it.adModuleType,
                                it.adSubModule,
                                AdEventType.Exposure,
                                it.localReqId,
                                200,
                                "广告曝光",
                                it.adInfoJsonStr
                            )
                        }

                        // As with clicks, listeners are notified even when no AdInfo exists.
                        for (zyAdListener in zyAdListeners) {
                            zyAdListener.onAdShown()
                        }
                    }

                    /**
                     * 倒计时回调
                     * @param leftMillis 剩余毫秒数
                     */
                    override fun onAdTick(leftMillis: Long) {
                        // Countdown ticks are only forwarded, with the remaining milliseconds
                        // unchanged.
                        for (zyAdListener in zyAdListeners) {
                            zyAdListener.onAdTick(leftMillis)
                        }
                    }
                })
            // Runs once the SplashAd exists and passes true to openAdInNativeBrowser.
            zyAd?.openAdInNativeBrowser(true)
        } else {
            // Without SDK initialization no SplashAd is created and the task fails with 1357003.
            callback.onTaskFailure(
                ZYSplashTaskResult.withError(
                    insertedPos,
                    ad,
                    1357003,
                    null
                )
            )
        }
    }
}
