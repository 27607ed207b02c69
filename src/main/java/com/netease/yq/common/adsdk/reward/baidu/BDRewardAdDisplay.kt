/*
 * Shows a preloaded Baidu reward video ad and turns its SDK callbacks into OnWatchListener calls,
 * tracking events and logs. show() adds this object to the listener list held by RewardAdInfo,
 * shows the ad, reports fetch success and registers two local broadcast receivers; if anything
 * throws, it reports fetch failure and returns false. While the ad plays, the show, click, skip
 * and reward callbacks record events from adInfo, and onRewardVerify stores whether the reward was
 * earned. A close, from the SDK or from a broadcast, reports success or abort and then runs
 * onDestroy 500 ms later, which removes the listener and unregisters both receivers.
 */
package com.netease.yq.common.adsdk.reward.baidu

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.baidu.mobads.sdk.api.RewardVideoAd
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
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import org.json.JSONObject

/**
 * adInfo, the Baidu ad object and the shared listener list all come from rewardAdInfo and may be
 * null, so each use goes through ?. and a missing piece skips that step instead of throwing.
 */
class BDRewardAdDisplay(
    context: Activity, rewardAdInfo: RewardAdInfo, listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener), RewardVideoAd.RewardVideoAdListener {
    /**
     * Starts false, so a close with no earlier onRewardVerify is reported as an abort.
     */
    private var watchCurAdSuccess = false
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val bdRewardVideoAd: RewardVideoAd? = rewardAdInfo.bdRewardVideoAd
    /**
     * Assigned in the init block at the end of the class. The list belongs to RewardAdInfo, and
     * this class only adds itself in show() and removes itself in onDestroy().
     */
    private val listeners: MutableList<RewardVideoAd.RewardVideoAdListener>?

    override fun playCompletion() {
        AdLog.d(TAG, "百度激励广告 playCompletion")
    }

    /**
     * p0 is only logged. The listener gets its result at once, and teardown follows later.
     */
    override fun onAdClose(p0: Float) {
        AdLog.d(TAG, "百度激励广告 onAdClose " + p0 + "  adSource=" + rewardAdInfo.adInfo?.adSource)
        if (watchCurAdSuccess) {
            listener?.onWatchedSuccess(adInfo, true)
        } else {
            listener?.onAbortWatch(adInfo)
        }
        // Runs onDestroy on the UI thread 500 ms after the listener has been notified.
        UiUtils.runOnUiThread({
            onDestroy()
        }, 500)
    }

    override fun onAdFailed(message: String?) {
        AdLog.d(TAG, "百度激励广告 onAdFailed " + message)
    }

    override fun onAdLoaded() {
        AdLog.d(TAG, "百度激励广告 onAdLoaded")
    }

    override fun onAdShow() {
        AdLog.d(TAG, "百度激励广告 onAdShow")

        RewardLog.i(TAG,"onAdShow adSource:${rewardAdInfo.adInfo?.adSource}")
        // The show counter on adInfo is raised before any tracking event is sent.
        adInfo?.addShow()
        // Computed even when adInfo is null, because the null adInfo is passed straight to the
        // helper.
        val ext = AdTrackerUtil.genExtForExposureForReward(adInfo)
        adInfo?.let {
            AdTracker.trackEventMap(
                "ad-82",
                hashMapOf(
                    Pair("ad_source", it.adSource.toString()),
                    Pair("slotId", it.slotId),
                    Pair("req_uid", it.reqUid),
                    Pair("adCategory", it.category),
                    Pair("location", it.location),
                    Pair("req_id", it.localReqId),
                    Pair("ext", ext),
                )
            )
            AdNewTracker.track311_312(it)

            //新日志
            AdCoreLog.i(
                AdModuleType.Reward,
                it.category + "-" + it.location,
                AdEventType.Exposure,
                it.localReqId,
                200,
                "广告曝光成功",
                it.adInfoJsonStr
            )
        }


        //上报
        var issue = Issue.PostRewardAdIssueSuccess5
        // Sent even when adInfo is null. In that case adSource falls back to -1. JSONObject.put
        // with a null value removes the key, so the payload keeps only ad_source -1 and ad_type.
        var jsonObj = JSONObject()
        jsonObj.put("adCategory", adInfo?.category)
        jsonObj.put("location", adInfo?.location)
        jsonObj.put("ad_source", adInfo?.adSource ?: -1)
        jsonObj.put("ad_type", "csj")
        jsonObj.put("req_uid", adInfo?.reqUid)
        IssueTracker.track(issue, jsonObj.toString())


    }

    override fun onAdSkip(p0: Float) {
        AdLog.d(TAG, "百度激励广告 onAdSkip")
        adInfo?.let {
            // The skip event sends empty req_id and ext values, unlike the show event, which sends
            // localReqId and the exposure ext.
            AdTracker.trackEventMap(
                "ad-84",
                hashMapOf(
                    Pair("ad_source", it.adSource.toString()),
                    Pair("slotId", it.slotId),
                    Pair("req_uid", it.reqUid),
                    Pair("adCategory", it.category),
                    Pair("location", it.location),
                    Pair("req_id", ""),
                    Pair("ext", ""),
                )
            )
        }
    }

    /**
     * Called by the SDK with the verification result. rewardVerified controls both the exchange
     * callback and the success or abort outcome that onAdClose reports later.
     */
    override fun onRewardVerify(rewardVerified: Boolean, extraInfo: MutableMap<String, Any?>?) {
        AdLog.d(TAG, "百度激励广告 onRewardVerify " + rewardVerified)
        adInfo?.let {
            AdTracker.trackEventMap(
                "ad-89",
                hashMapOf(
                    Pair("ad_source", it.adSource.toString()),
                    Pair("slotId", it.slotId),
                    Pair("req_uid", it.reqUid),
                    Pair("adCategory", it.category),
                    Pair("location", it.location),
                    Pair("req_id", it.localReqId),
                    Pair("ext", ""),
                )
            )
            // Runs whether or not rewardVerified is true, so a failed verification is still
            // tracked and logged as a reward event.
            AdNewTracker.track315(it)
            AdCoreLog.i(
                AdModuleType.Reward,
                it.category + "-" + it.location,
                AdEventType.Reward,
                it.localReqId,
                200,
                "奖励条件达成",
                it.adInfoJsonStr
            )
            // The reward exchange is only reported when adInfo is non-null and rewardVerified is true.
            // trackReward and the flag below still run when adInfo is null.
            if (rewardVerified) {
                listener?.onExchangeReward(adInfo)
            }
        }
        // Called on every verify callback, regardless of rewardVerified.
        adInfo?.trackReward(0)
        // onRewardVerify sets this flag from rewardVerified, and onAdClose reads it to
        // choose between success and abort.
        watchCurAdSuccess = rewardVerified
    }

    override fun onVideoDownloadFailed() {
        AdLog.d(TAG, "百度激励广告 onVideoDownloadFailed")
    }

    override fun onVideoDownloadSuccess() {
        AdLog.d(TAG, "百度激励广告 onVideoDownloadSuccess")
    }

    /**
     * Reached from onAdClose and from onCloseReceiver, each time through the 500 ms delayed
     * UI-thread call.
     */
    override fun onDestroy() {
        listeners?.remove(this)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
    }

    /**
     * Gives a second close path through a local broadcast. It does not read watchCurAdSuccess and
     * uses the intent extra instead. The extra defaults to false, so a broadcast without it is
     * reported as an abort.
     */
    private val onCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("isOnRewardCalledWhenClose", false)) {
                listener?.onWatchedSuccess(rewardAdInfo.adInfo,true)
            } else {
                listener?.onAbortWatch(rewardAdInfo.adInfo)
            }
            UiUtils.runOnUiThread({
                onDestroy()
            }, 500)
        }
    }

    /**
     * Reports the reward exchange on every broadcast, with no rewardVerified check.
     */
    private val onExchangeRewardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onExchangeReward(rewardAdInfo.adInfo)
        }
    }

    override fun onAdClick() {
        AdLog.d(TAG, "百度激励广告 onAdClick")

        RewardLog.i(TAG,"onAdVideoBarClick adSource:${rewardAdInfo.adInfo?.adSource}")
        // Updates click state on adInfo before any click event is tracked.
        adInfo?.onClick(false)
        adInfo?.let {
            AdTracker.trackEventMap(
                "ad-83",
                hashMapOf(
                    Pair("ad_source", it.adSource.toString()),
                    Pair("slotId", it.slotId),
                    Pair("req_uid", it.reqUid),
                    Pair("adCategory", it.category),
                    Pair("location", it.location),
                    Pair("req_id", ""),
                    Pair("ext", AdTrackerUtil.genExtForClickForReward(it)),
                )
            )
            AdNewTracker.track316(it)

            AdCoreLog.i(
                AdModuleType.Reward,
                it.category + "-" + it.location,
                AdEventType.Click,
                it.localReqId,
                200,
                "广告点击成功",
                it.adInfoJsonStr
            )
        }

        adInfo?.let {
            // An anonymous subclass with an empty body, used only to run doSdkAdClick at once with
            // a default click monitor parameter and the BD ad type name.
            object : SdkAdClickProcess(
                context,
                it,
                AdMonitorParam.newClickBuilder().build(),
                AdType.BD,
                "ad-83",
                mapOf(Pair("adTypeName", AdType.BD.toName()), Pair("adInfo", it.toJsonObject().toString()))
            ) {}.doSdkAdClick()
        }
    }

    /**
     * Order of steps: this object joins the shared list before the ad's show() is called.
     * onFetchedSuccess is reported once show() returns, and it is also reported when
     * bdRewardVideoAd is null, since ?. skips the call quietly. The receivers are registered after
     * that. Any exception in these steps leads to onFetchedFailure and a false result.
     */
    override fun show():Boolean {
        try {
            listeners?.add(this)
            bdRewardVideoAd?.show()

            listener?.onFetchedSuccess()

            RewardLog.i(AdType.BD,TAG,"跳转激励广告成功 slotId:${rewardAdInfo.adInfo?.slotId} ")


            BroadCastHelper.getInstance()
                .registerLocalReceiver("com.lofter.android.ylh.reward.onClose", onCloseReceiver)
            BroadCastHelper.getInstance()
                .registerLocalReceiver("com.netease.yq.common.adsdk.ylh.reward.onExchangeReward", onExchangeRewardReceiver)
            return  true
        } catch (e: Exception) {
            RewardLog.e(AdType.BD,TAG,"跳转激励广告异常 slotId:${rewardAdInfo.adInfo?.slotId}  exception:$e")
            listener?.onFetchedFailure()
            return  false
        }
    }

    companion object {
        const val TAG = "BDRewardAdDisplay"
    }

    /**
     * Property initializers and init blocks run in declaration order, so by this point both
     * receivers already exist and only listeners is assigned here.
     */
    init {
        listeners = rewardAdInfo.bdRewardVideoAdListeners
    }
}
