/*
 * Loads one Octopus splash ad for a reward slot and reports the outcome through the Task callback.
 * The constructor reads the hot-boot flag and the two wait times from extra. execute checks slotId
 * and SDK initialization, then builds a SplashAd whose listener turns SDK events into callback
 * results, tracking events and click handling. After the task's own handling, every SDK event is
 * forwarded to zyAdListeners, which is the same list handed to the success result.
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
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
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

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class ZYRewardSplashTask(context: Context,
                         category: String?,
                         insertedPos: Int,
                         ad: AdInfo?,
                         val slotId: String?,
                         logger: PageWork.Logger, extra: JSONObject?) :
        Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "ZYRewardSplashTask"
    }

    /**
     * Shared with ZYRewardSplashTaskResult; each SDK callback is relayed to every entry after the
     * task's own handling.
     */
    private val zyAdListeners: ArrayList<SplashAdListener> = ArrayList()
    /**
     * Filled from the first, second and third parts of the Triple returned by parseSplashSetting.
     */
    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int
    /**
     * Assigned only once the SplashAd constructor returns; the listener reads it for the price,
     * extra info and success result.
     */
    private var zyAd: SplashAd? = null

    init {
        val setting = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = setting.first
        waitTimeForColdBoot = setting.second
        waitTimeForHotBoot = setting.third
    }

    override fun execute(callback: Callback) {
        val logName = "ZYRewardSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slotId fails at once, before any SDK call.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(ZYRewardSplashTaskResult.withError(insertedPos, ad, 1357001, null))
            return
        }

        logger.i(AdType.ZY, logName, "execute slotId:$slotId initialized:${ZYAdManager.isInitialized()}")
        if (ZYAdManager.isInitialized()) {
            // Picks the hot-boot or cold-boot wait time from the parsed setting and passes it to
            // Octopus before the ad is built.
            Octopus.setTimeout(if(hotBoot) waitTimeForHotBoot else waitTimeForColdBoot)
            zyAd = SplashAd(context, slotId, null, object : SplashAdListener {
                override fun onAdLoaded() {
                    // A missing ad counts as price 0, which is then checked by isValidSdkAd.
                    val price: Int = zyAd?.price ?: 0
                    // Success needs both an ad object and a price that isValidSdkAd accepts;
                    // otherwise the load is reported as a failure.
                    if (zyAd != null && isValidSdkAd(ad, price)) {
                        zyAdListeners.let { listener ->
                            setECPMToAD(ad, price)
                            callback.onTaskSuccess(ZYRewardSplashTaskResult.withSuccess(insertedPos, zyAd, ad, zyAdListeners).apply {
                                // Converts the integer price by dividing by 100 at two decimals,
                                // rounding down; for example, 1234 becomes 12.34.
                                bidPrice = BigDecimal(price.toString()).divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                            })
                            // Listeners learn of the load only after the callback has received the
                            // result.
                            listener.forEach {
                                it.onAdLoaded()
                            }
                        }
                    } else {
                        // A rejected or missing ad is reported with one fixed code, and the
                        // listeners receive the same code.
                        callback.onTaskFailure(ZYRewardSplashTaskResult.withError(insertedPos,
                                ad, 1357000, null))
                        zyAdListeners.forEach {
                            it.onAdFailedToLoad(1357000)
                        }
                    }

                }

                override fun onAdTick(millisUntilFinished: Long) {
                    zyAdListeners.forEach {
                        it.onAdTick(millisUntilFinished)
                    }
                }

                override fun onAdClicked() {
                    // The click is handled only when AdInfo exists: it marks the click, sends the
                    // "ad-2" event with boot-type ext, fires track316, logs it, and runs
                    // SdkAdClickProcess with a click monitor param.
                    SplashLog.i(AdType.ZY, TAG, "点击 slotId:${ad?.slotId}")
                    ad?.let {
                        it.onClick(false)

                        AdTracker.trackEventMap("ad-2", hashMapOf<String, String>(
                                "ad_source" to it.adSource.toString(),
                                "slotId" to it.slotId,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "req_uid" to it.reqUid,
                                "ext" to AdTrackerUtil.genExtForBoot(hotBoot, ad)))
                        AdNewTracker.track316(it)
                        AdCoreLog.i(it.adModuleType, it.adSubModule, AdEventType.Click, it.localReqId, 200, "广告点击成功", it.adInfoJsonStr)

                        object : SdkAdClickProcess(context, it, AdMonitorParam.newClickBuilder().build(), AdType.ZY, "ad-2",
                                mapOf("adTypeName" to AdType.ZY.toName(),
                                        "adInfo" to it.toJsonObject().toString())) {
                        }.doSdkAdClick()
                    }

                    // Listeners are notified even when ad is null.
                    zyAdListeners.forEach {
                        it.onAdClicked()
                    }

                }

                // The cache-load result is ignored and is not forwarded to the listeners.
                override fun onAdCacheLoaded(result: Boolean) {
                }

                override fun onAdShown() {
                    SplashLog.i(AdType.ZY, TAG, "曝光 slotId:${ad?.slotId}")

                    // The ext starts as boot-type info; if zyAd exists, the output of
                    // appendExtraInfo replaces it.
                    var extInfo = AdTrackerUtil.genExtForBoot(hotBoot)

                    extInfo = zyAd?.appendExtraInfo(extInfo)?.toString() ?: extInfo

                    Log.d("ZYSplashTask", "章鱼扩展字段1=${zyAd?.mediaExtraInfo}" )

                    ad?.let {
                        // The show is counted on AdInfo before the "ad-1" exposure event is sent.
                        it.addShow()
                        AdTracker.trackEventMap("ad-1", hashMapOf<String, String>(
                                "ad_source" to it.adSource.toString(),
                                "slotId" to it.slotId,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "req_uid" to it.reqUid,
                                "ext" to extInfo))


                        AdNewTracker.track311_312(it)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(it.adModuleType, it.adSubModule, AdEventType.Exposure, it.localReqId, 200, "广告曝光", it.adInfoJsonStr)

                    }

                    zyAdListeners.forEach {
                        it.onAdShown()
                    }
                }

                override fun onAdClosed() {
                    zyAdListeners.forEach {
                        it.onAdClosed()
                    }
                }

                // The SDK error code is passed unchanged to both the callback and the listeners.
                override fun onAdFailedToLoad(errorCode: Int) {
                    callback.onTaskFailure(ZYRewardSplashTaskResult.withError(insertedPos, ad, errorCode, null))
                    zyAdListeners.forEach {
                        it.onAdFailedToLoad(errorCode)
                    }
                }
            })
            zyAd!!.openAdInNativeBrowser(true)
        } else {
            // When the SDK is not initialized, no SplashAd is built and the task fails with its
            // own code.
            callback.onTaskFailure(ZYRewardSplashTaskResult.withError(insertedPos, ad, 1357003, null))
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        // A null slotId appears in the name as the text "null".
        return "$TAG-$slotId"
    }

    override fun getSdkSlotId(): String? = slotId
}
