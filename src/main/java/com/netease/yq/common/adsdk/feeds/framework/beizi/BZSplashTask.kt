/*
 * Loads a Beizi splash ad for one slot and reports the outcome through the task callback, wrapping
 * the loaded SDK object in a BZSplashTaskResult. execute fails at once with its own error codes
 * when the slot id is empty or the SDK manager is not initialized. Otherwise it builds a SplashAd
 * with a listener object and starts loading at screen size. The listener does its own tracking for
 * exposure and click, then relays every SDK callback to bzAdListeners. That is the same list
 * object handed to the success result, so listeners added to it later still get shown, tick, close
 * and click events.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import android.content.Context
import android.util.Log

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.beizi.BZAdManager
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.isValidSdkAd
import com.netease.yq.common.adsdk.feeds.framework.ext.setECPMToAD
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

class BZSplashTask(context: Context,
                   category: String?,
                   insertedPos: Int,
                   ad: AdInfo?,
                   val slotId: String?,
                   extra: JSONObject?,
                   logger: PageWork.Logger) : Task(context, category, insertedPos, ad, logger) {

    /**
     * Assigned in execute; the listener reads it back for ecpm and extra data, and it is handed to
     * the success result.
     */
    private var bzAd: SplashAd? = null
    /**
     * Starts empty and nothing here adds to it; each SDK callback is relayed to whatever listeners
     * it holds at that moment.
     */
    private val bzAdListeners = ArrayList<AdListener>()

    private val hotBoot: Boolean
    private val waitTimeForColdBoot: Int
    private val waitTimeForHotBoot: Int

    /**
     * parseSplashSetting yields a triple: the hot boot flag, then the cold boot and hot boot wait
     * times; parsed once, so every execute uses the same values.
     */
    init {
        val cfg = AggregationAdUtil.parseSplashSetting(extra)
        hotBoot = cfg.first
        waitTimeForColdBoot = cfg.second
        waitTimeForHotBoot = cfg.third
    }

    override fun execute(callback: Callback) {
        val dsp = "BZSplashTask-$category-pos($insertedPos)-hotBoot($hotBoot)"
        // A null or empty slot id fails with code 1357001 without touching the SDK.
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(BZSplashTaskResult.withError(insertedPos, ad, 1357001, null))
            return
        }
        logger.i(AdType.BZ, dsp, "execute slotId:$slotId initialized:${BZAdManager.isInitialized()}")
        if (BZAdManager.isInitialized()) {
            // Example: with hotBoot true, waitTimeForHotBoot becomes the last SplashAd constructor
            // argument; otherwise the cold boot value is used.
            val waitTime = if(hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
            bzAd = SplashAd(context, null, slotId, object : AdListener {
                override fun onAdLoaded() {
                    val ecpm = bzAd?.ecpm ?: 0
                    // A null ad makes this comparison false; only a non-null ad that rejects the
                    // ecpm fails, with 1357002, which the listeners also receive as a load
                    // failure.
                    if (ad?.isValidSdkAd(ecpm) == false) {
                        callback.onTaskFailure(BZSplashTaskResult.withError(insertedPos,ad, 1357002, null))
                        for (l in bzAdListeners) {
                            l.onAdFailedToLoad(1357002)
                        }
                        return
                    } else {
                        ad.setECPMToAD(ecpm)
                    }
                    // The result carries the same listener list, so code handling onTaskSuccess
                    // can register listeners before onAdLoaded is relayed below.
                    val result = BZSplashTaskResult.withSuccess(insertedPos, bzAd, ad, bzAdListeners)
                    try {
                        // The ecpm is divided by 100 to two decimals, rounding down: 1234 becomes
                        // 12.34. On an exception it only logs and bidPrice stays null.
                        result.bidPrice =BigDecimal(ecpm.toString()).divide(BigDecimal("100"), 2, RoundingMode.FLOOR)
                    } catch (e: Exception) {
                        AdLog.e("【元气广告】", "BZSplashTask onAdLoaded ${e.message}")
                    }
                    callback.onTaskSuccess(result)
                    for (l in bzAdListeners) {
                        l.onAdLoaded()
                    }
                }

                override fun onAdShown() {
                    SplashLog.i(AdType.BZ, "BZSplashTask", "曝光 slotId:$slotId reqUid:${ad?.reqUid}")
                    // Ext starts as the boot-mode string and is replaced by the SDK object's extra
                    // info whenever appendExtraInfo yields non-null.
                    var exInfo = AdTrackerUtil.genExtForBoot(hotBoot)
                    val ex = bzAd?.appendExtraInfo(exInfo)?.toString()
                    if (ex != null) {
                        exInfo = ex
                    }
                    Log.d(TAG, "倍孜扩展字段4=${bzAd?.customExtraJsonData}")
                    ad?.apply {
                        // The show is counted and tracked as ad-1, then the cold boot and core
                        // exposure logs are written, all before listeners are told; with no ad,
                        // only the relay runs.
                        this.addShow()
                        AdTracker.trackEventMap("ad-1", mapOf(
                            "ad_source" to adSource.toString(),
                            "slotId" to slotId,
                            "adCategory" to category,
                            "location" to location,
                            "req_id" to localReqId,
                            "req_uid" to reqUid,
                            "ext" to exInfo
                        ))
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(adModuleType, adSubModule, AdEventType.Exposure, localReqId, 200, "广告曝光", adInfoJsonStr)
                    }
                    for (l in bzAdListeners) {
                        l.onAdShown()
                    }
                }

                // The SDK's own error code goes unchanged to both the task callback and the
                // listeners.
                override fun onAdFailedToLoad(errorCode: Int) {
                    callback.onTaskFailure(BZSplashTaskResult.withError(insertedPos, ad, errorCode, null))
                    for (l in bzAdListeners) {
                        l.onAdFailedToLoad(errorCode)
                    }
                }

                // Tick and close do no tracking; they are only relayed.
                override fun onAdTick(millisUnitFinished: Long) {
                    for (l in bzAdListeners) {
                        l.onAdTick(millisUnitFinished)
                    }
                }

                override fun onAdClosed() {
                    for (l in bzAdListeners) {
                        l.onAdClosed()
                    }
                }

                override fun onAdClicked() {
                    SplashLog.i(AdType.BZ, "BZSplashTask", "点击 slotId:$slotId reqUid:${ad?.reqUid}")
                    ad?.apply {
                        // The click is recorded on the ad and tracked as ad-2, with ext built from
                        // the boot mode and this ad. An empty anonymous SdkAdClickProcess subclass
                        // then runs doSdkAdClick.
                        onClick(false)
                        AdTracker.trackEventMap("ad-2", mapOf(
                            "ad_source" to adSource.toString(),
                            "slotId" to slotId,
                            "adCategory" to category,
                            "location" to location,
                            "req_id" to localReqId,
                            "req_uid" to reqUid,
                            "ext" to AdTrackerUtil.genExtForBoot(hotBoot, this@BZSplashTask.ad)
                        ))
                        AdNewTracker.track316(this)
                        AdCoreLog.i(adModuleType, adSubModule, AdEventType.Click, localReqId, 200, "广告点击成功", adInfoJsonStr)
                        val context = this@BZSplashTask.context
                        object : SdkAdClickProcess(context, this, AdMonitorParam.newClickBuilder().build(),
                            AdType.BZ, "ad-2", mapOf("adTypeName" to AdType.BZ.toName(), "adInfo" to toJsonObject().toString())) {
                        }.doSdkAdClick()
                    }
                    // Marked on the splash spy even when ad is null, before listeners hear of the
                    // click.
                    SplashAdSpy.markAdClicked(ad)
                    for (l in bzAdListeners) {
                        l.onAdClicked()
                    }
                }
            }, waitTime)
            // Set on the ad before loadAd starts the request.
            bzAd!!.setSpaceParam(hashMapOf<String, Any>(Pair("materialInfo", 1)))
            // Size is the screen width by the screen height plus the status bar height. Example:
            // 360 by 640 + 24 = 664.
            bzAd!!.loadAd(AndroidHelper.getScreenWidthDip().toInt(),
                AndroidHelper.getScreenHeightDip().toInt() + AndroidHelper.getStatusBarHeightDp())
        } else {
            // An uninitialized SDK manager fails with 1357003, and no SplashAd is created.
            callback.onTaskFailure(BZSplashTaskResult.withError(insertedPos, ad, 1357003, null))
        }
    }

    override fun getName(): String {
        return "BZSplashTask-$slotId"
    }

    override fun getAdSource(): Int {
        // Returns -1 when no ad info is attached.
        return ad?.adSource ?: -1
    }

    override fun getSdkSlotId(): String? {
        return slotId
    }

    companion object {
        const val TAG = "BZSplashTask"
    }
}
