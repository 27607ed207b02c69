/*
 * Requests a Baidu splash ad for one slot as a Task and reports the outcome through the Task
 * callback. The constructor reads a hot/cold boot flag and two wait times from extra. execute
 * picks the matching wait time as the SDK timeout, creates a SplashAd with an anonymous listener
 * and calls load. That listener turns the loaded ad's ecpm into a success or failure result, and
 * records clicks and exposures to the trackers and logs. It forwards each SDK event to
 * bdAdListeners, the same list instance handed to a success result. Codes 1357000 to 1357006 tell
 * the failure paths apart.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import android.content.Context
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.baidu.BDAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A null or empty slotId makes execute fail at once with code 1357001, without any SDK call.
 */
class BDSplashTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    val slotId: String?, extra: JSONObject?,
    logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "BDSplashTask"
    }

    /**
     * Assigned in execute before load() is called, so onADLoaded can read ecpmLevel from it when
     * the SDK reports the load.
     */
    private var bdAd: SplashAd? = null
    /**
     * Each SDK callback is passed on to these listeners only after this task has done its own
     * logging, tracking and callback work.
     */
    private val bdAdListeners = ArrayList<SplashInteractionListener>()

    /**
     * 是否为热启
     */
    private val hotBoot: Boolean
    /**
     * 冷启等待时长
     */
    private val waitTimeForColdBoot: Int
    /**
     * 热启等待时长
     */
    private val waitTimeForHotBoot: Int

    /**
     * parseSplashSetting returns three values that are destructured by position: hot boot flag,
     * cold boot wait, then hot boot wait. Changing that order would swap the two timeouts.
     */
    init { // 解析配置
        val (hotBoot, waitTimeForColdBoot, waitTimeForHotBoot)
                = AggregationAdUtil.parseSplashSetting(extra)
        this.hotBoot = hotBoot
        this.waitTimeForColdBoot = waitTimeForColdBoot
        this.waitTimeForHotBoot = waitTimeForHotBoot
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    override fun getName(): String {
        return "BDSplashTask-${slotId}"
    }

    override fun execute(callback: Callback) {
        // For example, category "splash", insertedPos 0 and a cold boot give the tag
        // "BDSplashTask-splash-pos(0)-hotBoot(false)".
        val tag = "$TAG-$category-pos($insertedPos)-hotBoot($hotBoot)"

        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                BDSplashTaskResult.withError(
                    insertedPos, ad, 1357001,
                    null
                )
            )
            return
        }

        logger.i(
            AdType.BD,
            tag,
            "execute slotId:$slotId initialized:${BDAdManager.isInitialized()}"
        )

        // If the Baidu SDK manager is not initialized, no request is made and the task fails with
        // 1357003.
        if (BDAdManager.isInitialized()) {
            // 加载广告
            val timeout = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
            // The wait time is passed to the SDK as a string extra: with hotBoot true and
            // waitTimeForHotBoot 3000, "timeout" is "3000".
            val request = RequestParameters.Builder()
                .addExtra("timeout", "$timeout")
                .build()

            // The result is stored in bdAd before load() runs, so the callbacks below can reach
            // the ad through this field.
            bdAd = SplashAd(
                context, slotId, request,
                object : SplashInteractionListener {
                    override fun onAdSkip() {
                        logger.i(AdType.BD, tag, "onAdSkip")
                        for (listener in bdAdListeners) {
                            listener.onAdSkip()
                        }
                    }

                    override fun onAdCacheFailed() {
                        logger.i(AdType.BD, tag, "onAdCacheFailed")
                        for (listener in bdAdListeners) {
                            listener.onAdCacheFailed()
                        }
                    }

                    override fun onAdPresent() {
                        logger.i(AdType.BD, tag, "onAdPresent")
                        for (listener in bdAdListeners) {
                            listener.onAdPresent()
                        }
                    }

                    override fun onADLoaded() {
                        try {
                            // ecpmLevel is parsed from a string. A null or non-numeric value
                            // throws here and ends up in the catch below as failure 1357006.
                            val decimal = BigDecimal(bdAd?.ecpmLevel)
                            // toInt drops the fraction, so "1234.7" gives an eCPM of 1234 for the
                            // validity check and for the value stored on the ad.
                            val eCPM = decimal.toInt()
                            logger.i(AdType.BD, tag, "百度开屏广告 onADLoaded eCPM=$eCPM")
                            // The outcome of isValidSdkAd decides between the success path and the
                            // 1357002 failure.
                            if (ad.isValidSdkAd(eCPM)) {
                                logger.i(AdType.BD, tag, "百度开屏广告加载")
                                ad?.setECPMToAD(eCPM)
                                // The callback receives the result before the listeners get
                                // onADLoaded.
                                callback.onTaskSuccess(
                                    BDSplashTaskResult.withSuccess(
                                        insertedPos,
                                        bdAd, ad, bdAdListeners
                                    ).apply {
                                        // bidPrice is the raw ecpm divided by 100 and floored to
                                        // two decimals: "1234" gives 12.34, and "1234.56"
                                        // (12.3456) also gives 12.34.
                                        bidPrice = decimal.divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                                    })

                                for (listener in bdAdListeners) {
                                    listener.onADLoaded()
                                }
                            } else {
                                logger.i(AdType.BD, tag, "百度开屏广告 无效广告")
                                callback.onTaskFailure(
                                    BDSplashTaskResult.withError(
                                        insertedPos, ad,
                                        1357002, "无效广告"
                                    )
                                )
                                for (listener in bdAdListeners) {
                                    listener.onAdFailed("无效广告")
                                }
                            }
                        } catch (e: Exception) {
                            logger.i(AdType.BD, tag, "百度开屏广告加载异常: ${e.message}")
                            callback.onTaskFailure(
                                BDSplashTaskResult.withError(
                                    insertedPos, ad,
                                    1357006,
                                    "广告异常：${e.message}"
                                )
                            )
                            for (listener in bdAdListeners) {
                                listener.onAdFailed("百度开屏广告加载异常")
                            }
                        }
                    }

                    override fun onAdDismissed() {
                        logger.i(AdType.BD, tag, "onAdDismissed")
                        for (listener in bdAdListeners) {
                            listener.onAdDismissed()
                        }
                    }

                    // A failure reported by the SDK is passed on as 1357000, with the SDK's
                    // message as the error text.
                    override fun onAdFailed(message: String?) {
                        logger.i(AdType.BD, tag, "onAdFailed $message")
                        callback.onTaskFailure(BDSplashTaskResult.withError(
                            insertedPos, ad, 1357000, message))
                        for (listener in bdAdListeners) {
                            listener.onAdFailed(message)
                        }
                    }

                    // Click tracking only runs when an ad is attached; the listeners receive
                    // onAdClick either way.
                    override fun onAdClick() {
                        logger.i(AdType.BD, tag, "onAdClick")
                        SplashLog.i(AdType.BD, TAG, "点击 slotId:${ad?.slotId}")
                        ad?.let {
                            it.onClick(false)

                            // The click event "ad-2" builds its ext from genExtForBoot with both
                            // the boot flag and the ad. The exposure event uses the boot flag
                            // only.
                            AdTracker.trackEventMap(
                                "ad-2",
                                hashMapOf<String, String>(
                                    Pair("ad_source", "${it.adSource}"),
                                    Pair("slotId", it.slotId),
                                    Pair("adCategory", it.category),
                                    Pair("location", it.location),
                                    Pair("req_id", it.localReqId),
                                    Pair("req_uid", it.reqUid),
                                    Pair("ext", AdTrackerUtil.genExtForBoot(hotBoot, ad))
                                )
                            )
                            // The click is reported to the old tracker, AdNewTracker and AdCoreLog
                            // in turn, and then to the SDK click process.
                            AdNewTracker.track316(it)

                            // 新日志打点
                            // 广告事件日志
                            AdCoreLog.i(
                                it.adModuleType,
                                it.adSubModule,
                                AdEventType.Click,
                                it.localReqId,
                                200,
                                "广告点击成功",
                                it.adInfoJsonStr
                            )

                            // 调用点击方法
                            object: SdkAdClickProcess(context, it, AdMonitorParam.newClickBuilder().build(),
                                AdType.BD, "ad-2",
                                mapOf(
                                    Pair("adTypeName", AdType.BD.toName()),
                                    Pair("adInfo", it.toJsonObject().toString())
                                )
                            ){}.doSdkAdClick()
                        }
                        for (listener in bdAdListeners) {
                            listener.onAdClick()
                        }
                    }

                    override fun onLpClosed() {
                        logger.i(AdType.BD, tag, "onLpClosed")
                        for (listener in bdAdListeners) {
                            listener.onLpClosed()
                        }
                    }

                    // Exposure follows the same pattern as click: tracking only for a non-null ad,
                    // then forwarding to the listeners.
                    override fun onAdExposed() {
                        logger.i(AdType.BD, tag, "onAdExposed")
                        SplashLog.i(AdType.BD, TAG, "曝光 slotId:$slotId reqUid:${ad?.reqUid}")

                        // ext is computed before the null check on ad, so it is built even when no
                        // ad is attached.
                        val ext = AdTrackerUtil.genExtForBoot(hotBoot)
                        ad?.let {
                            // The show is counted on the ad before any tracking event is sent.
                            it.addShow()

                            //sdk原参数
                            AdTracker.trackEventMap(
                                "ad-1",
                                hashMapOf<String, String>(
                                    Pair("ad_source", "${it.adSource}"),
                                    Pair("slotId", it.slotId),
                                    Pair("adCategory", it.category),
                                    Pair("location", it.location),
                                    Pair("req_id", it.localReqId),
                                    Pair("req_uid", it.reqUid),
                                    Pair("ext", ext)
                                )
                            )

                            // Next come the 311/312 tracker event, the cold-boot show hook and the
                            // exposure log. ColdBootUtils is called for hot starts as well, since
                            // nothing here checks hotBoot.
                            AdNewTracker.track311_312(it)
                            
                            ColdBootUtils.onTrackOnAdShow()

                            // 广告事件日志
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
                        for (listener in bdAdListeners) {
                            listener.onAdExposed()
                        }
                    }

                    override fun onAdCacheSuccess() {
                        logger.i(AdType.BD, tag, "onAdCacheSuccess")
                        for (listener in bdAdListeners) {
                            listener.onAdCacheSuccess()
                        }
                    }

                })

            // load() starts the request; the result then arrives through the listener methods
            // above.
            bdAd?.load()
        }
        else {
            // Uninitialized SDK path: the failure has code 1357003 and no message.
            callback.onTaskFailure(
                BDSplashTaskResult.withError(
                    insertedPos, ad, 1357003,
                    null))
        }
    }
}
