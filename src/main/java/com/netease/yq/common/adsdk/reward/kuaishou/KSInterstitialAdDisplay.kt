/*
 * Shows a Kuaishou interstitial ad as a reward ad and grants the reward only after the ad has
 * stayed visible, with the app in the foreground, for the ad's minimum show time. show() attaches
 * an interaction listener and starts playback. onAdShow records the exposure and starts a
 * one-second countdown on the main-thread handler. checkReward drives that countdown until
 * triggerRewardIfNecessary grants the reward once. onAdClosed cancels the countdown, reports
 * success or abort to the listener depending on whether the reward was reached, then schedules
 * onDestroy.
 */
package com.netease.yq.common.adsdk.reward.kuaishou

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.kwad.sdk.api.KsInterstitialAd
import com.kwad.sdk.api.KsVideoPlayConfig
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

/**
 * 快手插屏广告 展示逻辑
 *
 */
class KSInterstitialAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {

    /**
     * Every countdown step and the delayed onDestroy are posted here, so
     * removeCallbacksAndMessages(null) cancels all pending work at once; using the main looper
     * makes checkReward always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val adInfo = rewardAdInfo.adInfo
    private var startShowTimeInMillis = 0L
    /**
     * Guards triggerRewardIfNecessary so the reward fires at most once per exposure; onAdShow
     * clears it when a new exposure starts.
     */
    private var rewardTriggered = false
    private var minShowSecToMillis: Long = 0
    /**
     * Countdown in milliseconds, lowered by 1000 on each foreground check; reaching zero or below
     * grants the reward.
     */
    private var remainSecToMillis: Long = 0

    private val ksInterstitialAd = rewardAdInfo.ksInterstitialAd

    /**
     * Set once the reward is granted; onAdClosed reads it to choose between onWatchedSuccess and
     * onAbortWatch.
     */
    private var watchCurAdSuccess = false

    /**
     * Returns true once playback has been requested without an exception, and reports
     * onFetchedSuccess at that point, before any ad callback arrives; any exception is logged,
     * reported as onFetchedFailure and returns false.
     */
    override fun show(): Boolean {
        try {
            // Attached before showInterstitialAd is called, so the exposure, click and close
            // callbacks below all go through this object.
            ksInterstitialAd?.setAdInteractionListener(object :
                KsInterstitialAd.AdInteractionListener {
                override fun onAdClicked() {
                    AdLog.d(TAG, "快手onAdClicked")
                    adInfo?.apply {
                        onClick(false)
                        AdTracker.trackEventMap(
                            "ad-83", hashMapOf(
                                "ad_source" to adSource.toString(), "slotId" to slotId,
                                "req_uid" to reqUid, "adCategory" to category,
                                "location" to location, "req_id" to localReqId,
                                "ext" to AdTrackerUtil.genExtForClickForReward(this)
                            )
                        )
                        AdNewTracker.track316(this)
                        AdCoreLog.i(
                            AdModuleType.Reward, "$category-$location", AdEventType.Click,
                            localReqId.toString(), 200, "广告点击成功", adInfoJsonStr.toString()
                        )
                        // Hands the click to the shared click processing with a click monitor
                        // parameter and the ad serialized as JSON; the empty object body keeps the
                        // base class behaviour unchanged.
                        object : SdkAdClickProcess(
                            context,
                            this,
                            AdMonitorParam.newClickBuilder().build(),
                            AdType.ZY,
                            "ad-83",
                            mapOf(
                                "adTypeName" to AdType.ZY.toName(),
                                "adInfo" to toJsonObject().toString()
                            )
                        ) {}.doSdkAdClick()
                    }
                }

                override fun onAdClosed() {
                    AdLog.d(TAG, "快手onAdClosed")
                    // Stops the countdown first, so no reward can be granted after the ad is
                    // closed.
                    handler.removeCallbacksAndMessages(null)
                    // Closing before the countdown ends counts as an abort, e.g. minShowSec 5
                    // closed after 3 foreground seconds.
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // Delayed cleanup; onDestroy only clears the handler, dropping anything posted
                    // in the meantime.
                    handler?.postDelayed({
                        onDestroy()
                    }, 500)
                }

                override fun onAdShow() {
                    AdLog.d(TAG, "快手onAdShow")
                    adInfo?.apply {
                        addShow()
                        AdTracker.trackEventMap(
                            "ad-82", hashMapOf(
                                "ad_source" to adSource.toString(), "slotId" to slotId,
                                "req_uid" to reqUid, "adCategory" to category,
                                "location" to location, "req_id" to localReqId,
                                "ext" to AdTrackerUtil.genExtForExposureForReward(this)
                            )
                        )
                        AdNewTracker.track311_312(this)
                        AdCoreLog.i(
                            AdModuleType.Reward, "$category-$location", AdEventType.Exposure,
                            localReqId.toString(), 200, "广告曝光成功", adInfoJsonStr.toString()
                        )
                    }
                    // Clears any countdown left over from an earlier exposure before restarting,
                    // so two countdowns never run side by side.
                    handler.removeCallbacksAndMessages(null)
                    startShowTimeInMillis = SystemClock.uptimeMillis()
                    rewardTriggered = false
                    // A null adInfo or minShowSec gives 0 ms; minShowSec 3 gives 3000 ms.
                    minShowSecToMillis = (adInfo?.minShowSec ?: 0).toLong() * 1000
                    remainSecToMillis = minShowSecToMillis
                    // The first check runs one second later. With 3000 ms the checks see 3000,
                    // 2000 and 1000, and the third brings the counter to 0 and grants the reward
                    // after three foreground seconds. With 0 ms the first check already grants it.
                    handler.postDelayed({
                        checkReward()
                    }, 1000)
                }

                override fun onPageDismiss() {
                    AdLog.d(TAG, "快手onPageDismiss")
                }

                override fun onSkippedAd() {
                    AdLog.d(TAG, "快手onSkippedAd")
                }

                override fun onVideoPlayEnd() {
                    AdLog.d(TAG, "快手onVideoPlayEnd")
                }

                override fun onVideoPlayError(errorCode: Int, extra: Int) {
                    AdLog.d(TAG, "快手onVideoPlayError $errorCode $extra")
                }

                override fun onVideoPlayStart() {
                    AdLog.d(TAG, "快手onVideoPlayStart")
                }
            })
            // The ad plays muted and in portrait orientation.
            val playConfig = KsVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .showLandscape(false)
                .build()
            ksInterstitialAd?.showInterstitialAd(context, playConfig)
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.KS,
                TAG,
                "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId}"
            )
            return true
        } catch (e: Exception) {
            RewardLog.e(
                AdType.KS,
                TAG,
                "跳转插屏异常 slotId:${rewardAdInfo.adInfo?.slotId} exception:$e"
            )
            listener?.onFetchedFailure()
            return false
        }
    }

    /**
     * Runs on the main looper once per second after the ad shows. While the app is not in the
     * foreground the countdown pauses and is checked again a second later.
     */
    private fun checkReward() {
        // Background time does not count: the counter is left unchanged and the check is only
        // rescheduled.
        if (YQAdSdk.inForeground) {
            RewardLog.i(TAG, "checkReward remainSecToMillis:$remainSecToMillis")
            remainSecToMillis -= 1000
            if (remainSecToMillis > 0) {
                handler.postDelayed({ checkReward() }, 1000)
            } else {
                // Passes the configured seconds, not a measured time, as the play duration.
                triggerRewardIfNecessary(adInfo?.minShowSec ?: 0)
            }
        } else {
            handler.postDelayed({ checkReward() }, 1000)
        }
    }

    /**
     * Records, tracks and reports the reward only on the first call since the last exposure.
     * onExchangeReward is skipped when adInfo is null, but watchCurAdSuccess is still set.
     */
    private fun triggerRewardIfNecessary(playDuration: Int) {
        if (!rewardTriggered) {
            AdLog.d(TAG, "插屏最小曝光时间" + playDuration + "秒完成")
            adInfo?.trackReward(playDuration)
            adInfo?.apply {
                AdTracker.trackEventMap(
                    "ad-89", hashMapOf(
                        "ad_source" to adSource.toString(), "slotId" to slotId,
                        "req_uid" to reqUid, "adCategory" to category,
                        "location" to location, "req_id" to localReqId,
                        "ext" to ""
                    )
                )
                AdNewTracker.track315(this)
                AdCoreLog.i(
                    AdModuleType.Reward, "$category-$location", AdEventType.Reward,
                    localReqId.toString(), 200, "奖励条件达成", adInfoJsonStr.toString()
                )
                listener?.onExchangeReward(adInfo)
            }
            RewardLog.i(
                AdType.KS,
                TAG,
                "插屏开始发放奖励 duration:$playDuration slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:${watchCurAdSuccess}"
            )
            watchCurAdSuccess = true
        }
        // Set on every call, so any later call does nothing until the next onAdShow.
        rewardTriggered = true
    }

    override fun onDestroy() {
        // Cancels the countdown and any pending delayed callback; nothing else is released here.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val TAG = "KSInterstitialAdDisplay"
    }

}
