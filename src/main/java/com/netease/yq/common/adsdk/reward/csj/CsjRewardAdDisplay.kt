/*
 * Shows a reward video ad that was already loaded into a RewardAdInfo, and turns the ad SDK's
 * playback, reward and download callbacks into tracking events and OnWatchListener calls. show()
 * attaches interactionListener and downloadListener to the TTRewardVideoAd and starts playback;
 * onDestroy() detaches them. The shared flag watchCurAdSuccess is written by onRewardVerify and
 * read in onAdClose, so the reward verdict must arrive before close to count. A second listener,
 * playAgainInteractionListener, repeats the exposure, click and skip tracking and shares the same
 * flag.
 */
package com.netease.yq.common.adsdk.reward.csj

import android.app.Activity
import android.os.Bundle

import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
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
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import org.json.JSONObject

/**
 * Binds one loaded reward ad to the hosting Activity; the adInfo, csjAd and listener objects are
 * built from the constructor's RewardAdInfo when the instance is created.
 */
class CsjRewardAdDisplay(
    context: Activity,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?
) : RewardAdDisplay(context, rewardAdInfo, listener) {

    /**
     * Returns true once playback has been requested and onFetchedSuccess sent, or false after
     * onFetchedFailure if any step throws.
     */
    override fun show(): Boolean {
        try {
            // When csjAd is null, the !! throws a NullPointerException that the catch below
            // handles, so a missing ad ends as a failure rather than a crash.
            csjAd!!.setRewardAdInteractionListener(interactionListener)
            csjAd.setDownloadListener(downloadListener)
            // Listeners are set before showRewardVideoAd so that the first onAdShow callback
            // already reaches interactionListener.
            csjAd!!.showRewardVideoAd(
                context,
                TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                "scene_gift_reward"
            )
            RewardLog.i(
                AdType.CSJ,
                TAG,
                "跳转激励广告成功 adSource:${rewardAdInfo?.adInfo?.adSource} slotId:${rewardAdInfo?.adInfo?.slotId}"
            )
            // Success here means only that the show call returned without throwing; the actual
            // exposure is reported later in onAdShow.
            listener?.onFetchedSuccess()
            return true
        } catch (ex: Exception) {
            RewardLog.e(
                AdType.CSJ,
                TAG,
                "跳转激励广告异常 adSource:${rewardAdInfo?.adInfo?.adSource} slotId:${rewardAdInfo?.adInfo?.slotId} exception:$ex"
            )
            // Each exception from the three SDK calls takes this path, and the method then falls
            // through to return false.
            listener?.onFetchedFailure()
        }
        return false
    }

    /**
     * Clears both SDK listeners so that later callbacks no longer reach this object; a null csjAd
     * skips the work, and any SDK exception is logged and swallowed.
     */
    override fun onDestroy() {
        try {
            csjAd?.run {
                setRewardAdInteractionListener(null)
                setDownloadListener(null)
            }
        } catch (ex: Exception) {
            RewardLog.e(AdType.CSJ, TAG, "onDestroy:exception:$ex")
        }
    }

    /**
     * Holds the latest rewardVerify value; only the main listener's onAdClose and the play-again
     * listener's onAdClose read it to choose success or abort.
     */
    private var watchCurAdSuccess: Boolean = false
    /**
     * Both values are read once from the constructor argument and stay fixed for the object's
     * lifetime.
     */
    private val adInfo: AdInfo? = rewardAdInfo.adInfo
    private val csjAd: TTRewardVideoAd? = rewardAdInfo.csjAd

    /**
     * Main callback set for the first playback; it fires the exposure, click, reward and skip
     * tracking and decides the final listener outcome on close.
     */
    private val interactionListener = object :
        TTRewardVideoAd.RewardAdInteractionListener {
        // Counts the show on adInfo, then sends the exposure event with an ext string built for
        // rewards and enriched with bidding extras when available.
        override fun onAdShow() {
            RewardLog.i(TAG, "onAdShow adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.addShow()
            var ext = AdTrackerUtil.genExtForExposureForReward(adInfo)

            // This local shadows the csjAd field and is typed as TTClientBidding, so it can fall
            // back to csjFeedAd when the reward ad object is missing.
            var csjAd: TTClientBidding? = rewardAdInfo.csjAd
            if (csjAd == null) {
                csjAd = rewardAdInfo.csjFeedAd
            }
            csjAd?.let {
                // If appendExtraInfo yields null, ext keeps the value produced by
                // genExtForExposureForReward.
                ext = it.appendExtraInfo(ext)?.toString() ?: ext
            }

            // All tracking in this block is skipped when adInfo is null; the IssueTracker report
            // below still runs and uses -1 for a missing ad_source.
            adInfo?.let {
                // 曝光事件
                AdTracker.trackEventMap(
                    "ad-82",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to it.localReqId,
                        "ext" to ext
                    )
                )
                AdNewTracker.track311_312(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Exposure,
                    it.localReqId.toString(),
                    200,
                    "广告曝光成功",
                    it.adInfoJsonStr.toString()
                )
            }

            IssueTracker.track(
                Issue.PostRewardAdIssueSuccess5, JSONObject().apply {
                    put("adCategory", adInfo?.category)
                    put("location", adInfo?.location)
                    put("ad_source", adInfo?.adSource ?: -1)
                    put("ad_type", "csj")
                    put("req_uid", adInfo?.reqUid)
                }.toString()
            )
        }

        // Records the click on adInfo, sends the click tracking events, then runs the shared SDK
        // click processing for the same ad.
        override fun onAdVideoBarClick() {
            RewardLog.i(TAG, "onAdVideoBarClick adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.onClick(false)

            // Unlike the exposure event, req_id is sent empty here and ext comes from
            // genExtForClickForReward.
            adInfo?.let {
                // 点击事件
                AdTracker.trackEventMap(
                    "ad-83",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to "",
                        "ext" to AdTrackerUtil.genExtForClickForReward(it),
                    )
                )
                AdNewTracker.track316(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Click,
                    it.localReqId.toString(),
                    200,
                    "广告点击成功",
                    it.adInfoJsonStr.toString()
                )
            }

            // An empty anonymous subclass of SdkAdClickProcess is created and doSdkAdClick runs on
            // it at once; requestId comes from the SDK's request_id extra, and safeText is applied
            // even when that lookup yields null.
            adInfo?.let { ad ->
                object : SdkAdClickProcess(
                    context,
                    ad,
                    AdMonitorParam.newClickBuilder().build(),
                    AdType.CSJ,
                    "ad-83",
                    mapOf(
                        "adTypeName" to AdType.CSJ.toName(),
                        "adInfo" to ad.toJsonObject().toString(),
                        "requestId" to (csjAd?.mediaExtraInfo?.get("request_id")?.toString()
                            .safeText()),
                    )
                ) {}.doSdkAdClick()
            }

        }

        // Picks the outcome from watchCurAdSuccess: after onRewardVerify(true) the listener gets
        // onWatchedSuccess(adInfo, true); if verification never came or came back false, it gets
        // onAbortWatch(adInfo).
        override fun onAdClose() {
            RewardLog.i(TAG, "onAdClose adSource:${rewardAdInfo?.adInfo?.adSource}")
            if (watchCurAdSuccess) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            // Listener teardown is handed to UiUtils.runOnUiThread with a 500 argument instead of
            // being called inline inside this SDK callback.
            UiUtils.runOnUiThread({ onDestroy() }, 500)
        }

        override fun onVideoComplete() {
            RewardLog.i(TAG, "onVideoComplete adSource:${rewardAdInfo?.adInfo?.adSource}")
        }

        // Reports a playback error through IssueTracker with the same fields as the exposure
        // report; no OnWatchListener method is called here.
        override fun onVideoError() {
            RewardLog.i(TAG, "onVideoError adSource:${rewardAdInfo?.adInfo?.adSource}")
            IssueTracker.track(
                Issue.PostRewardAdIssueFail101,
                JSONObject().apply {
                    put("adCategory", adInfo?.category)
                    put("location", adInfo?.location)
                    put("ad_source", adInfo?.adSource ?: -1)
                    put("ad_type", "csj")
                    put("req_uid", adInfo?.reqUid)
                }.toString()
            )
        }


        // Stores the verdict for onAdClose and, only when it is true and adInfo exists, sends the
        // reward events and calls onExchangeReward.
        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            code: Int,
            msg: String?
        ) {
            RewardLog.i(
                TAG,
                "onRewardVerify adSource:${rewardAdInfo?.adInfo?.adSource} verify:$rewardVerify amount:$rewardAmount name:$rewardName code:$code msg:$msg"
            )
            // Each call overwrites the flag, so a later false verdict cancels an earlier true one.
            watchCurAdSuccess = rewardVerify

            // With rewardVerify false, none of the reward tracking runs, and onAdClose will later
            // report an abort.
            if (rewardVerify) {
                adInfo?.let {
                    // 奖励达成卡点
                    AdTracker.trackEventMap(
                        "ad-89",
                        hashMapOf(
                            "ad_source" to "${it.adSource}",
                            "slotId" to it.slotId,
                            "req_uid" to it.reqUid,
                            "adCategory" to it.category,
                            "location" to it.location,
                            "req_id" to it.localReqId,
                            "ext" to ""
                        )
                    )
                    AdNewTracker.track315(it)
                    AdCoreLog.i(
                        AdModuleType.Reward,
                        "${it.category}-${it.location}",
                        AdEventType.Reward,
                        it.localReqId.toString(),
                        200,
                        "奖励条件达成",
                        it.adInfoJsonStr.toString()
                    )
                    // Sits inside adInfo?.let, so a null adInfo means no onExchangeReward even for
                    // a verified reward.
                    listener?.onExchangeReward(adInfo)
                }
            }
            // Runs for both true and false verdicts and whether or not the block above ran.
            adInfo?.trackReward(0)
        }

        // Only sends the skip event; watchCurAdSuccess is left as it is, so a skip after a
        // verified reward still ends as success on close.
        override fun onSkippedVideo() {
            RewardLog.i(TAG, "onSkippedVideo adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.let {
                // 跳过事件卡点
                AdTracker.trackEventMap(
                    "ad-84",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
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

        // Only logs the reward data; the success decision rests on onRewardVerify alone.
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            RewardLog.i(
                TAG,
                "onRewardArrived adSource:${rewardAdInfo?.adInfo?.adSource} valid:$isRewardValid type:$rewardType"
            )
        }
    }
    /**
     * Download callbacks for ads that install an app; these methods only log, apart from the flag
     * below.
     */
    private val downloadListener = object : TTAppDownloadListener {
        // Once true it suppresses the onDownloadActive log, so that log appears at most once, and
        // never if onIdle runs first.
        private var hasShownIdle = false

        override fun onDownloadActive(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            // Example: progress callbacks at 10% and then 50% log only the first one, because the
            // flag is set after that log.
            if (!hasShownIdle) {
                RewardLog.i(
                    TAG,
                    "onDownloadActive adSource:${rewardAdInfo?.adInfo?.adSource} totalBytes:$totalBytes curBytes:$currBytes appName:$appName"
                )
                hasShownIdle = true
            }
        }

        // Logs completion with the total size and app name; nothing else reacts to it.
        override fun onDownloadFinished(
            totalBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            RewardLog.i(
                TAG,
                "onDownloadFailed adSource:${rewardAdInfo?.adInfo?.adSource} totalBytes:$totalBytes appName:$appName"
            )
        }

        override fun onDownloadPaused(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            RewardLog.i(
                TAG,
                "onDownloadPaused adSource:${rewardAdInfo?.adInfo?.adSource} totalBytes:$totalBytes curBytes:$currBytes appName:$appName"
            )
        }

        override fun onDownloadFailed(
            totalBytes: Long,
            currBytes: Long,
            fileName: String?,
            appName: String?
        ) {
            RewardLog.i(
                TAG,
                "onDownloadFailed adSource:${rewardAdInfo?.adInfo?.adSource} totalBytes:$totalBytes curBytes:$currBytes appName:$appName"
            )
        }

        override fun onInstalled(fileName: String?, appName: String?) {
            RewardLog.i(TAG, "onInstalled adSource:${rewardAdInfo?.adInfo?.adSource} appName:$appName")
        }

        // Sets the same flag as the first onDownloadActive, which silences the active-progress log
        // for the rest of this object's life.
        override fun onIdle() {
            hasShownIdle = true
        }

    }
    /**
     * Second callback set, for a replay scene; it shares watchCurAdSuccess and the tracking of the
     * main listener, and differs where its own methods below do less.
     */
    private val playAgainInteractionListener = object :
        TTRewardVideoAd.RewardAdInteractionListener {
        private val scene = "playAgain"

        // Same exposure tracking as the main listener, including the csjFeedAd fallback, but
        // without the IssueTracker success report.
        override fun onAdShow() {
            RewardLog.i(TAG, "$scene onAdShow adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.addShow()
            var ext = AdTrackerUtil.genExtForExposureForReward(adInfo)

            var csjAd: TTClientBidding? = rewardAdInfo.csjAd
            if (csjAd == null) {
                csjAd = rewardAdInfo.csjFeedAd
            }
            csjAd?.let {
                ext = it.appendExtraInfo(ext)?.toString() ?: ext
            }

            adInfo?.let {
                // 曝光事件
                AdTracker.trackEventMap(
                    "ad-82",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to it.localReqId,
                        "ext" to ext
                    )
                )
                AdNewTracker.track311_312(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Exposure,
                    it.localReqId.toString(),
                    200,
                    "广告曝光成功",
                    it.adInfoJsonStr.toString()
                )
            }
        }

        // Identical click handling to the main listener, with log lines prefixed by the scene
        // name.
        override fun onAdVideoBarClick() {
            RewardLog.i(TAG, "$scene onAdVideoBarClick adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.onClick(false)

            adInfo?.let {
                // 点击事件
                AdTracker.trackEventMap(
                    "ad-83",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
                        "slotId" to it.slotId,
                        "req_uid" to it.reqUid,
                        "adCategory" to it.category,
                        "location" to it.location,
                        "req_id" to "",
                        "ext" to AdTrackerUtil.genExtForClickForReward(it),
                    )
                )
                AdNewTracker.track316(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Click,
                    it.localReqId.toString(),
                    200,
                    "广告点击成功",
                    it.adInfoJsonStr.toString()
                )
            }

            adInfo?.let { ad ->
                object : SdkAdClickProcess(
                    context,
                    ad,
                    AdMonitorParam.newClickBuilder().build(),
                    AdType.CSJ,
                    "ad-83",
                    mapOf(
                        "adTypeName" to AdType.CSJ.toName(),
                        "adInfo" to ad.toJsonObject().toString(),
                        "requestId" to (csjAd?.mediaExtraInfo?.get("request_id")?.toString()
                            .safeText()),
                    )

                ) {}.doSdkAdClick()
            }

        }

        // Chooses success or abort from the shared flag like the main onAdClose, but does not
        // schedule onDestroy, so the SDK listeners remain attached.
        override fun onAdClose() {
            RewardLog.i(
                TAG,
                "$scene onAdClose adSource:${rewardAdInfo?.adInfo?.adSource} watchCurSuccess:$watchCurAdSuccess"
            )
            // The flag is shared, so a true verdict from the first playback still counts here
            // unless this scene's onRewardVerify overwrote it.
            if (watchCurAdSuccess) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
        }

        override fun onVideoComplete() {
            RewardLog.i(TAG, "$scene onVideoComplete adSource:${rewardAdInfo?.adInfo?.adSource}")
        }

        override fun onVideoError() {
            RewardLog.i(TAG, "$scene onVideoError adSource:${rewardAdInfo?.adInfo?.adSource}")
        }


        // Updates the shared flag and calls trackReward(0), but sends no reward events and no
        // onExchangeReward.
        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            code: Int,
            msg: String?
        ) {
            RewardLog.i(
                TAG,
                "$scene onRewardVerify verify:$rewardVerify amount:$rewardAmount name:$rewardName code:$code msg:$msg"
            )
            // A false verdict here turns a success earned earlier in the main listener into an
            // abort at the next close.
            watchCurAdSuccess = rewardVerify
            adInfo?.trackReward(0)
        }

        // Sends the same skip event as the main listener; the shared flag is not changed.
        override fun onSkippedVideo() {
            RewardLog.i(TAG, "$scene onSkippedVideo adSource:${rewardAdInfo?.adInfo?.adSource}")
            adInfo?.let {
                // 跳过事件卡点
                AdTracker.trackEventMap(
                    "ad-84",
                    hashMapOf(
                        "ad_source" to "${it.adSource}",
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

        // Log only, as in the main listener.
        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
            RewardLog.i(
                TAG,
                "$scene onRewardArrived adSource:${rewardAdInfo?.adInfo?.adSource} valid:$isRewardValid type:$rewardType"
            )
        }
    }

    /**
     * TAG is used as the log tag by every RewardLog call in this class.
     */
    companion object {
        const val TAG = "CsjRewardAdDisplay"
    }
}
