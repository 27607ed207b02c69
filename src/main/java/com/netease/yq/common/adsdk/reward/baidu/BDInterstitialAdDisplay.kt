/*
 * Shows a preloaded Baidu express interstitial ad inside the reward-ad flow and turns its
 * callbacks into tracking events and OnWatchListener calls. show() attaches a listener to the ad
 * and then shows it. On exposure the listener records the show, resets the reward state and starts
 * a one-second countdown on a main-thread handler. When the countdown runs out,
 * triggerRewardIfNecessary grants the reward once for that exposure. On close, the watched flag
 * decides between success and abort, and the ad is destroyed half a second later. The handler, the
 * countdown fields and the two flags are shared across these callbacks, which all expect to run on
 * the main thread.
 */
package com.netease.yq.common.adsdk.reward.baidu

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

class BDInterstitialAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) : RewardAdDisplay(context, rewardAdInfo, listener) {
    /**
     * Posts to the main looper, so the countdown ticks and the delayed destroy run on the UI
     * thread; clearing it with null removes every pending tick.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val bzBDExpressInterstitialAd: ExpressInterstitialAd? = rewardAdInfo.bdExpressInterstitialAd
    private var startShowTimeInMillis = 0L
    /**
     * Derived in onADExposed from the ad's minShowSec; for example, 5 seconds becomes 5000, and a
     * missing value becomes 0.
     */
    private var minShowSecToMillis = 0L
    /**
     * Milliseconds still left before the reward. It counts down only on foreground ticks, so time
     * spent in the background does not count.
     */
    private var remainSecToMillis = 0L
    /**
     * Set only when the reward is granted and not reset in this class. onAdClose reads it to
     * choose between onWatchedSuccess and onAbortWatch.
     */
    private var watchCurAdSuccess = false
    /**
     * Cleared on each exposure and set after the first trigger, so each countdown chain grants the
     * reward at most once.
     */
    private var rewardTriggered = false

    /**
     * This is a one-second countdown tick. If the app is in the background when a tick runs,
     * the countdown does not advance and the tick is rescheduled. Within this class, only onADExposed
     * starts a new chain.
     */
    private fun checkReward() {
        // 前台状态
        if (YQAdSdk.inForeground) {
            RewardLog.i(TAG, "checkReward remainSecToMillis:$remainSecToMillis")
            // Example: with minShowSec 3, the value goes 3000, 2000, 1000, 0 over three foreground
            // ticks, and the third tick triggers. With minShowSec 0, it drops to -1000 on the
            // first tick and triggers after one second.
            remainSecToMillis -= 1000L
            if (remainSecToMillis > 0) {
                handler.postDelayed({ checkReward() }, 1000)
            } else {
                triggerRewardIfNecessary(adInfo?.minShowSec?:0)
            }
        } else {
            handler.postDelayed({ checkReward() }, 1000)
        }
    }

    /**
     * playDuration is only logged and passed to trackReward; it is not measured here. The tracking
     * events and the onExchangeReward call need a non-null adInfo, but the success flag is set
     * either way.
     */
    private fun triggerRewardIfNecessary(playDuration: Int) {
        if (!rewardTriggered) {
            AdLog.d(TAG,"插屏最小曝光时间${playDuration}秒完成")
            adInfo?.trackReward(playDuration)
            adInfo?.let {
                val map = HashMap<String, String>()
                map["ad_source"] = it.adSource.toString()
                map["slotId"] = it.slotId
                map["req_uid"] = it.reqUid
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                map["ext"] = ""
                AdTracker.trackEventMap("ad-89", map)
                AdNewTracker.track315(it)
                AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}",
                    AdEventType.Reward, "${it.localReqId}", 200,
                    "奖励条件达成", "${it.adInfoJsonStr}")
                listener?.onExchangeReward(adInfo)
            }
            RewardLog.i(AdType.BD,TAG,
                "插屏开始发放奖励 duration:$playDuration slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:$watchCurAdSuccess")
            watchCurAdSuccess = true
        }
        // Set outside the guard so that later calls stay no-ops until the next exposure resets it.
        rewardTriggered = true
    }

    override fun onDestroy() {
        // Pending countdown ticks are removed first, so a tick cannot grant a reward after the ad
        // is gone. A failure in the SDK's destroy is logged and not rethrown.
        handler.removeCallbacksAndMessages(null)
        try {
            bzBDExpressInterstitialAd?.destroy()
        } catch (e: Exception) {
            RewardLog.e(AdType.BD,TAG,"onDestroy:exception:${e}")
        }
    }

    /**
     * Returns true only when the ad reports ready and show() does not throw. In every other case
     * the listener gets onFetchedFailure and the result is false.
     */
    override fun show(): Boolean {
        try {
            if (bzBDExpressInterstitialAd?.isReady == true) {
                // The listener is attached before show() so that exposure, click and close
                // callbacks from this display reach it.
                bzBDExpressInterstitialAd.setLoadListener(object : ExpressInterstitialListener {
                    override fun onAdCacheFailed() {
                        AdLog.d(TAG,"百度插屏广告onAdCacheFailed")
                    }

                    override fun onADLoaded() {
                        AdLog.d(TAG,"百度插屏广告 onADLoaded")
                    }

                    override fun onNoAd(code: Int, msg: String?) {
                        AdLog.d(TAG,"百度插屏广告onNoAd $code $msg")
                    }

                    override fun onAdFailed(code: Int, msg: String?) {
                        AdLog.d(TAG,"百度插屏广告onAdFailed $code $msg")
                    }

                    override fun onAdCacheSuccess() {
                        AdLog.d(TAG,"百度插屏广告onAdCacheSuccess")
                    }

                    override fun onADExposed() {
                        AdLog.d(TAG,"百度插屏广告onAdExposure")
                        adInfo?.let {
                            it.addShow()

                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["req_uid"] = it.reqUid
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["ext"] = AdTrackerUtil.genExtForExposureForReward(adInfo)
                            AdTracker.trackEventMap("ad-82", map)
                            AdNewTracker.track311_312(it)
                            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}",
                                AdEventType.Exposure, "${it.localReqId}", 200,
                                "广告曝光成功", "${it.adInfoJsonStr}")
                        }
                        // Cancels any chain that is already running, so a repeated exposure
                        // restarts the countdown instead of running two chains side by side.
                        handler.removeCallbacksAndMessages(null)
                        startShowTimeInMillis = SystemClock.uptimeMillis()
                        rewardTriggered = false
                        minShowSecToMillis = (adInfo?.minShowSec?:0).toLong() * 1000
                        remainSecToMillis = minShowSecToMillis
                        // The first tick runs one second after exposure, so the countdown starts
                        // from the full minimum duration.
                        handler.postDelayed({ checkReward() }, 1000)
                    }

                    override fun onAdClick() {
                        AdLog.d(TAG,"百度插屏广告onAdClicked")
                        adInfo?.let {
                            it.onClick(false)

                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["req_uid"] = it.reqUid
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["ext"] = AdTrackerUtil.genExtForClickForReward(adInfo)
                            AdTracker.trackEventMap("ad-83", map)
                            AdNewTracker.track316(it)
                            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}",
                                AdEventType.Click, "${it.localReqId}", 200,
                                "广告点击成功", "${it.adInfoJsonStr}")

                            val monitor = AdMonitorParam.newClickBuilder().build()
                            // An anonymous subclass is created here; it carries the ad info, a new
                            // click monitor, and extra fields for the ad type name and the ad info
                            // as JSON.
                            val sdkClickProcess = object: SdkAdClickProcess(context, adInfo, monitor, AdType.BD, "ad-83",
                                mapOf("adTypeName" to AdType.BD.toName(), "adInfo" to adInfo.toJsonObject().toString())) {}
                            sdkClickProcess.doSdkAdClick()
                        }
                    }

                    override fun onLpClosed() {

                    }

                    override fun onAdClose() {
                        AdLog.d(TAG,"百度插屏广告onAdClosed")
                        // Stopping the countdown here means that closing before the minimum time
                        // ends the watch without a reward.
                        handler.removeCallbacksAndMessages(null)
                        if (watchCurAdSuccess) {
                            listener?.onWatchedSuccess(adInfo, true)
                        } else {
                            listener?.onAbortWatch(adInfo)
                        }

                        // Destruction is delayed 500 ms rather than done inside the SDK's own
                        // close callback.
                        handler?.postDelayed({ onDestroy() }, 500)
                    }

                    override fun onADExposureFailed() {
                        AdLog.d(TAG,"百度插屏广告onADExposureFailed")     //广告曝光失败回调
                    }
                })
                bzBDExpressInterstitialAd?.show()
                listener?.onFetchedSuccess()
                RewardLog.i(AdType.BD,TAG, "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId}")
                return true
            }
            AdLog.d(TAG, "百度广告未准备好")
        } catch (e: Exception) {
            RewardLog.e(AdType.BD,TAG, "跳转插屏异常 slotId:${rewardAdInfo.adInfo?.slotId?:null} exception:$e")
        }
        // Reached when the ad is not ready, or when anything in the show path threw, including
        // errors after show() was called.
        listener?.onFetchedFailure()
        return false
    }

    companion object {
        const val TAG = "BDInterstitialAdDisplay"
    }
}
