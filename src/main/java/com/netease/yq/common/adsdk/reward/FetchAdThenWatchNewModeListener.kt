/*
 * Turns the end of a bidding round into a displayed reward ad. When the PageWork strategy
 * completes, the listener takes the first winning TaskResult and converts it with the fetcher. It
 * then picks a display class from the AggregationAdUtil predicates, stores it and the winning ad
 * on the fetcher, and asks the fetcher to show it. The listener and the fetcher share state
 * through isBiddingDone, rewardAdDisplay and winAdInfo, and every success branch assigns the
 * display before calling tryShowAdDisplayAfterBidding. Each failure path calls
 * listener?.onFetchedFailure() and returns early; some of them also record a not-exposed issue.
 */
package com.netease.yq.common.adsdk.reward

import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.ext.sourceDesc
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.baidu.BDInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.baidu.BDRewardAdDisplay
import com.netease.yq.common.adsdk.reward.bz.BZInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.csj.CsjInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.csj.CsjRewardAdDisplay
import com.netease.yq.common.adsdk.reward.dsp.DspRewardAdDisplay
import com.netease.yq.common.adsdk.reward.gdt.GdtInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.gdt.GdtRewardAdDisplay
import com.netease.yq.common.adsdk.reward.huichuan.HCRewardAdDisplay
import com.netease.yq.common.adsdk.reward.kuaishou.KSInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.kuaishou.KSRewardAdDisplay
import com.netease.yq.common.adsdk.reward.ms.MsInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.sigmob.SigmobRewardAdDisplay
import com.netease.yq.common.adsdk.reward.zy.ZyInterstitialAdDisplay
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog

import io.reactivex.Observable

import org.json.JSONObject

/**
 * Bundles one request's context so that onComplete can hand it on. The fetcher receives state and
 * performs the show, pageWork supplies the bidding results, and listener receives the failure
 * callbacks and is passed into each display. The extra object is mutated in place, so its slotId
 * and channel entries are visible to anyone else holding the same JSONObject.
 */
class FetchAdThenWatchNewModeListener(
    val fetcher: GiftRewardAdFetcher,
    val pageWork: PageWork?,
    val listener: OnWatchListener?,
    val category: String,
    val location: String,
    val reqId: String,
    val scene: String,
    val context: Activity,
    val extra: JSONObject,
    val remainSlotCount: Int, val curOrderId: String, val isPopupStyle: Boolean
) : PageWork.OnNewStrategyListener {
    /**
     * Does nothing per filled task; all the work waits until onComplete, when the whole round's
     * winners are known.
     */
    override fun onAdFilled(task: Task, result: TaskResult) {}

    /**
     * Runs once when the strategy finishes. It validates the winner, converts it, picks a display
     * by testing ad-type predicates in a fixed order, and triggers the show. Every return inside
     * the apply block leaves this method, because apply is inline.
     */
    @SuppressLint("CheckResult")
    override fun onComplete() {
        // Set first, before any early return, so the fetcher sees the round as finished whether or
        // not a winner is shown.
        fetcher.isBiddingDone = true
        // Start of the timer whose elapsed milliseconds each branch logs after it calls the show.
        val startTime = System.currentTimeMillis()
        // pageWork must be non-null by the time the strategy completes; the !! throws otherwise.
        val biddingResults = pageWork!!.getBiddingResults()
        // An empty result map means no bidder won. The listener is told of the failure and nothing
        // is tracked as not exposed, because there is no ad to attach.
        if (biddingResults.isEmpty()) {
            AdLog.d("【元气广告】","【填充结果】竞价失败，原因：无竞胜结果(biddingResults.isEmpty())")
            listener?.onFetchedFailure()
            return
        }
        // Copies the map's values into a list in the map's iteration order, so that index 0 below
        // is whichever entry that order yields first.
        val taskResults = ArrayList<TaskResult>().apply {
            for (entry in biddingResults.entries) {
                add(entry.value)
            }
        }
        // Failure here is also recorded through AdCoreLog with code 500 under the
        // "category-location" key and reqId, matching the other failure logs below.
        if (taskResults.isEmpty()) {
            AdCoreLog.i(
                AdModuleType.Reward, "$category-$location", AdEventType.Win, reqId,
                500, "竞价失败 onFetchedFailure for success false ==> taskResults.isEmpty()", ""
            )
            AdLog.d("【元气广告】","【填充结果】竞价失败，原因：无竞胜结果1(taskResults.isEmpty())")
            listener?.onFetchedFailure()
            return
        }
        // Only this single result is used; any other entries in the list are ignored for display.
        val taskResult = taskResults.get(0)
        RewardLog.i(
            fetcher.TAG,
            "$scene winning ad is ${taskResult.ad?.adSource} with price ${taskResult.ad?.bidPrice}"
        )
        // The apply block runs at once, with the Observable as receiver. The code inside only
        // reads taskResult and the constructor values through closure.
        Observable.just(Pair(true, taskResult)).apply {
            // A finishing or destroyed Activity cannot host the ad, so the winner is dropped
            // before any conversion or reset of the fetcher.
            if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "$category-$location",
                    AdEventType.Win,
                    reqId,
                    500,
                    "竞价失败$scene onFetchedFailure for activity finished 2",
                    ""
                )
                listener?.onFetchedFailure()

                AdLog.d("【元气广告】","【填充结果】竞价失败，原因：activity销毁中")
                // Records that the won ad was never exposed, tagged with its own issue code, reqId
                // and the ad itself. The unsupported-type path below does the same with a
                // different code.
                fetcher.trackNotExposure(Issue.REWARDAD314, reqId, taskResult.ad)
                return
            }
            // The null check below treats a failed conversion as a fetch failure. The result is
            // passed into every display constructor, and the unsupported-type branch also reads it
            // for its log.
            val rewardAdInfo = fetcher.convertTaskResultToRewardAdInfo(taskResult)
            if (rewardAdInfo == null) {
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "$category-$location",
                    AdEventType.Win,
                    reqId,
                    500,
                    "竞价失败$scene onFetchedFailure for rewardAdInfo null",
                    ""
                )
                listener?.onFetchedFailure()
                AdLog.d("【元气广告】","【填充结果】竞价失败，原因：rewardAdInfo == null")
                fetcher.trackNotExposure(Issue.REWARDAD315, reqId, taskResult.ad)
                return
            }
            // Called only once the activity is alive and the conversion succeeded. It comes before
            // any branch stores the new rewardAdDisplay and winAdInfo on the fetcher.
            fetcher.reset()
            AdCoreLog.i(
                AdModuleType.Reward, "$category-$location", AdEventType.Win, reqId,
                200, "竞价成功 ${taskResult.ad?.sourceDesc()} ${taskResult.ad?.adSource}",
                taskResult.ad?.adInfoJsonStr.toString()
            )
            //将trackingExtData设置到winAdInfo中
            taskResult.ad?.let { ad ->
                val trackingExtData = extra.optString("trackingExtData")
                // optString gives an empty string when the key is absent, so this check keeps
                // whatever trackingExtData the ad already carried unless extra supplies a
                // non-empty value.
                if (!TextUtils.isEmpty(trackingExtData)) {
                    ad.trackingExtData = trackingExtData
                }
                // Logs the value read from extra even when it was empty and therefore not applied.
                Log.d(fetcher.TAG, "trackingExtData: $trackingExtData")
            }
            AdLog.d(
                "【元气广告】",
                "【填充结果】竞价成功，开始渲染广告 竞胜广告 slotId=${taskResult.ad?.slotId}"
            )
            // The branches are tested top to bottom and the first match wins. An ad that is both a
            // feed type here and also matches a later predicate, such as isCsjAd or isGdtAd,
            // therefore goes to DspRewardAdDisplay. Reordering these branches changes which
            // display a given ad gets.
            if (AggregationAdUtil.isOurServerAd(taskResult.ad)
                || AggregationAdUtil.isCsjBiddingFeedsAd(taskResult.ad)
                || AggregationAdUtil.isCsjBiddingFeedsDrawAd(taskResult.ad)
                || AggregationAdUtil.isCsjFeedsAd(taskResult.ad)
                || AggregationAdUtil.isCsjFeedsDrawAd(taskResult.ad)
                || AggregationAdUtil.isGdtFeedsAd(taskResult.ad)
                || AggregationAdUtil.isGdtDrawAd(taskResult.ad)
                || AggregationAdUtil.isGdtWaterfallFeedsAd(taskResult.ad)
                || AggregationAdUtil.isGdtWaterfallFeedsDrawAd(taskResult.ad)
                || AggregationAdUtil.isBZFeedsAd(taskResult.ad)
                || AggregationAdUtil.isMSFeedsAd(taskResult.ad)
                || AggregationAdUtil.isZYFeedsAd(taskResult.ad)
                || AggregationAdUtil.isBDFeedsAd(taskResult.ad)
                || AggregationAdUtil.isBDDrawAd(taskResult.ad)
                || AggregationAdUtil.isKSFeedsAd(taskResult.ad)
                || AggregationAdUtil.isHCFeedsAd(taskResult.ad)
                || AggregationAdUtil.isSigmobFeedAd(taskResult.ad)
            ) {
                // The success event is built and tracked later, when the fetcher's handler runs
                // the posted block, not inline. fetcher.isPrefetchType() is therefore read at that
                // later moment.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        // An ad with no adSource is reported as -1.
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 1)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        // Inside Issue.PostRewardAdIssueSuccess4.apply the receiver is the Issue,
                        // so IssueTracker.track below receives that Issue, not the Observable.
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }

                // Unlike the SDK displays, this one also takes the fetcher, remainSlotCount,
                // curOrderId and extra. In this branch, extra gets no slotId before it is handed
                // over.
                fetcher.rewardAdDisplay = DspRewardAdDisplay(
                    context,
                    fetcher,
                    rewardAdInfo,
                    listener,
                    remainSlotCount,
                    curOrderId,
                    extra
                )
                // winAdInfo must be stored before tryShowAdDisplayAfterBidding so the fetcher can
                // tell which ad the new display belongs to.
                fetcher.winAdInfo = taskResult.ad
                // Receives the same ad as winAdInfo along with curOrderId and isPopupStyle; the
                // actual show is left to the fetcher.
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 DspRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isUBixAd(taskResult.ad)) {
                // Same event as the feed branch, with showType 1, which this branch and the feed
                // branch share. The SDK reward branches below send 2.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 1)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }

                // The only difference from the feed branch above: slotId is written into extra
                // before extra is given to DspRewardAdDisplay.
                extra.put("slotId", taskResult.ad?.slotId)

                fetcher.rewardAdDisplay = DspRewardAdDisplay(
                    context,
                    fetcher,
                    rewardAdInfo,
                    listener,
                    remainSlotCount,
                    curOrderId,
                    extra
                )
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 DspRewardAdDisplay1 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isBDRewardAd(taskResult.ad)) {
                // SDK reward branches post showType 2. Each one then writes slotId and its own
                // fixed channel value into extra; here the channel is 3. The display they
                // construct takes only context, rewardAdInfo and listener, not extra.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }

                extra.put("slotId", taskResult.ad?.slotId)
                // The Baidu interstitial branch further down writes this same channel value 3.
                extra.put("channel", 3)
                fetcher.rewardAdDisplay = BDRewardAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 BDRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isKSRewardAd(taskResult.ad)) {
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                // The Kuaishou interstitial branch below writes this same channel value, 2.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 2)

                fetcher.rewardAdDisplay = KSRewardAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 KSRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isHCRewardAd(taskResult.ad)) {
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                // Channel 4 appears only in this branch.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 4)
                fetcher.rewardAdDisplay = HCRewardAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 HCRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isSigmobRewardAd(taskResult.ad)) {
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                // Channel 8 appears only in this branch.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 8)
                fetcher.rewardAdDisplay = SigmobRewardAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 SigmobRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isCsjBiddingAd(taskResult.ad)) {

                // Checked before isCsjAd, so an ad matching both is handled here. Both CSJ
                // branches write channel 0, and each picks interstitial or reward display through
                // a different interstitial predicate.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 0)
                // Within bidding CSJ ads, the interstitial predicate selects
                // CsjInterstitialAdDisplay; everything else gets CsjRewardAdDisplay.
                if (AggregationAdUtil.isCsjBiddingInterstitialAd(taskResult.ad)) {
                    fetcher.rewardAdDisplay =
                        CsjInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = taskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 CsjInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                } else {
                    fetcher.rewardAdDisplay = CsjRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = taskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 CsjRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                }
            } else if (AggregationAdUtil.isCsjAd(taskResult.ad)) {

                // Reached only by CSJ ads that matched none of the feed predicates above and were
                // not bidding ads.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueSuccess4.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 2)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 0)

                // Uses the non-bidding interstitial predicate, unlike the check in the bidding
                // branch above.
                if (AggregationAdUtil.isCsjInterstitialAd(taskResult.ad)) {

                    fetcher.rewardAdDisplay =
                        CsjInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = taskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 CsjInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                } else {
                    fetcher.rewardAdDisplay = CsjRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = taskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 CsjRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                }
            } else if (AggregationAdUtil.isGdtAd(taskResult.ad)) {

                // The GDT branch and the interstitial branches that follow post no
                // PostRewardAdIssueSuccess4 event. They only write slotId and channel into extra:
                // GDT writes 1, MS 5, ZY 6, BD 3, KS 2 and BZ 7.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 1)
                // Both the bidding and the waterfall GDT interstitial types share one display
                // class.
                if (AggregationAdUtil.isGdtInterstitialAd(taskResult.ad)
                    || AggregationAdUtil.isGdtWaterfallInterstitialAd(taskResult.ad)
                ) {
                    fetcher.rewardAdDisplay =
                        GdtInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = taskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 GdtInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                } else {
                    // The only branch that stores winAdInfo conditionally.
                    fetcher.rewardAdDisplay = GdtRewardAdDisplay(context, rewardAdInfo, listener)
                    // When the fetcher is not in prefetch mode, winAdInfo keeps its previous value
                    // before tryShowAdDisplayAfterBidding runs, while every other success branch
                    // overwrites it with this ad.
                    if (fetcher.isPrefetchType()) {
                        fetcher.winAdInfo = taskResult.ad
                    }
                    fetcher.tryShowAdDisplayAfterBidding(
                        curOrderId,
                        isPopupStyle,
                        taskResult.ad
                    )
                    AdLog.d(
                        "【元气广告】",
                        "【填充结果】渲染广告渲染广告 GdtRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                    )
                }
            } else if (AggregationAdUtil.isMSInterstitialAd(taskResult.ad)) {
                // Interstitial-only checks for these sources come after the feed, reward, CSJ and
                // GDT branches, so they match only ads that none of those predicates claimed.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 5)
                fetcher.rewardAdDisplay = MsInterstitialAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 MsInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isZYInterstitialAd(taskResult.ad)) {
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 6)
                fetcher.rewardAdDisplay = ZyInterstitialAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 ZyInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isBDInterstitialAd(taskResult.ad)) {
                // Shares channel 3 with the Baidu reward branch above.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 3)
                fetcher.rewardAdDisplay = BDInterstitialAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 BDInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isKSInterstitialAd(taskResult.ad)) {
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 2)
                fetcher.rewardAdDisplay = KSInterstitialAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 KSInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else if (AggregationAdUtil.isBZInterstitialAd(taskResult.ad)) {
                // Channel 7 appears only in this branch.
                extra.put("slotId", taskResult.ad?.slotId)
                extra.put("channel", 7)
                fetcher.rewardAdDisplay = BZInterstitialAdDisplay(context, rewardAdInfo, listener)
                fetcher.winAdInfo = taskResult.ad
                fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染广告渲染广告 BZInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - startTime}"
                )
            } else {
                // Fallback for an ad no predicate matched. A failure issue with showType 4 is
                // posted, no display is assigned, and rewardAdDisplay and winAdInfo on the fetcher
                // keep whatever they held before.
                fetcher.handler.post {
                    Issue.PostRewardAdIssueFail100.apply {
                        val event: JSONObject = JSONObject()
                        event.put("adCategory", "REWARDVIDEO")
                        event.put("location", location)
                        event.put("ad_source", taskResult.ad?.adSource ?: -1)
                        event.put("req_uid", taskResult.ad?.reqUid)
                        event.put("showType", 4)

                        event.put("remainSlotCount", remainSlotCount)
                        event.put("curOrderId", curOrderId)
                        event.put("prefetchReward", fetcher.isPrefetchType())
                        IssueTracker.track(this, event.toString())
                    }
                }
                // Reads adSource from the converted rewardAdInfo rather than from taskResult.ad,
                // which the posted event above uses.
                RewardLog.i(
                    fetcher.TAG,
                    "$scene onFetchedFailure for adSource ${rewardAdInfo.adInfo?.adSource} not supported"
                )
                // The only failure path reached after fetcher.reset() has already run.
                listener?.onFetchedFailure()
                // Tagged with its own issue code, distinct from the destroyed-activity and
                // null-conversion paths, so the three failure causes can be told apart.
                fetcher.trackNotExposure(Issue.REWARDAD316, reqId, taskResult.ad)
                AdLog.d(
                    "【元气广告】",
                    "【填充结果】渲染失败，不支持广告类型 耗时：${System.currentTimeMillis() - startTime}"
                )
            }
        }
    }
}
