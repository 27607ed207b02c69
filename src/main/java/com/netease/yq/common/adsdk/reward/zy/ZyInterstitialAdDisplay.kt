/*
 * Shows a preloaded Octopus interstitial through the reward flow and grants the reward after a
 * minimum foreground exposure time. show() checks the ad, adds a listener to the listener list
 * held by RewardAdInfo, and displays the ad. On each exposure the listener logs tracking events,
 * resets the timing state and starts a one-second tick chain on the main-thread handler.
 * checkReward counts the remaining time down only while the app is in the foreground, then calls
 * triggerRewardIfNecessary, which reports the reward once per exposure. On close, the listener
 * gets a success or abort result, and onDestroy runs 500 ms later.
 */
package com.netease.yq.common.adsdk.reward.zy

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
import com.octopus.ad.InterstitialAd
import com.octopus.ad.InterstitialAdListener

/**
 * Shows an Octopus interstitial ad as a reward ad; the reward is granted
 * once the ad has stayed in the foreground for the minimum exposure time.
 */
class ZyInterstitialAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {

    private var startShowTimeInMillis: Long = 0
    /**
     * Minimum exposure in milliseconds, set to adInfo.minShowSec * 1000 on each exposure; it is 0
     * when adInfo or minShowSec is null.
     */
    private var minShowSecToMillis: Long = 0
    /**
     * Time left before the reward, lowered by 1000 on each foreground tick; for minShowSec 5 it
     * starts at 5000 and reaches 0 on the fifth foreground tick.
     */
    private var remainSecToMillis: Long = 0
    /**
     * Keeps the reward from being reported twice within one exposure; onAdShown sets it back to
     * false.
     */
    private var rewardTriggered = false
    /**
     * Set when the reward is reached and never reset here, so a later exposure that closes early
     * still counts as watched; onAdClosed reads it to pick success or abort.
     */
    private var watchCurAdSuccess = false
    /**
     * Ticks and the delayed onDestroy share this main-looper handler, so
     * removeCallbacksAndMessages(null) cancels both.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adInfo = rewardAdInfo.adInfo
    private val zyInterstitialAd = rewardAdInfo.zyInterstitialAd
    /**
     * A list held by RewardAdInfo: show() adds to it and onDestroy clears it.
     */
    private val zyInterstitialListeners = rewardAdInfo.zyAdInterstitialListeners

    /**
     * Each call is one tick of the countdown, run once a second on the main thread until the
     * remaining time runs out.
     */
    private fun checkReward() {
        // In the background the tick is reposted without counting down, so the countdown pauses
        // and resumes on return.
        if (!YQAdSdk.inForeground) {
            handler.postDelayed({ checkReward() }, 1000)
            return
        }
        RewardLog.i(TAG, "checkReward remainSecToMillis:${remainSecToMillis}")
        // Trace for minShowSec 3: 3000 becomes 2000, 1000, then 0 on the third foreground tick,
        // which grants the reward. With minShowSec 0 the first tick gives -1000, so the reward
        // comes after one second.
        remainSecToMillis -= 1000
        if (remainSecToMillis > 0) {
            handler.postDelayed({ checkReward() }, 1000)
        } else {
            // Reports the configured minimum, not the real elapsed time, so seconds spent in the
            // background are not added.
            val playDuration = adInfo?.minShowSec ?: 0
            triggerRewardIfNecessary(playDuration)
        }
    }

    /**
     * Sends the reward tracking events, logs the reward and calls onExchangeReward. A second call
     * in the same exposure skips all of this because rewardTriggered is already true.
     */
    private fun triggerRewardIfNecessary(playDuration: Int) {
        if (!rewardTriggered) {
            AdLog.d(TAG, "插屏最小曝光时间${playDuration}秒完成")
            adInfo?.trackReward(playDuration)
            adInfo?.apply {
                val param = HashMap<String, String>()
                param["ad_source"] = adSource.toString()
                param["slotId"] = slotId
                param["req_uid"] = reqUid
                param["adCategory"] = category
                param["location"] = location
                param["req_id"] = localReqId
                // The reward event sends an empty ext, while the exposure and click events build
                // one through AdTrackerUtil.
                param["ext"] = ""
                AdTracker.trackEventMap("ad-89", param)
                AdNewTracker.track315(this)

                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${category}-${location}",
                    AdEventType.Reward,
                    localReqId.toString(),
                    200,
                    "奖励条件达成",
                    adInfoJsonStr.toString()
                )

                listener?.onExchangeReward(adInfo)
            }
            RewardLog.i(AdType.ZY, TAG, "插屏开始发放奖励 duration:${playDuration} slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:${watchCurAdSuccess}")
            // Set only after the listener has been told of the reward, so onAdClosed can report a
            // full watch.
            watchCurAdSuccess = true
        }
        rewardTriggered = true
    }

    /**
     * Returns false and calls onFetchedFailure when the ad is missing, isValid is false, or any
     * exception is thrown. Otherwise it returns true once show(context) has been called.
     */
    override fun show(): Boolean {
        try {
            if (zyInterstitialAd == null || !zyInterstitialAd.isValid) {
                RewardLog.i(AdType.ZY, TAG, "跳转插屏异常，对象过期 slotId:${rewardAdInfo.adInfo?.slotId}")
                listener?.onFetchedFailure()
                return false
            }
            // The listener is added before show(context) is called.
            zyInterstitialListeners?.add(object : InterstitialAdListener {
                override fun onAdCacheLoaded(cached: Boolean) {
                }

                override fun onAdLoaded() {
                }

                override fun onAdShown() {
                    AdLog.d(TAG, "章鱼插屏广告onAdExposure")
                    adInfo?.addShow()
                    adInfo?.apply {
                        val param = HashMap<String, String>()
                        param["ad_source"] = adSource.toString()
                        param["slotId"] = slotId
                        param["req_uid"] = reqUid
                        param["adCategory"] = category
                        param["location"] = location
                        param["req_id"] = localReqId
                        param["ext"] = AdTrackerUtil.genExtForExposureForReward(this)
                        AdTracker.trackEventMap("ad-82", param)
                        AdNewTracker.track311_312(this)

                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${category}-${location}",
                            AdEventType.Exposure,
                            localReqId.toString(),
                            200,
                            "广告曝光成功",
                            adInfoJsonStr.toString()
                        )
                    }
                    // The countdown restarts on every exposure; an earlier tick chain is dropped.
                    handler.removeCallbacksAndMessages(null)
                    startShowTimeInMillis = SystemClock.uptimeMillis()
                    rewardTriggered = false
                    minShowSecToMillis = (adInfo?.minShowSec ?: 0) * 1000L
                    remainSecToMillis = minShowSecToMillis
                    handler.postDelayed({ checkReward() }, 1000)
                }

                override fun onAdClicked() {
                    AdLog.d(TAG, "章鱼插屏广告onAdClicked")
                    adInfo?.apply {
                        // onClick receives false here.
                        this.onClick(false)
                        val param = HashMap<String, String>()
                        param["ad_source"] = adSource.toString()
                        param["slotId"] = slotId
                        param["req_uid"] = reqUid
                        param["adCategory"] = category
                        param["location"] = location
                        param["req_id"] = localReqId
                        param["ext"] = AdTrackerUtil.genExtForClickForReward(this)
                        AdTracker.trackEventMap("ad-83", param)
                        AdNewTracker.track316(this)

                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${category}-${location}",
                            AdEventType.Click,
                            localReqId.toString(),
                            200,
                            "广告点击成功",
                            adInfoJsonStr.toString()
                        )

                        // An anonymous subclass with an empty body runs the SDK click handling. It
                        // is given a click monitor param, the ZY type, event id ad-83 and the ad
                        // info as JSON.
                        object : SdkAdClickProcess(
                            this@ZyInterstitialAdDisplay.context,
                            this@apply,
                            AdMonitorParam.newClickBuilder().build(),
                            AdType.ZY,
                            "ad-83",
                            mapOf(
                                "adTypeName" to AdType.ZY.toName(),
                                "adInfo" to this@apply.toJsonObject().toString()
                            )
                        ) {}.doSdkAdClick()
                    }
                }

                override fun onAdFailedToLoad(i: Int) {
                }

                // Cancelling pending ticks first means a countdown that has not finished can no
                // longer grant the reward after the ad is closed.
                override fun onAdClosed() {
                    AdLog.d(TAG, "章鱼插屏广告onAdClosed")
                    handler.removeCallbacksAndMessages(null)
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // Cleanup is posted on the same handler, 500 ms after the result callback.
                    handler.postDelayed({ onDestroy() }, 500)

                }

            })

            zyInterstitialAd.show(context)
            // Success is reported as soon as show(context) returns, before any exposure callback.
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.ZY, TAG, "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId}")
        } catch (e: Exception) {
            RewardLog.e(AdType.ZY, TAG, "跳转插屏异常 slotId:${rewardAdInfo.adInfo?.slotId} exception:${e}")
            listener?.onFetchedFailure()
            return false
        }
        return true
    }

    /**
     * Handler work is cancelled first so that no tick runs after the ad is destroyed. Exceptions
     * from destroy or clear are logged and swallowed.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        try {
            zyInterstitialAd?.destroy()
            zyInterstitialListeners?.clear()
        } catch (e: Exception) {
            RewardLog.e(AdType.ZY, TAG, "onDestroy:exception:${e}")
        }
    }

    companion object {
        const val TAG = "ZyInterstitialAdDisplay"
    }
}
