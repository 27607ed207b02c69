/*
 * Shows a preloaded rewarded video and relays the network's close and reward broadcasts to the
 * listener. show registers a close receiver and an exchange-reward receiver, then calls showAD.
 * The close receiver reports success or abort purely from the broadcast's flag and schedules
 * onDestroy 500 ms later to unregister both receivers. No timing is kept here. Reward is whatever
 * the exchange-reward broadcast says.
 */
package com.netease.yq.common.adsdk.reward.gdt

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.qq.e.ads.rewardvideo.RewardVideoAD

/**
 * 广点通-激励视频
 */
class GdtRewardAdDisplay(context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?) :
    RewardAdDisplay(context, rewardAdInfo, listener) {

    internal val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val gdtAd: RewardVideoAD? = rewardAdInfo.gdtAd

    /**
     * Unregisters both receivers. It runs after a close, with a 500 ms delay, or at once when show
     * throws.
     */
    override fun onDestroy() {
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)

        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)

    }

    /**
     * Holds the display so it can read adInfo and call onDestroy when a broadcast arrives.
     */
    private class OnCloseReceiver(val listener: OnWatchListener?, val display: GdtRewardAdDisplay):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Success depends only on this extra. When it is missing it defaults to false, so the
            // close is reported as an abort.
            val isOnRewardCalledWhenClose = intent.getBooleanExtra("isOnRewardCalledWhenClose", false)
            if (isOnRewardCalledWhenClose) {
                listener?.onWatchedSuccess(display.adInfo, true)
            } else {
                listener?.onAbortWatch(display.adInfo)
            }
            // Unregistration is deferred by 500 ms on the UI thread instead of running inside this
            // onReceive.
            UiUtils.runOnUiThread({
                display.onDestroy()
            }, 500)
        }
    }

    private val onCloseReceiver: BroadcastReceiver = OnCloseReceiver(listener, this)

    private class OnExchangeRewardReceiver(val listener: OnWatchListener?, val display: GdtRewardAdDisplay):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            // Has no guard, so every exchange-reward broadcast produces a listener call.
            listener?.onExchangeReward(display.adInfo)
        }
    }

    private val onExchangeRewardReceiver: BroadcastReceiver = OnExchangeRewardReceiver(listener, this)

    override fun show(): Boolean {
        try {
            // Registered before showAD: show runs on the fetch thread while the network calls back
            // on the main thread, where a close or reward sent before registration is lost.
            BroadCastHelper.getInstance()
                .registerLocalReceiver("com.lofter.android.ylh.reward.onClose", onCloseReceiver)

            BroadCastHelper.getInstance()
                .registerLocalReceiver("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward", onExchangeRewardReceiver)
            gdtAd?.showAD()
            listener?.onFetchedSuccess()
            RewardLog.i(AdType.GDT, TAG, "跳转激励广告成功 slotId:${rewardAdInfo?.adInfo?.slotId} ")

            return true
        }catch (e: Exception) {
            // Any exception from registering or showing lands here. The receivers are removed and
            // the listener gets onFetchedFailure instead of onFetchedSuccess.
            RewardLog.e(AdType.GDT, TAG,"跳转激励广告异常 slotId:${rewardAdInfo?.adInfo?.slotId} " + " exception:$e")
            onDestroy()
            listener?.onFetchedFailure()
            return false
        }
    }

    companion object{
        const val TAG = "GdtRewardAdDisplay"
    }
}
