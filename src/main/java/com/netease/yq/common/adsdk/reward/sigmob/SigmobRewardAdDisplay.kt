/*
 * Shows a Sigmob reward video ad through the RewardAdDisplay contract and turns the SDK's and the
 * app's signals into OnWatchListener calls. show() attaches an SDK callback listener and posts the
 * actual show to the UI thread. It then reports onFetchedSuccess and registers two local broadcast
 * receivers. The reward, close and click callbacks, or the matching broadcasts, drive the listener
 * and exposure and click tracking. Both close paths call onDestroy 500 ms later, which unregisters
 * the receivers and destroys the SDK ad.
 */
package com.netease.yq.common.adsdk.reward.sigmob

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
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.sigmob.windad.WindAdError
import com.sigmob.windad.rewardVideo.WindRewardInfo
import com.sigmob.windad.rewardVideo.WindRewardVideoAd
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener
import org.json.JSONObject

public class SigmobRewardAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) : RewardAdDisplay(context, rewardAdInfo, listener) {

    companion object {
        const val TAG: String = "SigmobRewardAdDisplay"
    }

    /**
     * Read once at construction; when null, every tracking block is skipped but listener calls
     * still run with a null argument.
     */
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val windRewardVideoAd: WindRewardVideoAd? = rewardAdInfo.windRewardVideoAd
    /**
     * Registered in show() for the onClose action; a broadcast lacking the boolean extra defaults
     * to false and so counts as an aborted watch.
     */
    private val onCloseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("isOnRewardCalledWhenClose", false)) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            // Teardown waits 500 ms on the UI thread, so listener handling of the result runs
            // before the receivers are unregistered.
            UiUtils.runOnUiThread({ onDestroy() }, 500L)
        }
    }
    /**
     * Forwards the onExchangeReward broadcast to the listener without touching watchCurAdSuccess.
     */
    private val onExchangeRewardReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                listener?.onExchangeReward(adInfo)
            }
        }

    /**
     * Reached from either close path after the 500 ms delay; unregisters the same two receiver
     * instances that show() registered, then releases the SDK ad.
     */
    override fun onDestroy() {
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
        if(windRewardVideoAd != null) {
            windRewardVideoAd!!.destroy()
        }
    }

    /**
     * Starts false for each display; only onRewardAdRewarded sets it, and onRewardAdClosed reads
     * it to choose success or abort.
     */
    private var watchCurAdSuccess = false

    /**
     * Returns true once the show is posted to the UI thread; readiness is checked there later, so
     * a missing or unready ad shows a toast and reports onAbortWatch. Any exception thrown while setting up reports
     * onFetchedFailure and returns false.
     */
    override fun show(): Boolean {
        return try {
            Log.d("SigmobRewardAdDisplay", "Sigmob 线程=" + Thread.currentThread());
            // The listener is set before the show is posted so playback callbacks reach it; with a
            // null ad nothing is attached and the readiness check below takes the abort path.
            windRewardVideoAd?.setWindRewardVideoAdListener(object : WindRewardVideoAdListener {
                // Exposure: counts a show on adInfo, then sends the "ad-82" event map, the 311/312
                // tracking and a core log entry, all keyed by the same request ids.
                override fun onRewardAdPlayStart(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 曝光")
                    adInfo?.addShow()
                    adInfo?.let {
                        val extras: MutableMap<String, String> =
                            HashMap()
                        extras["ad_source"] = (it.adSource).toString()
                        extras["slotId"] = it.slotId
                        extras["req_uid"] = it.reqUid
                        extras["adCategory"] = it.category!!
                        extras["location"] = it.location!!
                        extras["req_id"] = it.localReqId
                        // The exposure ext string comes from AdTrackerUtil, unlike the click path,
                        // which builds its ext from a local JSON object.
                        val ext: String = AdTrackerUtil.genExtForExposureForReward(it)
                        extras["ext"] = ext
                        AdTracker.trackEventMap("ad-82", extras)
                        AdNewTracker.track311_312(it)
                        AdCoreLog.i(AdModuleType.Reward, it.category + "-" + it.location, AdEventType.Exposure, it.localReqId.toString(),200,"广告曝光成功",it.adInfoJsonStr.toString())
                    }
                }

                override fun onRewardAdPlayError(
                    error: WindAdError?,
                    placementIdParam: String?
                ) {
                    AdLog.d(TAG, "Sigmob 激励 广告播放失败")
                }

                // The reward flag is set before onExchangeReward is forwarded, so a later close
                // reports success even if the listener call throws.
                override fun onRewardAdRewarded(
                    rewardInfo: WindRewardInfo?,
                    placementIdParam: String?
                ) {
                    AdLog.d(TAG, "Sigmob 激励 奖励获取")
                    watchCurAdSuccess = true
                    listener?.onExchangeReward(adInfo)
                }

                override fun onRewardAdPlayEnd(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 广告播放结束")
                }

                // For example, a close after onRewardAdRewarded calls onWatchedSuccess(adInfo,
                // true); a close without it calls onAbortWatch(adInfo).
                override fun onRewardAdClosed(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 关闭")
                    if(watchCurAdSuccess) {
                        listener?.onWatchedSuccess(adInfo, true)
                    } else {
                        listener?.onAbortWatch(adInfo)
                    }
                    UiUtils.runOnUiThread({ onDestroy() }, 500L)
                }

                override fun onRewardAdPreLoadSuccess(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 预加载成功")
                }

                override fun onRewardAdLoadSuccess(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 加载成功")
                }

                override fun onRewardAdLoadError(
                    error: WindAdError?,
                    placementIdParam: String?
                ) {
                    AdLog.d(TAG, "Sigmob 激励 广告加载失败")
                }

                // Click ext carries deeplink and trackingExtData; a cached ad also gets
                // fromCache=true and its bindReqId, so the "ad-83" event can be linked to the
                // request that bound it.
                override fun onRewardAdClicked(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 点击")
                    val obj = JSONObject()
                    obj.put("deeplink", adInfo?.deeplink)
                    obj.put("trackingExtData", adInfo?.trackingExtData)
                    if (adInfo?.isFromCache == true) {
                        obj.put("fromCache", true)
                        obj.put("bindReqId", adInfo!!.bindReqId)
                    }
                    adInfo?.let {
                        val extras = HashMap<String, String>()
                        extras["ad_source"] = it.adSource.toString()
                        extras["slotId"] = it.slotId
                        extras["req_uid"] = it.reqUid
                        extras["adCategory"] = it.category!!
                        extras["location"] = it.location!!
                        extras["req_id"] = it.localReqId
                        val ext = obj.toString()
                        extras["ext"] = ext
                        AdTracker.trackEventMap("ad-83", extras)
                        AdNewTracker.track316(it)
                        AdCoreLog.i(AdModuleType.Reward, it.category + "-" + it.location, AdEventType.Click, it.localReqId.toString(),200,"广告点击成功",it.adInfoJsonStr.toString())
                    }
                    // Runs after tracking and whether or not adInfo was null for the tracking
                    // block; the safe call makes it a no-op on null.
                    adInfo?.onClick(false)
                }

                override fun onRewardAdPreLoadFail(placementIdParam: String?) {
                    AdLog.d(TAG, "Sigmob 激励 预加载失败")
                }

            })
            // The readiness check and show run on the UI thread, after show() has already
            // returned.
            UiUtils.runOnUiThread({
                if (windRewardVideoAd != null && windRewardVideoAd!!.isReady) {
                    val options = HashMap<String, String>()
                    // Shows with an empty options map.
                    windRewardVideoAd!!.show(options)
                } else {
                    ToastUtil.showToast("广告未准备好")
                    // Posted, so the abort follows onFetchedSuccess even when show() runs on the UI thread.
                    UiUtils.runOnUiThread({ listener?.onAbortWatch(adInfo) }, 0L)
                }
            })
            // Reported right after posting, before readiness is known, so an unready ad produces
            // onFetchedSuccess followed by onAbortWatch.
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.SIGMOB, TAG, "Sigmob激励 跳转激励广告成功 slotId:" + rewardAdInfo.adInfo?.slotId + " ");
            // Two receivers are registered, one for the close action and one for the
            // exchange-reward action; onDestroy removes both.
            BroadCastHelper.getInstance()
                .registerLocalReceiver("com.lofter.android.ylh.reward.onClose", onCloseReceiver)
            BroadCastHelper.getInstance().registerLocalReceiver(
                "com.netease.yq.common.adsdk.ylh.reward.onExchangeReward",
                onExchangeRewardReceiver
            )
            return true
        } catch (e: Exception) {
            // Only exceptions thrown synchronously during setup land here; failures inside the
            // posted UI-thread block do not.
            RewardLog.e(AdType.SIGMOB, TAG, "Sigmob激励 跳转激励广告异常 slotId:" + rewardAdInfo.adInfo?.slotId + "  exception:" + e);
            listener?.onFetchedFailure()
            return false
        }
    }
}
