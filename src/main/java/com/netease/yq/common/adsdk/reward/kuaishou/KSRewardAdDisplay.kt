/*
 * Plays a Kuaishou rewarded video ad held in a RewardAdInfo and turns the SDK's callbacks into
 * OnWatchListener calls, exposure tracking and click tracking. show() attaches the inner-ad
 * listener and the reward listener, starts playback, reports onFetchedSuccess and registers two
 * local broadcast receivers. The reward-verify callbacks set watchCurAdSuccess, and onPageDismiss
 * reads that flag to choose between onWatchedSuccess and onAbortWatch. Both the dismiss callback
 * and the close broadcast finish by calling onDestroy after a 500 ms delay, and onDestroy
 * unregisters the receivers that show() registered.
 */
package com.netease.yq.common.adsdk.reward.kuaishou

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.kwad.sdk.api.KsInnerAd
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject

/**
 * Rewarded-ad display for the Kuaishou SDK, built from an Activity to play in, the loaded ad
 * wrapped in rewardAdInfo, and an optional listener that receives every outcome.
 */
class KSRewardAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {
    companion object {
        const val TAG = "KSRewardAdDisplay"
    }

    /**
     * Copied from rewardAdInfo at construction; both may be null, and every use below goes through
     * a safe call or let.
     */
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val ksRewardVideoAd: KsRewardVideoAd? = rewardAdInfo.ksRewardVideoAd
    /**
     * 当前广告是否观看成功
     */
    private var watchCurAdSuccess: Boolean = false

    /**
     * Returns true once playback has been requested and both receivers are registered; an
     * exception from any step is logged, reported through onFetchedFailure, and yields false.
     */
    override fun show(): Boolean {
        try {
            // The inner-ad callbacks only log and do no tracking.
            ksRewardVideoAd?.setInnerAdInteractionListener(object : KsInnerAd.KsInnerAdInteractionListener {
                override fun onAdShow(ksInnerAd: KsInnerAd?) {
                    Log.d(TAG, "快手激励 onAdShow()")
                }

                override fun onAdClicked(ksInnerAd: KsInnerAd?) {
                    Log.d(TAG, "快手激励 onAdClicked()#1")
                }

            })
            AdLog.d("快手create_id:${ksRewardVideoAd?.mediaExtraInfo}")
            ksRewardVideoAd?.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
                override fun onPageDismiss() {
                    AdLog.d(TAG, "快手激励 onPageDismiss")
                    // The flag is true only if one of the four reward-verify callbacks ran before
                    // the page closed, so closing early counts as an abort.
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // Unregistering waits 500 ms on the UI thread, after the listener has already
                    // been told the outcome.
                    UiUtils.runOnUiThread({
                        onDestroy()
                    }, 500)
                }

                override fun onVideoPlayError(errorCode: Int, extra: Int) {
                    AdLog.d(TAG, "快手激励 onVideoPlayError")
                }

                override fun onVideoPlayStart() {
                    AdLog.d(TAG, "快手激励 onVideoPlayStart()")
                    // Exposure is counted and tracked only when adInfo is non-null; addShow runs
                    // before the tracking calls.
                    adInfo?.let {
                        it.addShow()
                        val trackInfo = adInfo.let {
                            hashMapOf(
                                "ad_source" to "${it.adSource}",
                                "slotId" to it.slotId,
                                "req_uid" to it.reqUid,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,

                                ).apply {
                                // The exposure ext payload is built from both the ad info and the
                                // Kuaishou ad object, unlike the click payload, which is assembled
                                // inline.
                                put("ext", AdTrackerUtil.genExtForExposureForReward(it, ksRewardVideoAd))
                            }
                        }
                        // Exposure goes out on three channels: the "ad-82" event map, the 311/312
                        // tracker and the core log with status 200.
                        AdTracker.trackEventMap("ad-82", trackInfo)
                        AdNewTracker.track311_312(adInfo)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${it.category}-${it.location}",
                            AdEventType.Exposure,
                            "${it.localReqId}",
                            200,
                            "广告曝光成功",
                            "${it.adInfoJsonStr}",
                        )
                    }
                }

                override fun onVideoPlayEnd() {
                    AdLog.d(TAG, "快手激励 onVideoPlayEnd()")
                }

                override fun onVideoSkipToEnd(long: Long) {
                    AdLog.d(TAG, "快手激励 onVideoSkipToEnd()")
                }

                // All four reward-verify variants do the same thing: they mark the watch as
                // successful and call onExchangeReward, so the listener can get onExchangeReward
                // more than once per ad if several of them fire, for example once per reward step.
                override fun onRewardVerify(map: Map<String, Any>?) {
                    AdLog.d(TAG, "快手激励 onRewardVerify")
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                override fun onRewardVerify() {
                    AdLog.d(TAG, "快手激励 onRewardVerify()")
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                override fun onExtraRewardVerify(rewardCount: Int) {
                    AdLog.d(TAG, "快手激励 onExtraRewardVerify $rewardCount")
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                override fun onRewardStepVerify(curRewardCount: Int, totalRewardCount: Int) {
                    AdLog.d(TAG, "快手激励 onRewardStepVerify()")
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                // Click tracking mirrors exposure with event "ad-83" and tracker 316, while
                // onClick(false) runs even when adInfo is null because of the safe call.
                override fun onAdClicked() {
                    AdLog.d(TAG, "快手激励 onAdClicked()")
                    adInfo?.let {
                        val trackInfo = adInfo.let {
                            hashMapOf(
                                "ad_source" to "${it.adSource}",
                                "slotId" to it.slotId,
                                "req_uid" to it.reqUid,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "ext" to JSONObject().apply {
                                    put("deeplink", adInfo?.deeplink)
                                    put("trackingExtData", adInfo?.trackingExtData)
                                    // Ads served from cache add fromCache and the bindReqId of the
                                    // request they are bound to; other ads carry only deeplink and
                                    // trackingExtData.
                                    if (it.isFromCache) {
                                        put("fromCache", true)
                                        put("bindReqId", adInfo?.bindReqId)
                                    }
                                }.toString()
                            )
                        }
                        AdTracker.trackEventMap("ad-83", trackInfo)
                        AdNewTracker.track316(adInfo)
                        AdCoreLog.i(
                            AdModuleType.Reward,
                            "${it.category}-${it.location}",
                            AdEventType.Click,
                            "${it.localReqId}",
                            200,
                            "广告点击成功",
                            "${it.adInfoJsonStr}",
                        )
                    }
                    adInfo?.onClick(false)
                }
            })
            // Playback starts muted and in portrait orientation.
            ksRewardVideoAd?.showRewardVideoAd(context, KsVideoPlayConfig.Builder().videoSoundEnable(false).showLandscape(false).build())
            // Success is reported right after the play request, before any SDK callback has
            // confirmed the video started.
            listener?.onFetchedSuccess()
            RewardLog.i(
                AdType.KS,
                TAG,
                "快手激励 跳转激励广告成功 slotId:${rewardAdInfo.adInfo?.slotId} ",
            )
            // These two actions let a close event or a reward event arrive as a local broadcast as
            // well as through the SDK listener; both are undone in onDestroy.
            BroadCastHelper.getInstance().registerLocalReceiver("com.lofter.android.ylh.reward.onClose", onCloseReceiver)
            BroadCastHelper.getInstance().registerLocalReceiver("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward", onExchangeRewardReceiver)
            return true
        } catch (e: Exception) {
            RewardLog.e(
                AdType.KS,
                TAG,
                "快手激励 跳转激励广告异常 slotId:${rewardAdInfo.adInfo?.slotId}  exception:$e"
            )
            listener?.onFetchedFailure()
            return false
        }
    }

    /**
     * Can be reached from both onPageDismiss and the close broadcast, each scheduled 500 ms after
     * its event.
     */
    override fun onDestroy() {
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
    }

    /**
     * Initialized with the object, so it exists before show() registers it.
     */
    private val onCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing isOnRewardCalledWhenClose extra defaults to false and is treated as an
            // abort; this path ignores watchCurAdSuccess.
            if (intent.getBooleanExtra("isOnRewardCalledWhenClose", false)) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            // 延迟销毁
            UiUtils.runOnUiThread(
                {
                    onDestroy()
                },
                500
            )
        }
    }

    /**
     * Forwards the reward to the listener but does not set watchCurAdSuccess, so a later
     * onPageDismiss still decides the outcome from SDK callbacks alone.
     */
    private val onExchangeRewardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onExchangeReward(adInfo)
        }
    }
}
