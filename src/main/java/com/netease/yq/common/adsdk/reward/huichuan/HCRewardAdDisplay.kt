/*
 * Shows the rewarded video ad held in rewardAdInfo and turns its callbacks into OnWatchListener
 * events and tracking reports. show() attaches an ad listener, asks the UI thread to show the ad,
 * reports fetch success and registers two local broadcast receivers. The reward callback sets
 * watchCurAdSuccess, and the close callback reads it to choose between success and abort, while
 * the close broadcast reads an intent extra instead. Both close paths schedule onDestroy 500 ms
 * later, which unregisters the receivers and destroys the ad.
 */
package com.netease.yq.common.adsdk.reward.huichuan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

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
import com.elravo.api.AdError
import com.elravo.api.RewardedVideoAd

import org.json.JSONObject

class HCRewardAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) : RewardAdDisplay(context, rewardAdInfo, listener) {
    companion object {
        const val TAG = "HCRewardAdDisplay"
    }

    /**
     * Both values are read from rewardAdInfo once, at construction, and may be null, so every
     * later use goes through a null check or a safe call.
     */
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val hcRewardedVideoAd: RewardedVideoAd? = rewardAdInfo.hcRewardedVideoAd
    /**
     * Only onRewarded sets this, and only onAdClosed reads it.
     */
    private var watchCurAdSuccess = false

    /**
     * Undoes the registrations made in show() and releases the ad. It is reached from both close
     * paths through a delayed UI-thread post.
     */
    override fun onDestroy() {
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
        if (hcRewardedVideoAd != null) {
            hcRewardedVideoAd.destroy()
        }
    }

    /**
     * Returns true once the listener is attached, the show is posted and the receivers are
     * registered. Any exception before that reports onFetchedFailure and returns false.
     */
    override fun show(): Boolean {
        try {
            Log.d(TAG, "汇川 线程=${Thread.currentThread()}")
            hcRewardedVideoAd?.setAdListener(object : RewardedVideoAd.AdListener{

                override fun onAdClicked(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 点击")
                    val ext = JSONObject()
                    // If adInfo or the value is null, JSONObject.put leaves the key out, so ext
                    // may have fewer fields.
                    ext.put("deeplink", adInfo?.deeplink)
                    ext.put("trackingExtData", adInfo?.trackingExtData)
                    // The cache fields are added only for cached ads, so a fresh ad's ext has no
                    // fromCache key.
                    if (adInfo?.isFromCache == true) {
                        ext.put("fromCache", true)
                        ext.put("bindReqId", adInfo.bindReqId)
                    }

                    // The click report and the core log run only when adInfo is non-null.
                    // onClick(false) below still uses a safe call on its own.
                    adInfo?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = "${it.adSource}"
                        map["slotId"] = it.slotId
                        map["req_uid"] = it.reqUid
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        map["ext"] = ext.toString()
                        AdTracker.trackEventMap("ad-83", map)  // 广告点击上报
                        AdNewTracker.track316(it)

                        AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}",
                            AdEventType.Click, "${it.localReqId}", 200,
                            "广告点击成功", "${it.adInfoJsonStr}")
                    }
                    adInfo?.onClick(false)
                }

                override fun onAdClosed(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 关闭")
                    // If the ad closes before onRewarded fires, the flag is still false and the
                    // watch is reported as aborted.
                    if (watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    // The ad is destroyed 500 ms after close, on the UI thread, and not inside the
                    // callback itself.
                    UiUtils.runOnUiThread({
                        onDestroy()
                    }, 500)
                }

                override fun onAdShown(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 曝光")
                    // The show count is raised before the exposure report, whether or not the
                    // tracking block runs.
                    adInfo?.addShow()

                    adInfo?.let {
                        val map = HashMap<String, String>()
                        map["ad_source"] = "${it.adSource}"
                        map["slotId"] = it.slotId
                        map["req_uid"] = it.reqUid
                        map["adCategory"] = it.category
                        map["location"] = it.location
                        map["req_id"] = it.localReqId
                        // Exposure uses the reward-specific ext from AdTrackerUtil instead of the
                        // click-style JSON built above.
                        map["ext"] = AdTrackerUtil.genExtForExposureForReward(it)
                        AdTracker.trackEventMap("ad-82", map)  // 广告曝光上报
                        AdNewTracker.track311_312(it)

                        AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}",
                            AdEventType.Exposure, "${it.localReqId}", 200,
                            "广告曝光成功", "${it.adInfoJsonStr}")
                    }
                }

                override fun onRewarded(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 奖励获取")
                    // The flag is set before the listener is told, so a close that follows reports
                    // success.
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                // Errors are only logged, and no listener callback is made from here.
                override fun onAdError(error: AdError?) {
                    AdLog.d(TAG, "汇川 激励 onAdError ${error?.errorCode} ${error?.errorMessage}")
                }

                override fun onAdLoaded(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 onAdLoaded")
                }

                override fun onVideoEnd(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 视频播放结束")
                }

                override fun onVideoStart(rewardedVideoAd: RewardedVideoAd?) {
                    AdLog.d(TAG, "汇川 激励 视频播放开始")
                }

            })

            // The show is posted to the UI thread, so onFetchedSuccess below fires after the post,
            // not after the ad appears.
            UiUtils.runOnUiThread {
                hcRewardedVideoAd?.show()
            }
            listener?.onFetchedSuccess()
            RewardLog.i(
                AdType.HC,
                TAG, "汇川激励 跳转激励广告成功 slotId:${rewardAdInfo.adInfo?.slotId} ")
            // The action strings must match the ones the broadcasts are sent with, or the
            // receivers never fire.
            BroadCastHelper.getInstance().registerLocalReceiver("com.lofter.android.ylh.reward.onClose", onCloseReceiver)
            BroadCastHelper.getInstance().registerLocalReceiver("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward", onExchangeRewardReceiver)
        } catch (e: Exception) {
            RewardLog.e(
                AdType.HC, TAG, "汇川激励 跳转激励广告异常 slotId:${rewardAdInfo.adInfo?.slotId}  exception:$e")
            listener?.onFetchedFailure()
            return false
        }
        return true
    }

    // These initializers see the constructor's listener, not the inherited property
    private val onCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The outcome comes from the intent extra, which defaults to false, and not from
            // watchCurAdSuccess.
            if (intent.getBooleanExtra("isOnRewardCalledWhenClose", false)) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            UiUtils.runOnUiThread({
                onDestroy()
            }, 500)
        }
    }
    /**
     * Passes the reward on without setting watchCurAdSuccess, so it does not affect what
     * onAdClosed reports.
     */
    private val onExchangeRewardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onExchangeReward(adInfo)
        }
    }
}
