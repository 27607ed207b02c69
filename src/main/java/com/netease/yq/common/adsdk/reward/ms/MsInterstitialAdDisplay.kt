/*
 * Shows a meishu SDK interstitial ad that was loaded earlier and carried in RewardAdInfo, and
 * grants a reward once the ad has stayed exposed for a minimum time. show() attaches an
 * InteractionListener before calling showAd. The click and exposure callbacks send tracking
 * events. Exposure also starts a one-second main-looper countdown of checkReward ticks, which ends
 * in triggerRewardIfNecessary. On close, the watch listener hears success or abort depending on
 * whether the reward fired, and onDestroy runs 500 ms later to release the handler, the ad and the
 * loader.
 */
package com.netease.yq.common.adsdk.reward.ms

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.meishu.sdk.core.loader.InteractionListener
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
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
import java.util.HashMap

/**
 * 美数插屏激励视频广告展示
 */
class MsInterstitialAdDisplay(context: Activity,
                              rewardAdInfo: RewardAdInfo,
                              listener: OnWatchListener?)
    : RewardAdDisplay(context, rewardAdInfo, listener) {
    companion object {
        const val TAG = "MsInterstitialAdDisplay"
    }

    /**
     * These three come from rewardAdInfo and may be null, so every use goes through ?. or let.
     */
    private val adInfo = rewardAdInfo.adInfo
    private val msInterstitialAd = rewardAdInfo.msInterstitialAd
    private val msInterstitialAdLoader = rewardAdInfo.msInterstitialAdLoader

    /**
     * Set only by triggerRewardIfNecessary and never reset, and read in onAdClosed to choose
     * between onWatchedSuccess and onAbortWatch.
     */
    private var watchCurAdSuccess = false

    private var startShowTimeInMillis = 0L

    // 奖励是否已经触发过
    private var rewardTriggered = false

    /**
     * Derived from getMinShowSec times 1000, for example 5 s gives 5000.
     */
    private var minShowSecToMillis = 0L
    /**
     * Falls by 1000 on each foreground tick, so 5000 reaches 0 on the fifth counted tick, about 5
     * s after exposure if the app stays in front.
     */
    private var remainSecToMillis = 0L

    /**
     * Bound to the main looper, so checkReward and the delayed onDestroy run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance, so removeCallbacks can cancel whichever tick is pending.
     */
    private val checkRewardTask = Runnable { checkReward() }

    /**
     * Returns true once showAd returns without throwing. Any exception calls onFetchedFailure and
     * returns false. The listener is set first so that no callback from showAd is missed.
     */
    override fun show(): Boolean {
        try {
            msInterstitialAd?.setInteractionListener(object : InteractionListener {
                override fun onAdClicked() {
                    AdLog.d(TAG, "美数插屏广告onAdClicked")
                    adInfo?.let {
                        it.onClick(false)

                        // The exposure (ad-82) and reward (ad-89) events use the same keys and
                        // differ only in ext.
                        val msgMap: MutableMap<String, String> = HashMap()
                        msgMap["ad_source"] = it.getAdSource().toString()
                        msgMap["slotId"] = it.getSlotId()
                        msgMap["req_uid"] = it.getReqUid()
                        msgMap["adCategory"] = it.getCategory()
                        msgMap["location"] = it.getLocation()
                        msgMap["req_id"] = it.getLocalReqId()
                        val ext = AdTrackerUtil.genExtForClickForReward(it)
                        msgMap["ext"] = ext
                        AdTracker.trackEventMap("ad-83", msgMap)

                        AdNewTracker.track316(it)

                        AdCoreLog.i(AdModuleType.Reward, "${it.getCategory()}-${it.getLocation()}", AdEventType.Click,
                            it.getLocalReqId().toString(), 200, "广告点击成功", it.getAdInfoJsonStr().toString())

                        val adMonitorParam = AdMonitorParam.newClickBuilder()
                            .build()

                        // Runs SDK-level click handling under the same event code ad-83, passing
                        // the ad type name and the ad info as JSON.
                        MsInterstitialAdClickProcess(it, context, adMonitorParam, AdType.MS,
                            mapOf("adTypeName" to AdType.MS.toName(),
                                "adInfo" to it.toJsonObject().toString())
                        ).doSdkAdClick()
                    }
                }

                override fun onAdExposure() {
                    AdLog.d(TAG, "美数插屏广告onAdExposure")
                    adInfo?.let {
                        it.addShow()//增加广告展现次数

                        val msgMap: MutableMap<String, String> = HashMap()
                        msgMap["ad_source"] = it.getAdSource().toString()
                        msgMap["slotId"] = it.getSlotId()
                        msgMap["req_uid"] = it.getReqUid()
                        msgMap["adCategory"] = it.getCategory()
                        msgMap["location"] = it.getLocation()
                        msgMap["req_id"] = it.getLocalReqId()
                        val ext = AdTrackerUtil.genExtForExposureForReward(it)
                        msgMap["ext"] = ext
                        AdTracker.trackEventMap("ad-82", msgMap)

                        AdCoreLog.i(AdModuleType.Reward, "${it.getCategory()}-${it.getLocation()}", AdEventType.Exposure,
                            it.getLocalReqId().toString(), 200, "广告曝光成功", it.getAdInfoJsonStr().toString())
                    }
                    // Cancels any tick left from an earlier exposure, so a repeated exposure
                    // restarts the countdown instead of running two chains.
                    handler.removeCallbacks(checkRewardTask)
                    startShowTimeInMillis = SystemClock.uptimeMillis()
                    // Cleared on each exposure so a new exposure can earn the reward again.
                    rewardTriggered = false
                    // A null adInfo or a minimum of 0 gives 0, so the first tick drives the
                    // remainder to -1000 and triggers the reward after about 1 s.
                    minShowSecToMillis = (adInfo?.getMinShowSec() ?: 0) * 1000L
                    remainSecToMillis = minShowSecToMillis

                    handler.postDelayed(checkRewardTask, 1000)
                }

                override fun onAdClosed() {
                    AdLog.d(TAG, "美数插屏广告onAdClosed")
                    // Stops the countdown so no reward fires after close. If the ad closes before
                    // the reward, watchCurAdSuccess is still false and onAbortWatch is reported.
                    handler.removeCallbacks(checkRewardTask)

                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // onDestroy is delayed 500 ms; its removeCallbacksAndMessages(null) would also
                    // drop this runnable if onDestroy ran earlier.
                    handler.postDelayed({
                        onDestroy()
                    }, 500)
                }
            })

            msInterstitialAd?.showAd()
            // Reported as soon as showAd returns, before any exposure callback.
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.MS, TAG, "跳转插屏成功 slotId:${rewardAdInfo.adInfo?.getSlotId()}")
            return true
        } catch (e: Exception) {
            RewardLog.e(AdType.MS, TAG, "跳转插屏异常 slotId:${rewardAdInfo.adInfo?.getSlotId()} exception:${e}")
            listener?.onFetchedFailure()
            return false
        }

    }

    private fun checkReward() {
        // In background the countdown pauses: the tick is re-posted without counting down.
        if (!YQAdSdk.inForeground) {
            // 退后台时不检查激励
            handler.postDelayed(checkRewardTask, 1000)
            return
        }
        RewardLog.i(TAG, "checkReward remainSecToMillis:$remainSecToMillis")
        // Only foreground ticks reach this line, so background time does not count toward the
        // minimum.
        remainSecToMillis -= 1000
        // A remainder of exactly 0 falls to the else branch and triggers the reward.
        if (remainSecToMillis > 0) {
            handler.postDelayed(checkRewardTask, 1000)
        } else {
            // Passes the minimum in seconds, not the millisecond countdown.
            triggerRewardIfNecessary(adInfo?.getMinShowSec() ?: 0)
        }
    }

    private fun triggerRewardIfNecessary(duration: Int) {
        // Guards against a second reward within the same exposure.
        if (rewardTriggered) return
        AdLog.d(TAG, "插屏最小曝光时间${duration}秒完成")
        //广告曝光满足最小时间
        adInfo?.trackReward(duration)

        adInfo?.let {
            val msgMap: MutableMap<String, String> = HashMap()
            msgMap["ad_source"] = it.getAdSource().toString()
            msgMap["slotId"] = it.getSlotId()
            msgMap["req_uid"] = it.getReqUid()
            msgMap["adCategory"] = it.getCategory()
            msgMap["location"] = it.getLocation()
            msgMap["req_id"] = it.getLocalReqId()
            // The reward event carries an empty ext, unlike click and exposure.
            msgMap["ext"] = ""
            AdTracker.trackEventMap("ad-89", msgMap)

            AdNewTracker.track315(it)

            AdCoreLog.i(AdModuleType.Reward, "${it.getCategory()}-${it.getLocation()}", AdEventType.Reward,
                it.getLocalReqId().toString(), 200, "奖励条件达成", it.getAdInfoJsonStr().toString())

            // Called only when adInfo is non-null.
            listener?.onExchangeReward(adInfo)
        }

        RewardLog.i(AdType.MS, TAG, "插屏开始发放奖励 duration:${duration} slotId:${rewardAdInfo.adInfo?.getSlotId()} watchCurAdSuccess:$watchCurAdSuccess")
        // Both flags are set even when adInfo is null, so a later close still reports
        // onWatchedSuccess.
        watchCurAdSuccess = true
        rewardTriggered = true
    }

    override fun onDestroy() {
        // Clears every pending tick and the delayed destroy on this handler.
        handler.removeCallbacksAndMessages(null)
        try {
            // Detaching the listener stops further SDK callbacks into this object; a failure here
            // or in destroy is only logged.
            msInterstitialAd?.interactionListener = null
            msInterstitialAdLoader?.destroy()
        } catch (e: Exception) {
            RewardLog.e(AdType.MS, TAG, "onDestroy:exception:$e")
        }
    }
}
