/*
 * Shows an interstitial ad taken from the reward info as a rewarded ad, granting the reward once
 * the ad has stayed on screen for the configured minimum seconds while the app is in the
 * foreground. show() hands the SDK a listener whose onShow logs the exposure, resets the reward
 * state and starts a one-second countdown on the main thread through checkReward. When the
 * countdown reaches zero, triggerRewardIfNecessary grants the reward. onClose stops the countdown,
 * reports success or abort based on whether the reward was granted, and schedules onDestroy. Every
 * delayed task goes through the single handler, so clearing it cancels both pending ticks and a
 * pending destroy.
 */
package com.netease.yq.common.adsdk.reward.qidian

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.kc.openset.ad.intestitial.OSETInterstitialAd
import com.kc.openset.ad.listener.OSETInterstitialListener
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
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdTracker

class QDInterstitialAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {

    companion object {
        const val TAG = "QDInterstitialAdDisplay"
    }

    /**
     * Set to true only when a reward is granted. onClose reads it to choose between
     * onWatchedSuccess and onAbortWatch, and onShow does not reset it.
     */
    private var watchCurAdSuccess = false
    /**
     * Foreground time still required before the reward, in milliseconds. onShow sets it from
     * minShowSec and each foreground tick subtracts 1000.
     */
    private var remainSecToMillis = 0L
    /**
     * Blocks a second grant within one showing. onShow resets it to false.
     */
    private var rewardTriggered = false
    /**
     * Bound to the main looper, so countdown ticks and the deferred destroy run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adInfo = rewardAdInfo.adInfo
    private val qdInterstitialAd = rewardAdInfo.qdInterstitialAd

    /**
     * Counts down one second per tick, but only while the app is in the foreground. A background
     * tick reschedules without decrementing, so the countdown resumes on return.
     */
    private fun checkReward() {
        if (YQAdSdk.inForeground) {
            remainSecToMillis -= 1000L
            if (remainSecToMillis > 0L) {
                handler.postDelayed({ checkReward() }, 1000L)
            } else {
                // Reports the configured minShowSec as the play duration rather than a measured
                // time. With minShowSec 3, the value starts at 3000 and drops to 2000, 1000 and
                // then 0 on the third foreground tick, which triggers the reward. With minShowSec
                // 0, the first tick drops it to -1000 and the reward triggers after one second.
                triggerRewardIfNecessary(adInfo?.minShowSec ?: 0)
            }
        } else {
            handler.postDelayed({ checkReward() }, 1000L)
        }
    }

    /**
     * Only the first call after onShow tracks the reward, logs it and notifies the listener. Later
     * calls change nothing because rewardTriggered is already true.
     */
    private fun triggerRewardIfNecessary(playDuration:Int) {
        if (!rewardTriggered) {
            adInfo?.trackReward(playDuration)
            adInfo?.run {
                AdTracker.trackEventMap(
                    "ad-89", hashMapOf(
                        "ad_source" to this.adSource.toString(),
                        "slotId" to this.slotId,
                        "req_uid" to this.reqUid,
                        "adCategory" to this.category,
                        "location" to this.location,
                        "req_id" to this.localReqId,
                        "ext" to ""
                    )
                )

                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${this.category}-${this.location}",
                    AdEventType.Reward,
                    this.localReqId.toString(),
                    200,
                    "奖励条件达成",
                    adInfo.adInfoJsonStr.toString()
                )
                // The listener is told about the reward only when adInfo is non-null, because the
                // call sits inside the run block.
                listener?.onExchangeReward(adInfo)
            }
            RewardLog.i(AdType.QD, TAG, "插屏开始发放奖励 duration:${playDuration} slotId:${adInfo?.slotId}")
            // Set outside the adInfo block, so a showing with null adInfo still counts as watched
            // when the ad closes.
            watchCurAdSuccess = true
        }
        rewardTriggered = true
    }

    override fun show(): Boolean {
        try {
            // If qdInterstitialAd is null, the !! throws. The catch below then reports
            // onFetchedFailure and returns false.
            qdInterstitialAd!!.showAd(context,object : OSETInterstitialListener {
                override fun onShow() {
                    RewardLog.i(TAG, "onShow adSource:${adInfo?.adSource}")
                    adInfo?.addShow()
                    adInfo?.apply {
                        AdTracker.trackEventMap(
                            "ad-82", hashMapOf(
                                "ad_source" to this.adSource.toString(),
                                "slotId" to this.slotId,
                                "req_uid" to this.reqUid,
                                "adCategory" to this.category,
                                "location" to this.location,
                                "req_id" to this.localReqId,
                                "ext" to AdTrackerUtil.genExtForExposureForReward(this)
                            )
                        )
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${this.category}-${this.location}",
                            AdEventType.Exposure,
                            this.localReqId.toString(),
                            200,
                            "广告曝光成功",
                            this.adInfoJsonStr.toString()
                        )
                    }

                    // Clears any ticks or pending destroy left from an earlier showing before the
                    // countdown restarts, so only one countdown runs at a time.
                    handler.removeCallbacksAndMessages(null)
                    rewardTriggered = false
                    remainSecToMillis = (adInfo?.minShowSec ?: 0).toLong() * 1000

                    handler.postDelayed({ checkReward() }, 1000)
                }

                override fun onClick() {
                    RewardLog.i(TAG, "onClick adSource:${adInfo?.adSource}")
                    adInfo?.onClick(false)
                    adInfo?.apply {
                        AdTracker.trackEventMap(
                            "ad-83", hashMapOf(
                                "ad_source" to this.adSource.toString(),
                                "slotId" to this.slotId,
                                "req_uid" to this.reqUid,
                                "adCategory" to this.category,
                                "location" to this.location,
                                "req_id" to this.localReqId,
                                "ext" to AdTrackerUtil.genExtForClickForReward(this)
                            )
                        )
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${this.category}-${this.location}",
                            AdEventType.Click,
                            this.localReqId.toString(),
                            200,
                            "广告点击成功",
                            this.adInfoJsonStr.toString()
                        )
                        // Starts the shared click handling for this ad with an empty click monitor
                        // parameter and the same ad-83 event name used for tracking.
                        object : SdkAdClickProcess(
                            context,
                            this,
                            AdMonitorParam.newClickBuilder().build(),
                            AdType.QD,
                            "ad-83",
                            mapOf(
                                "adTypeName" to AdType.QD.toName(),
                                "adInfo" to this.toJsonObject().toString()
                            )
                        ) {}.doSdkAdClick()

                    }
                }

                override fun onClose() {
                    RewardLog.i(TAG, "onClose adSource:${adInfo?.adSource} watchCurAdSuccess:$watchCurAdSuccess")
                    // Stopping the countdown here means that closing the ad before the minimum
                    // time has passed never grants the reward.
                    handler.removeCallbacksAndMessages(null)
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // Destroys after a 500 ms delay. The destroy clears the handler again.
                    handler.postDelayed({ onDestroy() }, 500)
                }

                override fun onError(code: String?, msg: String?) {
                    RewardLog.i(TAG, "onError code=$code msg=$msg adSource:${adInfo?.adSource}")
                    // SDK display errors are reported as a fetch failure, the same as an exception
                    // thrown by showAd.
                    listener?.onFetchedFailure()
                }
            })
            RewardLog.i(AdType.QD, TAG, "跳转中插成功 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId}")
            // Success is reported as soon as showAd returns without throwing, which can be before
            // onShow fires.
            listener?.onFetchedSuccess()
            return true
        } catch (e: Exception) {
            RewardLog.e(AdType.QD, TAG, "跳转中插异常 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId ?: null} exception:$e")
            listener?.onFetchedFailure()
            return false
        }
    }

    /**
     * Cancels every pending tick and deferred task on the shared handler.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }
}
