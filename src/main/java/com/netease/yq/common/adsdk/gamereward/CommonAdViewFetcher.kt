/*
 * Requests game reward ads from the server for a category and location, runs a bidding round over
 * them, and reports one winning ad to an OnAdViewListener. Inside the ServerAdFetcher success
 * callback, the ads are logged and tracked per location and sorted by effective bid (bidPrice ×
 * bidFactor). A PageWork then bids them, and the first bidding result is converted into a
 * RewardFeedsAdInfo. Success is reported only when that winner passes one of the AggregationAdUtil
 * type checks; every other outcome goes to onFetchedFailure with a message. Tracking events are
 * posted to a main-looper handler, and timing is kept in instance fields that each fetch
 * overwrites. The two view builders wrap a RewardFeedsAdInfo in a new YQAdView.
 */
package com.netease.yq.common.adsdk.gamereward

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.model.AdSceneBuilder
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.view.common.YQAdView

import io.reactivex.Observable

import org.json.JSONObject

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import java.util.UUID

class CommonAdViewFetcher {

    /**
     * Prefix passed as the tag to RewardLog and AdLog, so every message from this fetcher can be
     * filtered together.
     */
    var TAG = "【游戏激励广告】CommonAdViewFetcher"
    /**
     * Bound to the main looper, so tracking runnables run on the main thread whatever thread the
     * server callback uses; before a winner is reported, all runnables still queued here are
     * dropped.
     */
    val handler = Handler(Looper.getMainLooper())
    private var adView: YQAdView? = null
    /**
     * Wall-clock start of the current server request, written by fetch and read in onSuccess to
     * derive serverCost.
     */
    private var serverBeginTime: Long = 0
    @Volatile
    private var serverCost: Long = 0

    /**
     *
     * @param context Activity
     * @param category String
     * @param fetchListener OnAdViewListener?
     */
    fun fetch(
        context: Activity,
        category: String,
        location:String,
        trackMap: JSONObject?,
        fetchListener: OnAdViewListener?,
    ) {

        // Checked before any request is made, so a finished or destroyed activity gets an
        // immediate failure and no network call or tracking happens.
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            val msg = "CommonAdViewFetcher -> fetch onFetchedFailure for activity finished 1"
            RewardLog.i(TAG, msg)
            fetchListener?.onFetchedFailure(msg)
            return
        }

        val gameId = category
        // Random id sent with the request and repeated as req_id in the g3-24 and ad-80 events, so
        // all events of one fetch can be joined.
        val localReqId = UUID.randomUUID().toString()
        // Uptime base, unaffected by wall-clock changes; the win handler uses it to report elapsed
        // time since fetch started.
        val beginTime = SystemClock.uptimeMillis()
        serverBeginTime = System.currentTimeMillis()

        val scene = "CommonAdViewFetcher -> fetch"
        ServerAdFetcher.getInstance()
            .requestGameRewardAdServerAds(gameId, location, localReqId,
                object : ServerAdFetcher.AdFetcherCallbackListener {
                    // The listener is told about the failure directly on the callback thread; only
                    // the tracking event goes through the handler.
                    override fun onFailure(e: Exception?) {
                        RewardLog.e(TAG, "$scene onFetchedFailure for exception: ${e?.message}")
                        fetchListener?.onFetchedFailure("$scene onFetchedFailure for exception: ${e?.message}")

                        handler.post {
                            val exParams = HashMap<String, String>()
                            exParams["scene"] = ""
                            exParams["adCategory"] = category
                            exParams["location"] = location
                            exParams["req_id"] = localReqId
                            exParams["ext"] = ""
                            AdTracker.trackEventMap("g3-24", exParams)
                        }
                    }

                    // A g3-24 event is posted on both failure and success with the same fields, so
                    // it marks that the request finished, not how it ended.
                    override fun onSuccess(list: List<AdInfo>?) {
                        // Example: serverBeginTime 1000 and this callback at 1350 give serverCost
                        // 350 ms, which later feeds the ad-80 ext.
                        serverCost = System.currentTimeMillis() - serverBeginTime
                        handler.post {
                            val exParams = HashMap<String, String>()
                            exParams["scene"] = ""
                            exParams["adCategory"] = category
                            exParams["location"] = location
                            exParams["req_id"] = localReqId
                            exParams["ext"] = ""
                            AdTracker.trackEventMap("g3-24", exParams)
                        }

                        // A null list is a failure. The else branch returns, so list is non-null
                        // from here on.
                        if (list != null) {
                            val adIdList = list.map { it.reqUid }.joinToString(",")
                            // Builds one comma-separated log line from each ad's
                            // AggregationAdUtil.logAdInfo text, with no trailing comma.
                            val sb = StringBuilder()
                            list.forEachIndexed { index, ad ->
                                sb.append(AggregationAdUtil.logAdInfo(ad))
                                if (index != list.size - 1) {
                                    sb.append(",")
                                }
                            }
                            RewardLog.i(TAG, "$scene lofter server returns: $sb")

                            // Groups ads by their own location, which shadows the fetch parameter
                            // here. Ads with a null or empty location are left out of the
                            // per-location tracking but still take part in bidding. Example:
                            // locations A, A, B give two groups, sizes 2 and 1.
                            val groupMap = HashMap<String, MutableList<AdInfo>>()
                            list.forEach {
                                val location = it.location
                                if (!location.isNullOrEmpty()) {
                                    if (groupMap[location] == null) {
                                        groupMap[location] = ArrayList()
                                    }
                                    groupMap[location]?.add(it)
                                }
                            }

                            // Posts one ad-80 event per location group. Its ext is built from that
                            // group's ads, the server cost and the count from extractRetNum.
                            groupMap.forEach { entry ->
                                val groupLocation = entry.key
                                val groupAds = entry.value
                                handler.post {
                                    val exParams = HashMap<String, String>()
                                    exParams["adCategory"] = category
                                    exParams["location"] = groupLocation
                                    exParams["req_id"] = localReqId

                                    val retNum = AggregationAdUtil.extractRetNum(groupAds)
                                    exParams["ext"] =
                                        AdTrackerUtil.genExtForRetForSignIn(
                                            groupAds,
                                            serverCost,
                                            retNum
                                        )
                                    AdTracker.trackEventMap("ad-80", exParams)
                                }
                            }

                        } else {
                            RewardLog.i(TAG, "$scene onFetchedFailure for list null")
                            fetchListener?.onFetchedFailure("$scene onFetchedFailure for list null")
                            return
                        }

                        // Reached with an empty list, for which the grouping loop posted no ad-80
                        // events.
                        if (list.isEmpty()) {
                            RewardLog.i(TAG, "$scene onFetchedFailure for filteredAds empty")
                            RewardLog.i(TAG, "$scene onFetchedFailure for success false")
                            fetchListener?.onFetchedFailure("$scene onFetchedFailure for filteredAds empty")
                            return
                        }

                        // All ads go into one task group under key 999. The TreeMap form is the
                        // shape PageWork takes.
                        val taskMap = TreeMap<Int, MutableList<AdInfo>?>()
                        taskMap[999] = list.toMutableList()

                        // Assigning to a key that already exists only replaces its value, so the
                        // TreeMap sees no structural change while being iterated.
                        taskMap.forEach {
                            val key = it.key
                            val value = it.value
                            // Sorts in descending order of bidPrice × bidFactor. An ad missing
                            // either value gets -1, so it ranks after any ad with a non-negative
                            // product. Example: 10 × 0.8 = 8 ranks before 5 × 1.2 = 6.
                            taskMap[key] = value?.sortedWith { o1, o2 ->
                                val bidPrice1 =
                                    if (o1.bidPrice != null && o1.bidFactor != null) o1.bidPrice.multiply(
                                        o1.bidFactor
                                    ) else BigDecimal("-1")
                                val bidPrice2 =
                                    if (o2.bidPrice != null && o2.bidFactor != null) o2.bidPrice.multiply(
                                        o2.bidFactor
                                    ) else BigDecimal("-1")
                                bidPrice2.compareTo(bidPrice1)
                            }?.toMutableList()
                        }

                        // The PageWork gets the activity, the "GAMEREWARD" label, the sorted
                        // tasks, a logger that forwards every call to RewardLog, a win listener
                        // and the caller's trackMap.
                        val pageWork = PageWork(
                            context, "GAMEREWARD", taskMap, object :
                                PageWork.Logger {
                                override fun e(tag: String?, msg: String?) {
                                    RewardLog.e(tag, msg)
                                }

                                override fun i(tag: String?, msg: String?) {
                                    RewardLog.i(tag, msg)
                                }

                                override fun e(adType: AdType, tag: String?, msg: String?) {
                                    RewardLog.e(adType, tag, msg)
                                }

                                override fun i(adType: AdType, tag: String?, msg: String?) {
                                    RewardLog.i(adType, tag, msg)
                                }

                            }, object : PageWork.OnAdWinningListener {
                                // Runs when PageWork reports a winner; a result with a null ad is
                                // ignored. For the winning ad it sends ad-67 with a bid-price ext,
                                // stamps the fetch start time on the ad, calls track310 with the
                                // uptime elapsed since fetch began, and logs an AdCoreLog Win
                                // event with code 200.
                                override fun onAdWinning(result: TaskResult) {
                                    result.ad?.let {
                                        val winExParams = HashMap<String, String>()
                                        winExParams["ad_source"] = "${it.adSource}"
                                        winExParams["slotId"] = it.slotId
                                        winExParams["req_uid"] = it.reqUid
                                        winExParams["adCategory"] = it.category

                                        winExParams["location"] = it.location ?: ""
                                        winExParams["req_id"] = it.localReqId
                                        winExParams["ext"] =
                                            AdTrackerUtil.genExtForBidPriceForReward(it)
                                        AdTracker.trackEventMap("ad-67", winExParams)
                                        // Copies the fetch start uptime onto the ad itself, so
                                        // timings taken later from this AdInfo share the same
                                        // origin.
                                        it.beginTime = beginTime
                                        AdNewTracker.track310(
                                            it, false,
                                            SystemClock.uptimeMillis() - beginTime
                                        )
                                        AdCoreLog.i(
                                            it.adModuleType, it.adSubModule, AdEventType.Win,
                                            it.localReqId.toString(), 200, "竞价成功 adsouce=${it.adSource} slotId=${it.slotId}", it.adInfoJsonStr
                                        )
                                    }
                                }

                            }, trackMap);
                        // Starts the timer for the bidding round. Results are read right after
                        // executeAndWait returns, so this code treats the call as blocking the
                        // callback thread.
                        val beginTime2 = SystemClock.uptimeMillis()
                        pageWork.executeAndWait()
                        val biddingResults = pageWork.getBiddingResults()
                        RewardLog.i(
                            TAG,
                            "$scene pageWork total cost: ${SystemClock.uptimeMillis() - beginTime2}ms biddingResults:${biddingResults.size}"
                        )

                        // An empty map means no task produced a bidding result.
                        if (biddingResults.isEmpty()) {
                            RewardLog.i(TAG, "$scene onFetchedFailure for success false")
                            fetchListener?.onFetchedFailure("$scene onFetchedFailure for success false")
                            return
                        }

                        // Copies the map values in iteration order. The winner is whichever result
                        // the map yields first, not a price re-check done here.
                        val fetchedTaskList = ArrayList<TaskResult>()

                        biddingResults.forEach {
                            fetchedTaskList.add(it.value)
                        }

                        // Checks the copied list for emptiness as well; for a non-empty map the
                        // copy holds as many entries.
                        if (fetchedTaskList.isEmpty()) {
                            RewardLog.i(TAG, "$scene onFetchedFailure for success false")
                            fetchListener?.onFetchedFailure("$scene onFetchedFailure for success false")
                            return
                        }

                        val winningResult = fetchedTaskList[0]
                        RewardLog.i(
                            TAG,
                            "$scene winning ad is ${winningResult.ad?.adSource} with price ${winningResult.ad?.bidPrice}"
                        )

                        Observable.just(Pair(true, winningResult))

                        // Checked again after bidding, since the activity can close while the
                        // request and the bidding round run.
                        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                            val msg =
                                "$scene onFetchedFailure for activity finished 2"
                            RewardLog.i(TAG, msg)
                            fetchListener?.onFetchedFailure(msg)
                            return
                        }

                        AdLog.d(TAG, "taskResult=$winningResult")

                        // Yields null unless the winner wraps into a RewardFeedsAdInfo, and null
                        // is reported as a failure.
                        val feedsAdInfo = convertTaskResultToFeedsAdInfo(winningResult)
                        AdLog.d(TAG, "feedsAdInfo=$feedsAdInfo")


                        if (feedsAdInfo == null) {
                            RewardLog.i(
                                TAG,
                                "$scene onFetchedFailure for feedsAdInfo  null"
                            )
                            fetchListener?.onFetchedFailure("$scene onFetchedFailure for feedsAdInfo  null")
                            return
                        }


                        // Removes every pending runnable on this handler, including the g3-24 and
                        // ad-80 tracking posts that have not run yet.
                        handler.removeCallbacksAndMessages(null)

                        // Success is reported only when the winning ad passes one of these
                        // AggregationAdUtil checks. Any other winner gets a failure naming
                        // unsupported types.
                        if (AggregationAdUtil.isOurServerAd(winningResult.ad) || AggregationAdUtil.isCsjBiddingFeedsAd(
                                winningResult.ad
                            )

                            || AggregationAdUtil.isCsjBiddingFeedsDrawAd(winningResult.ad) ||

                            AggregationAdUtil.isCsjFeedsAd(winningResult.ad) || AggregationAdUtil.isCsjFeedsDrawAd(
                                winningResult.ad
                            )

                            || AggregationAdUtil.isGdtFeedsAd(winningResult.ad) || AggregationAdUtil.isGdtFeedsDrawAd(
                                winningResult.ad
                            )
                            || AggregationAdUtil.isGdtWaterfallFeedsAd(winningResult.ad) || AggregationAdUtil.isGdtWaterfallFeedsDrawAd(
                                winningResult.ad
                            )

                            || AggregationAdUtil.isMSFeedsAd(winningResult.ad) || AggregationAdUtil.isZYFeedsAd(
                                winningResult.ad
                            )
                            || AggregationAdUtil.isBZFeedsAd(winningResult.ad) || AggregationAdUtil.isBDFeedsAd(
                                winningResult.ad
                            ) || AggregationAdUtil.isBDDrawAd(winningResult.ad)
                            || AggregationAdUtil.isKSFeedsAd(winningResult.ad)
                            || AggregationAdUtil.isQDFeedsAd(winningResult.ad)
                        ) {
                            AdLog.d("${TAG} dps广告竞胜：adSource=${winningResult.ad?.adSource} slotId=${winningResult.ad?.slotId}")
                            // Both the raw AdInfo and the converted RewardFeedsAdInfo go to the
                            // listener, which is called directly on the callback thread.
                            fetchListener?.onFetchedSuccess(winningResult.ad, feedsAdInfo)

                        } else {
                            val msg = "${TAG} 其他不支持类型竞胜"
                            AdLog.d(msg)
                            fetchListener?.onFetchedFailure(msg)
                        }

                    }
                })
    }

    /**
     *
     * @param context Context
     * @param adSceneBuilder AdSceneBuilder?
     * @param feedsAdInfo RewardFeedsAdInfo?
     * @param onGetAdViewListener OnGetAdViewListener?
     * @return YQAdView
     */
    fun getCommonAdView(
        context: Context,
        adSceneBuilder: AdSceneBuilder?,
        feedsAdInfo: RewardFeedsAdInfo?,
        onGetAdViewListener: YQAdSdk.OnGetAdViewListener?
    ): YQAdView {

        // Each call builds a new YQAdView held in a local variable, which shadows the adView field
        // and leaves the field unchanged. With no scene builder, style is passed as null and
        // orientation as 0.
        val adView = YQAdView(context)
        adView.setOnGetAdViewListener(onGetAdViewListener)
        adView.setAdStyle(
            adSceneBuilder?.style,
            adSceneBuilder?.orientation ?: 0, feedsAdInfo, adSceneBuilder
        )
        return adView
    }

    /**
     *
     * @param taskResult TaskResult
     * @return RewardFeedsAdInfo?
     */
    private fun convertTaskResultToFeedsAdInfo(taskResult: TaskResult): RewardFeedsAdInfo? {
        // Delegates to TaskResult.wrapAdInfo and keeps the result only if it is a
        // RewardFeedsAdInfo; any other type becomes null.
        val wrapAdInfo = taskResult.wrapAdInfo()
        return if (wrapAdInfo is RewardFeedsAdInfo) {
            wrapAdInfo
        } else null
    }

    /**
     * Every fetch outcome ends in one of these two calls: success only with a converted winner,
     * failure with a message naming the stage that stopped.
     */
    interface OnAdViewListener {
        fun onFetchedSuccess(adInfo: AdInfo?, feedsAdInfo: RewardFeedsAdInfo?)
        fun onFetchedFailure(msg: String?)
    }

    companion object {
        @JvmStatic
        fun getCommonAdViewForReward(
            context: Context,
            adSceneBuilder: AdSceneBuilder?,
            feedsAdInfo: RewardFeedsAdInfo?,
            onGetAdViewListener: YQAdSdk.OnGetAdViewListener?
        ): YQAdView {

            val adView = YQAdView(context)
            adView.setOnGetAdViewListener(onGetAdViewListener)
            adView.setAdStyle(
                adSceneBuilder?.style,
                adSceneBuilder?.orientation ?: 0, feedsAdInfo, adSceneBuilder
            )
            return adView
        }
    }
}
