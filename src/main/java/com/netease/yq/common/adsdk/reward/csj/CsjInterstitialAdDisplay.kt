/*
 * Shows a CSJ full-screen ad in place of a rewarded video and grants the reward once the ad has
 * stayed visible for a minimum exposure time. show() attaches the interaction and download
 * listeners, then opens the ad. onAdShow reports exposure and starts a main-thread countdown
 * through checkReward. Either the countdown reaching zero or onVideoComplete calls
 * triggerRewardIfNecessary, which reports the reward once and sets watchCurAdSuccess. onAdClose
 * then reports success or abort to the OnWatchListener based on that flag, and schedules
 * onDestroy, which stops the countdown and detaches the interaction listener.
 */
package com.netease.yq.common.adsdk.reward.csj

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.safeText
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import org.json.JSONObject

/**
 * 穿山甲插屏广告展示，按最小曝光时间计时发放奖励
 */
class CsjInterstitialAdDisplay(
    context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {
    companion object {
        const val TAG = "CsjInterstitialAdDisplay"
        /**
         * Used for the first tick and for background re-checks; foreground ticks post and subtract
         * a literal 1000, so changing this alone does not change the countdown step.
         */
        const val CHECK_TIMER_INTERVAL_MILLIS = 1000L
    }

    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val csjInterstitialAd: TTFullScreenVideoAd? = rewardAdInfo.csjInterstitialAd
    /**
     * Uptime captured in onAdShow; onVideoComplete subtracts it to get the seconds watched.
     */
    private var startShowTimeInMillis = 0L
    /**
     * Milliseconds left before the reward, lowered by 1000 on each foreground tick.
     */
    private var remainSecToMillis = 0L
    /**
     * Set by the first reward trigger; onAdClose uses it to choose between onWatchedSuccess and
     * onAbortWatch.
     */
    private var watchCurAdSuccess = false
    /**
     * Keeps the reward to one grant when both the countdown and video completion reach
     * triggerRewardIfNecessary; onAdShow resets it.
     */
    private var rewardTriggered = false
    /**
     * Minimum exposure in milliseconds, e.g. minShowSec 5 gives 5000.
     */
    private var minShowSecToMillis = 0L
    /**
     * Bound to the main looper, so every countdown tick and the delayed teardown run on the UI
     * thread and can be cancelled together with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // Drops pending ticks first, so no reward can fire after teardown.
        handler.removeCallbacksAndMessages(null)
        try {
            // A failure while detaching is logged rather than thrown.
            csjInterstitialAd?.setFullScreenVideoAdInteractionListener(null)
        } catch (exception: Exception) {
            RewardLog.e(AdType.CSJ, TAG, "onDestroy:exception:${exception}")
        }
    }

    override fun show(): Boolean {
        return try {
            // A null ad throws here and lands in the catch, which reports onFetchedFailure and
            // returns false; listeners are set before showing so the first onAdShow is not missed.
            csjInterstitialAd!!.setFullScreenVideoAdInteractionListener(interactionListener)
            csjInterstitialAd.setDownloadListener(downloadListener)
            csjInterstitialAd.showFullScreenVideoAd(
                context,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "CsjInterstitial"
            )
            RewardLog.i(AdType.CSJ, TAG, "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.slotId} ")
            // Success only means the show call did not throw; actual exposure is reported later by
            // onAdShow.
            listener?.onFetchedSuccess()
            true
        } catch (ex: Exception) {
            RewardLog.e(
                AdType.CSJ, TAG, "跳转插屏异常 slotId:${rewardAdInfo?.adInfo?.slotId} exception:${ex}"
            )
            listener?.onFetchedFailure()
            false
        }
    }

    /**
     * 插屏广告事件监听
     */
    private val interactionListener = object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        override fun onAdShow() {
            RewardLog.i(TAG, "onAdShow")
            adInfo?.addShow()
            val originJson = AdTrackerUtil.genExtForExposureForReward(adInfo)
            val csjAd: TTClientBidding? = rewardAdInfo.csjAd ?: rewardAdInfo.csjFeedAd
            // When a bidding ad is present its extra info is merged into the exposure JSON;
            // otherwise the plain exposure JSON is sent.
            val ext = csjAd?.appendExtraInfo(originJson)?.toString() ?: originJson
            // ad-82 激励广告上报
            adInfo?.let {
                AdTracker.trackEventMap("ad-82", mapOf(
                    "ad_source" to it.adSource.toString(),
                    "slotId" to it.slotId,
                    "req_uid" to it.reqUid,
                    "adCategory" to it.category,
                    "location" to it.location,
                    "req_id" to it.localReqId,
                    "ext" to ext
                ))
                AdNewTracker.track311_312(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Exposure, it.localReqId.toString(), 200,
                    "广告曝光成功",
                    it.adInfoJsonStr.toString()
                )

            }
            IssueTracker.track(
                Issue.PostRewardAdIssueSuccess5,
                JSONObject().apply {
                    put("adCategory", adInfo?.category)
                    put("location", adInfo?.location)
                    put("ad_source", adInfo?.adSource ?: -1)
                    put("ad_type", "csj")
                    put("req_uid", adInfo?.reqUid)
                }.toString()
            )
            // Clears any earlier countdown so a repeated onAdShow does not run two timers at once.
            handler.removeCallbacksAndMessages(null)
            startShowTimeInMillis = SystemClock.uptimeMillis()
            rewardTriggered = false
            // Worked example: minShowSec 3 gives 3000; the ticks leave 2000, then 1000, then 0,
            // and the third tick triggers the reward. A missing minShowSec gives 0, so the first
            // tick already triggers it.
            minShowSecToMillis = (adInfo?.minShowSec ?: 0) * 1000L
            remainSecToMillis = minShowSecToMillis
            handler.postDelayed({
                checkReward()
            }, CHECK_TIMER_INTERVAL_MILLIS)
        }

        override fun onAdVideoBarClick() {
            RewardLog.i(TAG, "onAdVideoBarClick")
            // Counts the click on the ad info before the tracking events below.
            adInfo?.onClick(false)
            // ad-83 激励广告点击
            adInfo?.let {
                AdTracker.trackEventMap(
                    "ad-83", mapOf(
                        "ad_source" to it.adSource.toString(),
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to "",
                        "ext" to AdTrackerUtil.genExtForClickForReward(it)
                    )
                )
                // 带上报316
                AdNewTracker.track316(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Click, it.localReqId.toString(), 200,
                    "广告点击成功",
                    it.adInfoJsonStr.toString()
                )
            }
            adInfo?.also {
                // Anonymous subclass with no overrides; doSdkAdClick performs the click handling
                // using the CSJ request id from mediaExtraInfo, with safeText applied to the
                // possibly null value.
                object : SdkAdClickProcess(
                    context,
                    it,
                    AdMonitorParam.newClickBuilder().build(),
                    AdType.CSJ,
                    "ad-83",
                    mapOf(
                        "adTypeName" to AdType.CSJ.toName(),
                        "adInfo" to it.toJsonObject().toString(),
                        "requestId" to safeText(csjInterstitialAd?.mediaExtraInfo?.get("request_id")?.toString())
                    )
                ) {
                }.doSdkAdClick()
            }
        }

        override fun onAdClose() {
            RewardLog.i(TAG, "onAdClose")
            // Stops the countdown, so closing before the minimum time leaves watchCurAdSuccess
            // false and the listener gets onAbortWatch.
            handler.removeCallbacksAndMessages(null)
            if (watchCurAdSuccess) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            // Teardown runs 500 ms after close; onDestroy then removes any remaining callbacks on
            // this handler.
            handler.postDelayed({
                onDestroy()
            }, 500)
        }

        // Only tracks ad-84; skipping does not stop the countdown or change the reward flags.
        override fun onSkippedVideo() {
            RewardLog.i(TAG, "onSkippedVideo")
            adInfo?.also {
                AdTracker.trackEventMap(
                    "ad-84",
                    mapOf(
                        "ad_source" to it.adSource.toString(),
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to "",
                        "ext" to ""
                    )
                )
            }
        }

        override fun onVideoComplete() {
            // Whole seconds since onAdShow by integer division, e.g. 15800 ms gives 15.
            val currentSecond = ((SystemClock.uptimeMillis() - startShowTimeInMillis) / 1000)
            RewardLog.i(TAG, "插屏视频播放完成 共${currentSecond}秒")
            // Finishing the video grants the reward even if the minimum-time countdown has not yet
            // reached zero.
            triggerRewardIfNecessary(currentSecond.toInt())
        }
    }

    /**
     * 插屏广告下载监听
     */
    private val downloadListener: TTAppDownloadListener = object : TTAppDownloadListener {
        // Set by onIdle or by the first progress callback; once true, onDownloadActive stops
        // logging, so at most one progress line is written.
        private var hasShownIdle = false

        override fun onIdle() {
            hasShownIdle = true
        }

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String,
            appName: String
        ) {
            if (!hasShownIdle) {
                RewardLog.i(
                    TAG,
                    "onDownloadActive totalBytes:${totalBytes} curBytes:${currBytes} appName:${appName}"
                )
                hasShownIdle = true
            }
        }

        override fun onDownloadPaused(
            totalBytes: Long, currBytes: Long, fileName: String, appName: String
        ) {
            RewardLog.i(
                TAG, "onDownloadPaused totalBytes:${totalBytes} curBytes:${currBytes} appName:${appName}"
            )
        }

        override fun onDownloadFailed(
            totalBytes: Long, currBytes: Long, fileName: String, appName: String
        ) {
            RewardLog.i(
                TAG, "onDownloadFailed totalBytes:${totalBytes} curBytes:${currBytes} appName:${appName}"
            )
        }

        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
            RewardLog.i(TAG, "onDownloadFailed totalBytes:$totalBytes appName:$appName")
        }

        override fun onInstalled(fileName: String, appName: String) {
            RewardLog.i(TAG, "onInstalled appName:${appName}")
        }
    }

    /**
     * 计时检查奖励
     */
    private fun checkReward() {
        // In the background this posts the next tick without counting down, so the countdown
        // pauses until the app returns to the foreground.
        if (!YQAdSdk.inForeground) {
            handler.postDelayed({
                checkReward()
            }, CHECK_TIMER_INTERVAL_MILLIS)
            return
        }
        RewardLog.i(TAG, "checkReward remainSecToMillis:$remainSecToMillis")
        // Only foreground ticks reach this point, so time spent in the background does not count.
        remainSecToMillis -= 1000L
        if (remainSecToMillis > 0L) {
            handler.postDelayed({
                checkReward()
            }, 1000L)
        } else {
            // Passes the configured minimum as the duration, not the measured elapsed time, which
            // may be longer after backgrounding.
            triggerRewardIfNecessary(adInfo?.minShowSec ?: 0)
        }
    }

    private fun triggerRewardIfNecessary(duration: Int) {
        // Only the first call per show does the reporting; later calls fall through to the flag
        // assignment.
        if (!rewardTriggered) {
            RewardLog.i(AdType.CSJ, TAG, "插屏最小曝光时间${duration}秒完成")
            adInfo?.trackReward(duration)
            adInfo?.also {
                AdTracker.trackEventMap(
                    "ad-89", mapOf(
                        "ad_source" to it.adSource.toString(),
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to it.localReqId,
                        "ext" to ""
                    )
                )
                // 带上报315
                AdNewTracker.track315(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Reward, it.localReqId.toString(), 200,
                    "奖励条件达成",
                    it.adInfoJsonStr.toString()
                )
                // Called only when adInfo is non-null, because it sits inside the also block.
                listener?.onExchangeReward(adInfo)
            }
            RewardLog.i(
                AdType.CSJ, TAG, "插屏开始发放奖励 duration:$duration slotId:${rewardAdInfo.adInfo?.slotId} watchCurAdSuccess:$watchCurAdSuccess"
            )
            // Set even when adInfo is null, so onAdClose still reports success.
            watchCurAdSuccess = true
        }
        // Set on every call, which makes all later calls no-ops until onAdShow resets it.
        rewardTriggered = true
    }
}
