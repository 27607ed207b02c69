/*
 * Takes the result of a server fetch for a reward ad, sends tracking and log reports, runs a
 * bidding round over the returned ads and gives the winner to a display object held by the
 * fetcher. onFailure, and each early exit in onSuccess, only tell the listener that the fetch
 * failed, sometimes with a report. Most issue and tracker reports are posted to fetcher.handler,
 * while the Request and Win logs are written directly in the callback. The class shares state with
 * GiftRewardAdFetcher: it writes serverCost, rewardAdDisplay and winAdInfo, and it calls reset and
 * tryShowAdDisplayAfterBidding. It also writes slotId and channel into the extra JSON it was
 * given.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.BiddingMusicStrategyUtils
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.ext.sourceDesc
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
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
import com.netease.yq.common.adsdk.reward.qidian.QDInterstitialAdDisplay
import com.netease.yq.common.adsdk.reward.qidian.QDRewardAdDisplay
import com.netease.yq.common.adsdk.reward.sigmob.SigmobRewardAdDisplay
import com.netease.yq.common.adsdk.reward.zy.ZyInterstitialAdDisplay
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdTracker

import io.reactivex.Observable

import java.util.TreeMap
import java.util.SortedMap

import org.json.JSONObject

/**
 * 服务端拉取后播放视频功能回调
 */
class FetchAdThenWatchCallback(
    private val fetcher: GiftRewardAdFetcher,             // GiftRewardAdFetcher实例
    private val isPopupStyle: Boolean,                    // 是否弹窗样式
    private val category: String,                         // 模块类型
    private val location: String,                         // 广告位
    private val reqId: String,                            // reqId
    private val scene: String,                            // 请求场景
    private val extra: JSONObject,
    private val listener: OnWatchListener?,               // 播放回调
    private val context: Activity,                        // 上下文
    private val remainSlotCount: Int,                     // 剩余可播放次数
    private val curOrderId: String,                       // 此次播放的id
    private val playAgainCount: Int,                      // 二次激励或再次观看的次数
    private val prefetch: Boolean,                        // 是否是预取的广告
    private val beginTime: Long,                          // 拉广告开始时间
) : ServerAdFetcher.AdFetcherCallbackListener {

    /**
     * Handles a failed server fetch. It logs the exception message, which appears as "null" when
     * the exception or its message is null, and tells the listener right away on the calling
     * thread. Only for popup style does it post a g3-24 event. That event sends empty scene and
     * ext values and uses the constructor's reqId, not the reqId stored in extra.
     */
    override fun onFailure(e: Exception?) {
        RewardLog.e(fetcher.TAG, "$scene onFetchedFailure for exception: ${e?.message}")
        listener?.onFetchedFailure()
        // 仅弹窗样式请求失败，需要g3-24埋点上报
        if (isPopupStyle) {
            // The handler is accessed null-safely, so without a handler the g3-24 event and its
            // log line are skipped, but the listener has already been told of the failure.
            fetcher.handler?.post {
                AdTracker.trackEventMap("g3-24", mapOf(
                    "scene" to "",
                    "adCategory" to category,
                    "location" to location,
                    "req_id" to reqId,
                    "ext" to ""
                ))
                RewardLog.e(fetcher.TAG, "[g3_24埋点上报] $scene onFetchedFailure for exception: ${e?.message}")
            }
        }
    }

    /**
     * The reports and logs run first, before any check for an empty list. Bidding then picks a
     * winner, and a when block chooses the display class for it. Each exit that shows nothing
     * calls listener.onFetchedFailure once. Each branch that shows an ad assigns
     * fetcher.rewardAdDisplay before calling tryShowAdDisplayAfterBidding.
     */
    override fun onSuccess(filteredAds: MutableList<AdInfo>?) {
        // serverCost is measured from fetcher.serverBeginTime, so the fetcher has to set that
        // value before the request starts. The result is stored on the fetcher and read later by
        // the ad-80 reports. Example: a begin time of 1000 and a current time of 1350 give 350 ms.
        fetcher.serverCost = System.currentTimeMillis() - fetcher.serverBeginTime
        // 弹窗样式或开启预发放后校验开关时，需要g3-24埋点上报
        if (isPopupStyle || YQAdSdk.sConfig.isNextRewardCheckNeedAfterPreDistributed()) {
            fetcher.handler?.post {
                AdTracker.trackEventMap("g3-24", mapOf(
                    "scene" to "",
                    "adCategory" to category,
                    "location" to location,
                    "req_id" to reqId,
                    "ext" to ""
                ))
                RewardLog.i(fetcher.TAG, "[g3_24埋点上报] $scene onSuccess 广告条数: ${filteredAds?.size}")
            }
        }

        // A null list sends no issue reports and no Request log, and the listener is told of failure.
        if (filteredAds != null) {
            // Joins each ad's reqUid with commas, and the same string is reused in every report
            // below. Example: uids "a" and "b" give "a,b", and an empty list gives an empty
            // string.
            val uids = filteredAds.map { it.reqUid }.joinToString(",")
            // The Runnable is built and run at once inside the posted block, so its JSON is
            // assembled on the handler's thread rather than in this callback.
            fetcher.handler.post {
                // 激励获取广告时上报埋点
                val postRewardAdIssueSuccess2Track = Runnable {
                    val rewardExtData = JSONObject()
                    rewardExtData.put("adCategory", "REWARDVIDEO")
                    rewardExtData.put("location", location)
                    rewardExtData.put("remainSlotCount", remainSlotCount)
                    rewardExtData.put("curOrderId", curOrderId)
                    rewardExtData.put("retListSize", filteredAds.size)
                    rewardExtData.put("req_uids", uids)
                    rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                    IssueTracker.track(
                        Issue.PostRewardAdIssueSuccess2, rewardExtData.toString()
                    )
                }
                postRewardAdIssueSuccess2Track.run()
            }

            // Holds the same fields as the issue report except adCategory. It is written
            // synchronously as a Request log with code 200 and the constructor's reqId.
            val jsonObject = JSONObject()
            jsonObject.put("location", location)
            jsonObject.put("remainSlotCount", remainSlotCount)
            jsonObject.put("curOrderId", curOrderId)
            jsonObject.put("retListSize", filteredAds.size)
            jsonObject.put("req_uids", uids)
            jsonObject.put("prefetchReward", fetcher.isPrefetchType())
            val ext = jsonObject.toString()
            AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Request, reqId, 200, "请求成功", ext)

            // Puts a comma only between items, so three ads give "x,y,z" with no trailing comma,
            // and an empty list logs an empty string.
            val sb = StringBuilder()
            for ((index, adInfo) in filteredAds.withIndex()) {
                sb.append(fetcher.logAdInfo(adInfo))
                if (index != filteredAds.size - 1) {
                    sb.append(",")
                }
            }
            RewardLog.i(fetcher.TAG, "$scene quill server returns: $sb")

            // Groups the ads by their own location field and skips ads whose location is null or
            // empty, so those ads appear in no ad-80 event. Inside this loop the local location
            // hides the constructor's requested location.
            val ServerAdsByLocation = HashMap<String, ArrayList<AdInfo>>()
            // 按照location分类filteredAds
            for (adInfo in filteredAds) {
                val location = adInfo.location
                if (location.isNullOrEmpty()) continue
                if (ServerAdsByLocation[location] == null) {
                    ServerAdsByLocation[location] = ArrayList()
                }
                ServerAdsByLocation[location]!!.add(adInfo)
            }

            fetcher.handler.post {
                val postRewardAdIssueSuccess3Track = Runnable {
                    val rewardExtData = JSONObject()
                    rewardExtData.put("adCategory", "REWARDVIDEO")
                    rewardExtData.put("location", location)
                    rewardExtData.put("remainSlotCount", remainSlotCount)
                    rewardExtData.put("curOrderId", curOrderId)
                    rewardExtData.put("retListSize", filteredAds.size)
                    rewardExtData.put("req_uids", uids)
                    rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                    IssueTracker.track(
                        Issue.PostRewardAdIssueSuccess3, rewardExtData.toString()
                    )
                }
                postRewardAdIssueSuccess3Track.run()
            }

            // Read from extra and not from the constructor's reqId. optString gives an empty
            // string when the key is absent. This id is used for the ad-80 events, the Win logs
            // and the non-exposure tracking below.
            val triggerIdStr = extra.optString("reqId")
            // 按location维度上报ad-80
            for ((location, ServerAds: ArrayList<AdInfo>) in ServerAdsByLocation.entries) {
                val handler = fetcher.handler
                handler.post {
                    val retNum: AggregationAdUtil.RetNum = AggregationAdUtil.extractRetNum(ServerAds)
                    AdTracker.trackEventMap(
                        "ad-80", mapOf(
                            "adCategory" to "REWARDVIDEO",
                            "location" to location,
                            "req_id" to triggerIdStr,
                            "ext" to AdTrackerUtil.genExtForRetForReward(
                                ServerAds,
                                playAgainCount,
                                prefetch,
                                fetcher.serverCost,
                                retNum
                            )
                        )
                    )
                }
            }

            // An empty list reaches this point after the Request log and the issue reports have
            // already gone out. No ad-80 event is sent for it, because there are no groups.
            if (filteredAds.isEmpty()) {
                RewardLog.e(fetcher.TAG, "$scene onFetchedFailure for filteredAds empty")
                RewardLog.e(fetcher.TAG, "$scene onFetchedFailure for success false ==> list.isNullOrEmpty()")
                listener?.onFetchedFailure()
                return
            }

            // PageWork takes a sorted map of ad buckets. Here all ads go into one bucket under key
            // 999, and the loop re-sorts each bucket by bidPrice, highest first. Example: prices
            // 30, 50 and 10 become 50, 30 and 10. Writing to a key that already exists only
            // replaces its value, so the map still has one entry.
            val map = TreeMap<Int, MutableList<AdInfo>?>()
            map[999] = filteredAds
            for ((key: Int, value: MutableList<AdInfo>?) in map) {
                val sortedList = value?.sortedByDescending { it.bidPrice }
                map[key] = sortedList?.toMutableList()
            }

            val workStartTime: Long = System.currentTimeMillis()

            // Besides the sorted buckets, the bidding work receives the activity, the category
            // string, a logger, a win listener that carries beginTime (the fetch start time) and
            // the extra JSON.
            val work = PageWork(
                context,
                "REWARDVIDEO",
                map,
                FetchAdThenWatchLogger(),
                FetchAdThenWatchWinListener(beginTime),
                extra
            )
            val startTime: Long = SystemClock.uptimeMillis()
            // 竞价开始上报日志
            AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Win, triggerIdStr, 0, "开始竞价", "")
            // Bidding results are read only after this call returns, and the timing logs around it
            // measure from workStartTime and getBiddingResultsStartTime.
            work.executeAndWaitWithMusicStrategy()
            BiddingMusicStrategyUtils.d("【8】填充任务完成，耗时：${System.currentTimeMillis() - workStartTime}")
            val getBiddingResultsStartTime: Long = System.currentTimeMillis()
            val biddingResults: SortedMap<Int, TaskResult> = work.getBiddingResults()
            BiddingMusicStrategyUtils.d("【9】竞价任务完成，耗时：${System.currentTimeMillis() - getBiddingResultsStartTime} 竞价结果数量=${biddingResults.size}")
            // When there is no bidding result, only the listener is told and a debug line is
            // written. Unlike the later failure exits, this one writes no Win log with code 500.
            if (biddingResults.isEmpty()) {
                BiddingMusicStrategyUtils.d("【10】竞价失败，原因：无竞胜结果(biddingResults.isEmpty())")
                listener?.onFetchedFailure()
                return
            }
            // Copies the results in the SortedMap's ascending key order, so taskResults[0] is the
            // result with the smallest key.
            val taskResults = mutableListOf<TaskResult>()
            biddingResults.forEach { (_, taskResult) ->
                taskResults.add(taskResult)
            }
            // This exit writes the Win log with code 500 before telling the listener.
            if (taskResults.isEmpty()){
                // 竞价结束上报日志
                AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Win, triggerIdStr, 500, "竞价失败 onFetchedFailure for success false ==> taskResults.isEmpty()", "")
                BiddingMusicStrategyUtils.d("【10】竞价失败，原因：无竞胜结果1(taskResults.isEmpty())")
                listener?.onFetchedFailure()
                return
            }
            // The winner's ad may be null. The code below reads it with safe calls, so a null ad
            // falls to the else branch unless one of the predicates accepts null.
            val winningTaskResult = taskResults[0]
            val winningAdInfo = winningTaskResult.ad
            RewardLog.i(fetcher.TAG, "$scene winning ad is ${winningAdInfo?.adSource} with price ${winningAdInfo?.bidPrice}")
            val observable: Observable<Pair<Boolean?, TaskResult?>> = Observable.just(Pair<Boolean?, TaskResult?>(true, winningTaskResult))
            // Checked after bidding and before any display is built. A finishing or destroyed
            // activity leads to a Win log with code 500, a failure callback and a REWARDAD314
            // non-exposure record for the winning ad.
            if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                // 竞价结束上报日志
                AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Win, triggerIdStr, 500, "竞价失败$scene onFetchedFailure for activity finished 2", "")
                listener?.onFetchedFailure()
                BiddingMusicStrategyUtils.d("【10】竞价失败，原因：activity销毁中")
                fetcher.trackNotExposure(Issue.REWARDAD314, triggerIdStr, winningTaskResult.ad)
                return
            }
            // If the winning result cannot be turned into a RewardAdInfo, the flow stops with a
            // Win log with code 500, a failure callback and a REWARDAD315 non-exposure record.
            val rewardAdInfo: RewardAdInfo? = fetcher.convertTaskResultToRewardAdInfo(winningTaskResult)
            if (rewardAdInfo == null) {
                // 竞价结束上报日志
                AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Win, triggerIdStr, 500, "竞价失败$scene onFetchedFailure for rewardAdInfo null", "")
                listener?.onFetchedFailure()
                BiddingMusicStrategyUtils.d("【10】竞价失败，原因：rewardAdInfo == null")
                fetcher.trackNotExposure(Issue.REWARDAD315, triggerIdStr, winningTaskResult.ad)
                return
            }
            // reset runs only after both checks above pass, so those failure exits leave the
            // fetcher as it was. It also runs before the when block, so the unsupported-type
            // branch comes after a reset too.
            fetcher.reset()
            // 竞价结束上报日志
            AdCoreLog.i(AdModuleType.Reward, "$category-$location", AdEventType.Win, triggerIdStr, 200,
                "竞价成功 ${winningTaskResult.ad?.sourceDesc()} ${winningTaskResult.ad?.adSource}", winningTaskResult.ad?.adInfoJsonStr.toString())
            // trackingExtData is copied from extra onto the winning ad only when it is non-empty,
            // so in other cases the ad keeps its own value. This happens before any display object
            // is created for the ad.
            if (winningTaskResult.ad != null) {
                val trackingExtData = extra.optString("trackingExtData")
                if (!TextUtils.isEmpty(trackingExtData)) {
                    winningTaskResult.ad?.trackingExtData = trackingExtData
                }
                Log.d(fetcher.TAG, "trackingExtData: $trackingExtData")
            }
            BiddingMusicStrategyUtils.d("【10】竞价成功，开始渲染广告 竞胜广告 slotId=${winningTaskResult.ad?.slotId}")
            val getRatingStartTime = System.currentTimeMillis()
            val util = AggregationAdUtil
            // The conditions are checked from top to bottom, and the first true one picks the
            // display. The server-ad, feeds and draw predicates come first and all lead to
            // DspRewardAdDisplay. isCsjBiddingAd comes before isCsjAd. If predicates overlap,
            // reordering the branches changes which display an ad gets.
            when {
                util.isOurServerAd(winningTaskResult.ad) ||
                        util.isCsjBiddingFeedsAd(winningTaskResult.ad) ||
                        util.isCsjBiddingFeedsDrawAd(winningTaskResult.ad) ||
                        util.isCsjFeedsAd(winningTaskResult.ad) ||
                        util.isCsjFeedsDrawAd(winningTaskResult.ad) ||
                        util.isGdtFeedsAd(winningTaskResult.ad) ||
                        util.isGdtDrawAd(winningTaskResult.ad) ||
                        util.isGdtWaterfallFeedsAd(winningTaskResult.ad) ||
                        util.isGdtWaterfallFeedsDrawAd(winningTaskResult.ad) ||
                        util.isBZFeedsAd(winningTaskResult.ad) ||
                        util.isMSFeedsAd(winningTaskResult.ad) ||
                        util.isZYFeedsAd(winningTaskResult.ad) ||
                        util.isBDFeedsAd(winningTaskResult.ad)  ||
                        util.isBDDrawAd(winningTaskResult.ad)  ||
                        util.isKSFeedsAd(winningTaskResult.ad)  ||
                        util.isHCFeedsAd(winningTaskResult.ad) ||
                        util.isSigmobFeedAd(winningTaskResult.ad) -> {
                    // 服务端广告及信息流类广告统一由DspRewardAdDisplay展示
                    fetcher.handler.post {
                        // showType 1 marks the DspRewardAdDisplay paths. The branches that use a
                        // dedicated reward display send 2, and the unsupported branch sends 4.
                        // ad_source falls back to -1 when the ad is null.
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 1)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    // extra is passed on here without a slotId or channel being added, unlike the
                    // UBix branch.
                    fetcher.rewardAdDisplay =
                        DspRewardAdDisplay(context, fetcher, rewardAdInfo, listener, remainSlotCount, curOrderId, extra)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 DspRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // UBix ads also use DspRewardAdDisplay, but slotId is written into extra before
                // the display is built, so the display is given the updated object. With a null
                // slotId, JSONObject.put removes the key instead of storing a null.
                util.isUBixAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 1)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    fetcher.rewardAdDisplay =
                        DspRewardAdDisplay(context, fetcher, rewardAdInfo, listener, remainSlotCount, curOrderId, extra)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 DspRewardAdDisplay1 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // Writes slotId and channel 3 into extra, the same channel the BD interstitial
                // branch uses. BDRewardAdDisplay itself receives only the context, rewardAdInfo
                // and listener.
                util.isBDRewardAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 3)
                    fetcher.rewardAdDisplay = BDRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 BDRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // Writes channel 2, the same value the KS interstitial branch writes further down.
                util.isKSRewardAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 2)
                    fetcher.rewardAdDisplay = KSRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 KSRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // Writes channel 4, which no other branch uses. Otherwise it follows the same
                // report, assign and show sequence as the other reward branches.
                util.isHCRewardAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
// 激励奖励视频广告展示埋点
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 4)
                    fetcher.rewardAdDisplay = HCRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 HCRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // Writes channel 8. Its timing is logged through AdLog with its own tag instead of
                // BiddingMusicStrategyUtils.
                util.isSigmobRewardAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 8)
                    fetcher.rewardAdDisplay = SigmobRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    AdLog.d("【晨光广告】", "【填充结果】渲染广告渲染广告 SigmobRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // Checked before the broader isCsjAd branch. It writes channel 0, and a second
                // predicate chooses between the interstitial display and the reward display.
                util.isCsjBiddingAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 0)
                    if (util.isCsjBiddingInterstitialAd(winningTaskResult.ad)) {
                        fetcher.rewardAdDisplay = CsjInterstitialAdDisplay(context, rewardAdInfo, listener)
                        fetcher.winAdInfo = winningTaskResult.ad
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 CsjInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    } else {
                        fetcher.rewardAdDisplay = CsjRewardAdDisplay(context, rewardAdInfo, listener)
                        fetcher.winAdInfo = winningTaskResult.ad
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 CsjRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    }
                }
                // Reached only when isCsjBiddingAd was false. It writes the same channel 0 and
                // picks between the same two display classes, using isCsjInterstitialAd.
                util.isCsjAd(winningTaskResult.ad) -> {
                    fetcher.handler.post {
                        val postRewardAdIssueSuccess4Track = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 2)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueSuccess4, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueSuccess4Track.run()
                    }
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 0)
                    if (util.isCsjInterstitialAd(winningTaskResult.ad)) {
                        fetcher.rewardAdDisplay = CsjInterstitialAdDisplay(context, rewardAdInfo, listener)
                        fetcher.winAdInfo = winningTaskResult.ad
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 CsjInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    } else {
                        fetcher.rewardAdDisplay = CsjRewardAdDisplay(context, rewardAdInfo, listener)
                        fetcher.winAdInfo = winningTaskResult.ad
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 CsjRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    }
                }
                // From this branch on, no PostRewardAdIssueSuccess4 report is sent. It writes
                // channel 1, and either of the two interstitial predicates selects
                // GdtInterstitialAdDisplay.
                util.isGdtAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 1)
                    if (util.isGdtInterstitialAd(winningTaskResult.ad) || util.isGdtWaterfallInterstitialAd(winningTaskResult.ad)) {
                        fetcher.rewardAdDisplay = GdtInterstitialAdDisplay(context, rewardAdInfo, listener)
                        fetcher.winAdInfo = winningTaskResult.ad
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 GdtInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    } else {
                        // winAdInfo is set only for the prefetch type. Otherwise the fetcher keeps
                        // its earlier winAdInfo while rewardAdDisplay is replaced, unlike every
                        // other showing branch.
                        fetcher.rewardAdDisplay = GdtRewardAdDisplay(context, rewardAdInfo, listener)
                        if (fetcher.isPrefetchType()) {
                            fetcher.winAdInfo = winningTaskResult.ad
                        }
                        fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                        BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 GdtRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                    }
                }
                // The remaining branches write channels 5, 6, 3, 2, 7 and 9, assign the display
                // and winAdInfo, and then call tryShowAdDisplayAfterBidding with no issue report.
                util.isMSInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 5)
                    fetcher.rewardAdDisplay = MsInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 MsInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                util.isZYInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 6)
                    fetcher.rewardAdDisplay = ZyInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 ZyInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                util.isBDInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 3)
                    fetcher.rewardAdDisplay = BDInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 BDInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                util.isKSInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 2)
                    fetcher.rewardAdDisplay = KSInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 KSInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                util.isBZInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 7)
                    fetcher.rewardAdDisplay = BZInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 BZInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                // The QD reward and QD interstitial branches both write channel 9, so only the
                // display class tells them apart.
                util.isQDRewardAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 9)
                    fetcher.rewardAdDisplay = QDRewardAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 QDRewardAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                util.isQDInterstitialAd(winningTaskResult.ad) -> {
                    extra.put("slotId", winningTaskResult.ad?.slotId ?: null)
                    extra.put("channel", 9)
                    fetcher.rewardAdDisplay = QDInterstitialAdDisplay(context, rewardAdInfo, listener)
                    fetcher.winAdInfo = winningTaskResult.ad
                    fetcher.tryShowAdDisplayAfterBidding(curOrderId, isPopupStyle, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d("【11】渲染广告渲染广告 QDInterstitialAdDisplay 调用展示广告 耗时：${System.currentTimeMillis() - getRatingStartTime}")
                }
                else -> {
                    // 不支持的广告类型，上报失败埋点
                    fetcher.handler.post {
                        // For an unsupported ad type, a Fail100 report with showType 4 is sent,
                        // the listener is told of the failure and a REWARDAD316 non-exposure
                        // record is made. No rewardAdDisplay is assigned and
                        // tryShowAdDisplayAfterBidding is not called, although reset has already
                        // run.
                        val postRewardAdIssueFail100 = Runnable {
                            val rewardExtData = JSONObject()
                            rewardExtData.put("adCategory", "REWARDVIDEO")
                            rewardExtData.put("location", location)
                            rewardExtData.put("ad_source", winningTaskResult.ad?.adSource  ?: -1)
                            rewardExtData.put("req_uid", winningTaskResult.ad?.reqUid)
                            rewardExtData.put("showType", 4)
                            rewardExtData.put("remainSlotCount", remainSlotCount)
                            rewardExtData.put("curOrderId", curOrderId)
                            rewardExtData.put("prefetchReward", fetcher.isPrefetchType())
                            IssueTracker.track(
                                Issue.PostRewardAdIssueFail100, rewardExtData.toString()
                            )
                        }
                        postRewardAdIssueFail100.run()
                    }
                    // The adSource here comes from rewardAdInfo.adInfo, not from the winning
                    // result's ad that the reports above use.
                    RewardLog.i(fetcher.TAG, "$scene onFetchedFailure for adSource ${rewardAdInfo.adInfo?.adSource} not supported")
                    listener?.onFetchedFailure()
                    fetcher.trackNotExposure(Issue.REWARDAD316, triggerIdStr, winningTaskResult.ad)
                    BiddingMusicStrategyUtils.d(
                        "【10】音乐策略，渲染失败，不支持广告类型 耗时：${System.currentTimeMillis() - getRatingStartTime}"
                    )
                }
            }
        } else {
            // A null list skips grouping and bidding entirely, but the g3-24 report above was
            // still posted when its condition held.
            RewardLog.e(fetcher.TAG, "$scene onFetchedFailure for filteredAds null")
            listener?.onFetchedFailure()
        }
    }
}
