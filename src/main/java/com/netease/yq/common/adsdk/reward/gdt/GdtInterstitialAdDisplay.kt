/*
 * Turns a preloaded full-screen interstitial into a rewarded view by timing how long it stays on
 * screen. show registers three local broadcast receivers, then displays the ad. An exposure
 * broadcast starts a once-per-second countdown on a main-looper handler, sized from the ad's
 * minShowSec. When the countdown runs out, triggerRewardIfNecessary tracks the reward once, calls
 * onExchangeReward and marks the watch successful. The close broadcast reports success or abort
 * from that flag or the intent's extra, then schedules onDestroy, which cancels pending ticks and
 * unregisters every receiver.
 */
package com.netease.yq.common.adsdk.reward.gdt

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/**
 * 广点通-插屏广告创意
 */
class GdtInterstitialAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) :
    RewardAdDisplay(context, rewardAdInfo, listener) {

    /**
     * Every countdown tick is posted here, so removeCallbacksAndMessages(null) cancels the whole
     * pending chain in one call.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    internal val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val gdtInterstitialAd: UnifiedInterstitialAD? = rewardAdInfo.gdtInterstitialAd

    override fun onDestroy() {
        // Callbacks are cleared before the receivers are unregistered, so no queued checkReward
        // tick can fire after teardown. This runs 500 ms after a close, or at once when show
        // fails.
        handler.removeCallbacksAndMessages(null)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExposureRewardReceiver)
    }

    private val onCloseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to false when it is absent. Such a close counts as a success only
            // if the local countdown has already finished.
            val isOnRewardCalledWhenClose = intent.getBooleanExtra("isOnRewardCalledWhenClose", false)
            AdLog.d(TAG, "GdtInterstitialAdDisplay" + "关闭" + isOnRewardCalledWhenClose + " " + watchCurAdSuccess)
            // Stops the countdown. If the user closes before it reaches zero, watchCurAdSuccess
            // stays false.
            handler.removeCallbacksAndMessages(null)

            // Either signal is enough for success. Example: with minShowSec 5, a close after three
            // foreground ticks and the flag false leads to onAbortWatch.
            if (!isOnRewardCalledWhenClose && !watchCurAdSuccess) {
                listener?.onAbortWatch(adInfo)
            } else {
                listener?.onWatchedSuccess(adInfo, true)
            }
            // Teardown is deferred by 500 ms on the UI thread instead of running inside this
            // onReceive.
            UiUtils.runOnUiThread({
                onDestroy()
            }, 500)
        }
    }

    /**
     * Reads display.adInfo each time a broadcast arrives and forwards the network's own
     * exchange-reward signal. It never reads or sets rewardTriggered, so it is independent of the
     * countdown path.
     */
    private class ExchangeRewardReceiver(val listener: OnWatchListener?, val display: GdtInterstitialAdDisplay) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AdLog.d(TAG, "GdtInterstitialAdDisplay onExchangeRewardReceiver")
            listener?.onExchangeReward(display.adInfo)
        }
    }

    private val onExchangeRewardReceiver: BroadcastReceiver = ExchangeRewardReceiver(listener, this)

    private var startShowTimeInMillis: Long = 0
    private var minShowSecToMillis: Long = 0
    /**
     * Time still to show, in milliseconds. Each checkReward tick in the foreground lowers it by
     * 1000.
     */
    private var remainSecToMillis: Long = 0
    /**
     * Guards against a second reward. Each new exposure resets it to false.
     */
    private var rewardTriggered = false
    /**
     * Set once the countdown completes. The close receiver uses it to decide between success and
     * abort.
     */
    private var watchCurAdSuccess = false

    //广告曝光计时开始
    private val onExposureRewardReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AdLog.d(TAG, "GdtInterstitialAdDisplay " + "onExposureRewardReceiver-onReceive")
            // Clears any earlier chain, so a repeated exposure restarts from the full minShowSec
            // instead of running two countdowns.
            handler.removeCallbacksAndMessages(null)
            startShowTimeInMillis = SystemClock.uptimeMillis()
            rewardTriggered = false
            // A null adInfo or a null minShowSec gives 0. Example: minShowSec 5 gives 5000 ms.
            minShowSecToMillis = 1000L * (adInfo?.minShowSec ?: 0)
            remainSecToMillis = minShowSecToMillis
            handler.postDelayed({
                checkReward()
            }, 1000L)
        }
    }

    /**
     * 轮询是否达到激励条件
     */
    private fun checkReward() {
        //仅在前台时继续计时
        if (!YQAdSdk.inForeground) {
            // While the app is in the background, this re-checks later without counting down, so
            // the countdown pauses at its current remainder.
            handler.postDelayed({
                checkReward()
            }, 1000L)
            return
        }
        AdLog.d(TAG, "GdtInterstitialAdDisplay checkReward remainSecToMillis:$remainSecToMillis")
        // Example: 5000 drops to 4000, then 3000, and so on. The fifth foreground tick reaches 0
        // and grants the reward, about 5 s after exposure. With minShowSec 0, the first tick gives
        // -1000 and the reward comes after 1 s.
        remainSecToMillis -= 1000L
        if (remainSecToMillis > 0) {
            handler.postDelayed({
                checkReward()
            }, 1000L)
        } else {
            // Passes the configured seconds, not the measured time on screen.
            triggerRewardIfNecessary((adInfo?.minShowSec ?: 0))
        }
    }

    /**
     * 触发奖励
     */
    private fun triggerRewardIfNecessary(playDuration: Int) {
        //加判断,防止多次发放奖励
        if (!rewardTriggered) {
                AdLog.d(TAG, "GdtInterstitialAdDisplay 插屏最小曝光时间" + playDuration + "秒完成")
                adInfo?.trackReward(playDuration)
                adInfo?.run {

                    // Builds the parameters for tracking event "ad-89" from this ad's fields, with
                    // ext always empty.
                    val params = HashMap<String, String>()
                    params["ad_source"] = adSource.toString()
                    params["slotId"] = slotId
                    params["req_uid"] = reqUid
                    params["adCategory"] = category
                    params["location"] = location
                    params["req_id"] = localReqId
                    params["ext"] = ""
                    AdTracker.trackEventMap("ad-89", params)

                    AdNewTracker.track315(this)
                    AdCoreLog.i(
                            AdModuleType.Reward, "$category-$location",
                            AdEventType.Reward, localReqId.toString(), 200,
                            "奖励条件达成", adInfoJsonStr.toString()
                    )

                    // Runs inside adInfo?.run, so it is skipped when adInfo is null.
                    // watchCurAdSuccess is still set below in that case.
                    listener?.onExchangeReward(adInfo)
                }
                AdLog.d(TAG, "GdtInterstitialAdDisplay " + "插屏开始发放奖励 duration:$playDuration slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:$watchCurAdSuccess")
                watchCurAdSuccess = true
            }
        // Set after the first call, so later calls do nothing until the next exposure resets it.
        rewardTriggered = true
    }

    override fun show(): Boolean {
        try {
            // Registered before showFullScreenAD: show runs on the fetch thread while the network
            // calls back on the main thread, where an exposure or close sent before registration is lost.
            BroadCastHelper.getInstance().registerLocalReceiver("com.lofter.android.ylh.interstitial.onExposure", onExposureRewardReceiver)
            BroadCastHelper.getInstance().registerLocalReceiver("com.lofter.android.ylh.interstitial.onClose", onCloseReceiver)
            BroadCastHelper.getInstance().registerLocalReceiver("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward", onExchangeRewardReceiver)
            // The safe call skips the video option when the ad is null. The !! on the next line
            // then throws, and the catch below handles it.
            gdtInterstitialAd?.setVideoOption(VideoOption.Builder()
                    .setAutoPlayMuted(true)
                    .build())
            gdtInterstitialAd!!.showFullScreenAD(context)
            // Success is reported as soon as showFullScreenAD returns, before any exposure
            // broadcast arrives.
            listener?.onFetchedSuccess()
            AdLog.d(TAG, "GdtInterstitialAdDisplay" + " 跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId}")

            return true
        } catch (e: Exception) {
            AdLog.d(TAG, "GdtInterstitialAdDisplay" + " 跳转插屏异常 slotId:${rewardAdInfo.adInfo?.slotId} exception:$e")
            // Unregisters the receivers that were just registered, so a failed show leaves none
            // behind.
            onDestroy()
            listener?.onFetchedFailure()
            return false
        }
    }

    companion object {
        const val TAG = "GdtInterstitialAdDisplay"
    }
}
