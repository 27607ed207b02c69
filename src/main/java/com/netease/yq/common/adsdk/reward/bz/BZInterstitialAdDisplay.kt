/*
 * Shows a preloaded interstitial ad as a reward ad and decides whether the viewer earned the
 * reward. show() adds a listener to the shared listener list from RewardAdInfo and then displays
 * the ad. When the ad is exposed, a main-thread handler counts minShowSec down in one-second
 * ticks, and the count only advances while the app is in the foreground. When it reaches zero the
 * reward fires once and watchCurAdSuccess is set. On close, that flag decides between
 * onWatchedSuccess and onAbortWatch, and onDestroy releases the ad 500 ms later.
 */
package com.netease.yq.common.adsdk.reward.bz

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.genExtForClickForReward
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil.genExtForExposureForReward
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

/**
 * 倍孜插屏广告
 */
class BZInterstitialAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) : RewardAdDisplay(context, rewardAdInfo, listener) {

    companion object {
        const val TAG = "BZInterstitialAdDisplay"
    }

    private val adInfo = rewardAdInfo.adInfo
    private val bzInterstitialAd = rewardAdInfo.bzInterstitialAd
    /**
     * A mutable collection shared through RewardAdInfo: show() appends to it and onDestroy clears
     * it.
     */
    private val bzInterstitialListeners = rewardAdInfo.bzAdInterstitialListeners

    /**
     * Runs on the main looper, so every tick and the delayed destroy run on the main thread.
     * removeCallbacksAndMessages(null) cancels everything this handler has queued.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var startShowTimeInMillis: Long = 0L //开始播放Ad的时间，单位：毫秒
    private var minShowSecToMillis: Long = 0L //单次广告最小曝光时间：单位：毫秒
    private var remainSecToMillis: Long = 0L //剩余播放时间，单位：毫秒
    /**
     * Reset on each exposure and set after the first trigger, so the reward event fires at most
     * once per exposure.
     */
    private var rewardTriggered = false //是否激活过激励，防止多次触发
    /**
     * Set only in triggerRewardIfNecessary and read in onAdClosed to choose between success and
     * abort.
     */
    private var watchCurAdSuccess: Boolean = false //是否成功观看当前广告，类似于成功触达奖励条件


    override fun show(): Boolean {
        return try {
            // The listener is added before showAd is called, so events the ad raises from then on
            // reach it.
            bzInterstitialListeners?.add(object : InterstitialAdListener {
                override fun onAdClick() {
                    AdLog.d(TAG, "倍孜插屏广告onAdClicked")
                    adInfo?.let {
                        it.onClick(false)

                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["req_uid"] = it.reqUid
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["ext"] = genExtForClickForReward(it)
                        AdTracker.trackEventMap("ad-83", map)
                        AdNewTracker.track316(it)
                        AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Click, "${it.localReqId}", 200, "广告点击成功", "${it.adInfoJsonStr}")
                        // Reports the click through the SDK click path with type ZY, passing the
                        // ad serialized as JSON under "adInfo".
                        BZInterstitialAdClickProcess(
                            it,
                            context,
                            AdMonitorParam.newClickBuilder().build(),
                            AdType.ZY,
                            mapOf(
                                "adTypeName" to AdType.ZY.toName(),
                                "adInfo" to it.toJsonObject().toString()
                            )
                        ).doSdkAdClick()
                    }
                }

                override fun onAdShown() {
                    AdLog.d(TAG, "倍孜插屏广告onAdExposure")
                    adInfo?.let {

                        it.addShow()

                        val map = HashMap<String, String>()
                        map["ad_source"] = it.adSource.toString()
                        map["slotId"] = it.slotId
                        map["req_uid"] = it.reqUid
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["ext"] = genExtForExposureForReward(it)
                        // Exposure uses event code "ad-82", while clicks use "ad-83" and the
                        // reward uses "ad-89".
                        AdTracker.trackEventMap("ad-82", map)
                        AdNewTracker.track311_312(it)
                        AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Exposure, "${it.localReqId}", 200, "广告曝光成功", "${it.adInfoJsonStr}")
                    }
                    // Drops any pending tick, so a repeated exposure restarts the countdown
                    // instead of running two timers at once.
                    handler.removeCallbacksAndMessages(null)
                    startShowTimeInMillis = SystemClock.uptimeMillis()
                    rewardTriggered = false
                    // Converts seconds to milliseconds: minShowSec 5 gives 5000. A null adInfo or
                    // minShowSec gives 0.
                    minShowSecToMillis = (adInfo?.minShowSec?.toLong() ?: 0L) * 1000

                    remainSecToMillis = minShowSecToMillis
                    // The first tick comes one second after exposure.
                    handler.postDelayed({
                        checkReward()
                    }, 1000L)
                }

                // A failure here is only logged and no OnWatchListener callback is made.
                override fun onAdFailed(errorCode: Int) {
                    AdLog.d(TAG, "倍孜插屏广告onAdFailed:$errorCode")
                }

                override fun onAdClosed() {
                    AdLog.d(TAG, "倍孜插屏广告onAdClosed")
                    // Stops the countdown so the reward cannot fire after the ad is closed.
                    handler.removeCallbacksAndMessages(null)
                    //关闭前先添加回调
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true) // 标记达到奖励条件，并且是手动操作导致播放结束的，能发放奖励
                    } else {
                        listener?.onAbortWatch(adInfo) // 取消观看广告，没有观看成功
                    }
                    // Destroys the ad half a second after closing, once the listener has been
                    // notified.
                    handler?.postDelayed({ onDestroy() }, 500L)

                }

                override fun onAdLoaded() {
                    AdLog.d(TAG, "倍孜插屏广告onAdLoaded")
                }
            })
            bzInterstitialAd?.showAd(context)
            // Success is reported right after showAd returns, without waiting for onAdShown.
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.ZY, TAG, "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId}")
            true
        } catch (e: Exception) {
            // Any exception thrown while adding the listener or showing the ad is reported as
            // onFetchedFailure, and show() returns false.
            RewardLog.e(AdType.ZY, TAG, "跳转插屏异常 slotId:${rewardAdInfo.adInfo?.slotId} exception:$e")
            listener?.onFetchedFailure()
            false
        }
    }

    /**
     * 检查倒计时
     */
    private fun checkReward() {
        // A tick that finds the app in the background does not count down; it checks again one
        // second later.
        if (YQAdSdk.inForeground) {
            RewardLog.i(TAG, "checkReward remainSecToMillis:$remainSecToMillis")
            // Trace with minShowSec 3: remaining time goes 3000 to 2000 to 1000 to 0 on the first
            // three foreground ticks, and the third tick triggers the reward. With minShowSec 0,
            // the first tick drops it to -1000 and triggers at once.
            remainSecToMillis -= 1000
            if (remainSecToMillis > 0) {
                handler.postDelayed({
                    checkReward()
                }, 1000L)
            } else {
                // Passes the configured seconds, not the elapsed time, as the reward duration.
                triggerRewardIfNecessary(adInfo?.minShowSec ?: 0)
            }
        } else {
            handler.postDelayed({
                checkReward()
            }, 1000L)
        }
    }

    /**
     * 触发激励
     */
    private fun triggerRewardIfNecessary(duration: Int) {
        // Guards against a second trigger in the same exposure.
        if (!rewardTriggered) {
            AdLog.d(TAG, "插屏最小曝光时间${duration}秒完成")
            //记录广告奖励触达条件，用于区分是否手动操作导致广告播放结束
            adInfo?.trackReward(duration)

            adInfo?.let {
                val map = HashMap<String, String>()
                map["ad_source"] = it.adSource.toString()
                map["slotId"] = it.slotId
                map["req_uid"] = it.reqUid
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                // The reward event carries an empty ext, unlike click and exposure.
                map["ext"] = ""
                AdTracker.trackEventMap("ad-89", map)
                AdNewTracker.track315(it)
                AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Reward, "${it.localReqId}", 200, "奖励条件达成", "${it.adInfoJsonStr}")
                // The reward callback is made only when adInfo is non-null.
                listener?.onExchangeReward(adInfo)
            }

            RewardLog.i(AdType.ZY, TAG, "插屏开始发放奖励 duration:$duration slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:$watchCurAdSuccess")
            // Set even when adInfo is null, so closing the ad still counts as a successful watch.
            watchCurAdSuccess = true
        }
        // Set outside the guard, so any later call does nothing.
        rewardTriggered = true
    }

    override fun onDestroy() {
        // Cancels pending ticks first, so none can run against a destroyed ad.
        handler.removeCallbacksAndMessages(null)
        try {
            bzInterstitialAd?.destroy()
            // Empties the shared listener list, so this display's listener no longer receives
            // events.
            bzInterstitialListeners?.clear()
        } catch (e: Exception) {
            RewardLog.e(AdType.ZY, TAG, "onDestroy:exception:$e")
        }
    }


}
