/*
 * Fetches one rewarded sign-in ad: ad candidates come from the server, an ad bidding runs over
 * them, and a single winner is reported to an OnSingleAdViewListener. fetch asks the server first,
 * sorts the returned ads by price and runs the bidding itself before reading the result.
 * fetchNewMode creates the PageWork first and has it wait on a timeout, then feeds it the API and
 * SDK candidate lists as their separate callbacks arrive, and picks the winner in the onComplete
 * callback. Both paths share the main-thread handler, which receives the tracking posts, and the
 * serverBeginTime and serverCost timing fields, so overlapping calls on one instance overwrite
 * each other's timing. fetchNewMode also uses two per-call failure flags that checkFailure
 * combines.
 */
package com.netease.yq.common.adsdk.reward

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.fetcher.ServerAdBuilder
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import io.reactivex.Observable

import java.math.BigDecimal
import java.util.TreeMap
import java.util.UUID

import kotlin.Pair

import org.json.JSONObject

/**
 * Instances hold per-request state (timing and failure flags), so a single instance is only
 * consistent when it runs one fetch at a time.
 */
class RewardSignInAdFetcher {

    /**
     * Prefix passed as the tag to every RewardLog line here and added to the messages in the final
     * failure and success logs.
     */
    var TAG = "【签到广告】"

    /**
     * Bound to the main looper, so every tracking call posted through it runs on the main thread
     * whatever thread the server callback arrives on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Wall-clock start of the latest server request; each fetch or fetchNewMode call overwrites it
     * before sending its request.
     */
    private var serverBeginTime: Long = 0L

    /**
     * Volatile because it is written in a server callback and later read inside runnables that run
     * on the main thread, where it goes into the ad-80 tracking ext.
     */
    @Volatile
    private var serverCost: Long = 0L

    /**
     * Requests sign-in ads from the server, then bids over them in a single priority group and
     * passes the winning ad to the listener. Every exit that does not end in onFetchedSuccess
     * calls onFetchedFailure with a message naming the reason, so the listener gets a success or a
     * failure on each path shown here.
     */
    fun fetch(context: Activity, category: String, location: String, extra: JSONObject?, listener: OnSingleAdViewListener?) {
        // Bails out before any network work when the activity is already going away, because
        // PageWork later needs this activity as its context.
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            var message = "SignInAdFetcher -> fetch onFetchedFailure for activity finished 1"
            RewardLog.i(TAG, message)
            listener?.onFetchedFailure(message)
            return
        }
        var message = "SignInAdFetcher -> fetch"
        // A fresh random id per call ties the g3-24 and ad-80 tracking events of this one request
        // together.
        val adReqId = UUID.randomUUID().toString()
        // Uptime base for the latency passed to AdNewTracker.track310 when an ad wins;
        // uptimeMillis is not affected by wall-clock changes.
        val beginTime = SystemClock.uptimeMillis()
        // Wall-clock base for serverCost, which covers only the server round trip and not the
        // bidding.
        serverBeginTime = System.currentTimeMillis()
        ServerAdFetcher.getInstance().requestSignInAdServerAds(category, location, adReqId, object : ServerAdFetcher.AdFetcherCallbackListener {
            // The request failed outright: the listener is told at once, and the g3-24 event is
            // queued on the main thread with the same fields as on success.
            override fun onFailure(e: Exception?) {
                RewardLog.e(TAG, message + " onFetchedFailure for exception: " + e?.message)
                listener?.onFetchedFailure(message + " onFetchedFailure for exception: " + e?.message)
                // Posting defers tracking to the main thread; the runnable can still be dropped by
                // the removeCallbacksAndMessages call if it has not run by then.
                handler?.post {
                    AdTracker.trackEventMap(
                        "g3-24",
                        hashMapOf(
                            "scene" to "",
                            "adCategory" to category,
                            "location" to location,
                            "req_id" to adReqId,
                            "ext" to ""
                        )
                    )
                }
            }

            override fun onSuccess(filteredAds: List<AdInfo>?) {
                // Measured before anything else in the callback so that logging and grouping time
                // are not counted as server time.
                serverCost = System.currentTimeMillis() - serverBeginTime
                handler?.post {
                    AdTracker.trackEventMap(
                        "g3-24",
                        hashMapOf(
                            "scene" to "",
                            "adCategory" to category,
                            "location" to location,
                            "req_id" to adReqId,
                            "ext" to ""
                        )
                    )
                }
                // Serves as the null check. A null response skips grouping and bidding entirely,
                // and the listener is told of failure.
                if (filteredAds is List<AdInfo>) {
                    val slotIds = filteredAds.map { it.reqUid }.joinToString(separator = ",")
                    // Builds a comma-separated dump of all returned ads for the log; the index
                    // test leaves out the comma after the last entry.
                    val adInfoStr = StringBuilder()
                    filteredAds.forEachIndexed { index, adInfo ->
                        run {
                            adInfoStr.append(AggregationAdUtil.logAdInfo(adInfo))
                            if (index != filteredAds.size - 1) {
                                adInfoStr.append(",")
                            }

                        }
                    }
                    RewardLog.i(TAG, "$message lofter server returns: $adInfoStr")

                    // Groups ads by their location for per-location tracking only. For locations
                    // "a", "a", "b" and one null, the map holds a with 2 ads and b with 1; the
                    // null-location ad is left out of tracking but still takes part in bidding
                    // below.
                    val adMap = HashMap<String, ArrayList<AdInfo>>()
                    filteredAds.forEach {
                        val adLocation = it.location
                        if (!adLocation.isNullOrEmpty()) {
                            if (adMap[adLocation] == null) {
                                adMap[adLocation] = ArrayList()
                            }
                            adMap[adLocation]!!.add(it)
                        }
                    }
                    // One ad-80 event per location group; key and value are copied into locals so
                    // that each posted runnable captures its own group.
                    for (map in adMap) {
                        val key = map.key
                        val value = map.value
                        handler?.post {
                            // Computed inside the runnable, so it runs on the main thread together
                            // with the tracking call.
                            var totalNum = AggregationAdUtil.extractRetNum(value)
                            AdTracker.trackEventMap(
                                "ad-80",
                                hashMapOf(
                                    "adCategory" to "REWARDVIDEO",
                                    "location" to key,
                                    "req_id" to adReqId,
                                    "ext" to AdTrackerUtil.genExtForRetForSignIn(value, serverCost, totalNum)
                                )
                            )
                        }
                    }
                    // This check comes after tracking, so an empty server reply is still reported
                    // as a g3-24 event; ad-80 events are skipped because the location map is
                    // empty.
                    if (filteredAds.isEmpty()) {
                        RewardLog.i(
                            TAG,
                            "$message onFetchedFailure for filteredAds empty"
                        )
                        RewardLog.i(
                            TAG,
                            "$message onFetchedFailure for success false"
                        )
                        listener?.onFetchedFailure("$message onFetchedFailure for filteredAds empty")
                        return
                    }

                    // All ads go into one priority group with key 999; the TreeMap orders groups
                    // by key, and PageWork receives that map as its bidding pipes.
                    val sortedMap = TreeMap<Int, MutableList<AdInfo>?>()
                    sortedMap[999] = filteredAds.toMutableList()
                    // Only the value of an existing key is replaced, so the map is not
                    // structurally changed while forEach walks over it.
                    sortedMap.forEach { entry ->
                        sortedMap[entry.key] = entry.value?.sortedByDescending {
                            // Sorts by effective price bidPrice times bidFactor, highest first,
                            // and an ad missing either value is ranked as -1. For example price 10
                            // with factor 0.8 gives 8, price 6 with factor 1.5 gives 9, and an ad
                            // with no factor gives -1, so the order becomes 9, 8, -1.
                            it.let { adInfo ->
                                if (adInfo.bidPrice != null && adInfo.bidFactor != null) {
                                    adInfo.bidPrice!! * adInfo.bidFactor!!
                                } else {
                                    BigDecimal("-1")
                                }
                            }
                        }?.toMutableList()
                    }
                    // The logger forwards each PageWork log to RewardLog unchanged; the winning
                    // listener only records tracking and logs, while the result itself is read
                    // afterwards through getBiddingResults.
                    val pageWork = PageWork(context,
                        "REWARDVIDEO_SIGN_IN",
                        sortedMap,
                        object : PageWork.Logger {
                            override fun e(tag: String?, msg: String?) {
                                RewardLog.e(tag, msg)
                            }

                            override fun i(tag: String?, msg: String?) {
                                RewardLog.i(tag, msg)
                            }

                            override fun e(
                                adType: AdType,
                                tag: String?,
                                msg: String?
                            ) {
                                RewardLog.e(adType, tag, msg)
                            }

                            override fun i(adType: AdType, tag: String?, msg: String?) {
                                RewardLog.i(adType, tag, msg)
                            }

                        },
                        object : PageWork.OnAdWinningListener {
                            // Called by PageWork for a winning ad; a null ad is skipped, so
                            // nothing is tracked for it.
                            override fun onAdWinning(result: TaskResult) {
                                result.ad?.run {
                                    AdTracker.trackEventMap(
                                        "ad-67",
                                        hashMapOf(
                                            "ad_source" to this.adSource.toString(),
                                            "slotId" to this.slotId,
                                            "req_uid" to this.reqUid,
                                            "adCategory" to this.category,
                                            "location" to this.location,
                                            "req_id" to this.localReqId,
                                            "ext" to AdTrackerUtil.genExtForBidPriceForReward(this)
                                        )
                                    )
                                    // Stores this request's start time on the winning ad, so later
                                    // tracking of that ad can use the same base.
                                    setBeginTime(beginTime)
                                    // Reports the time from the start of the fetch call to the
                                    // win, so it includes the server round trip as well as the
                                    // bidding.
                                    AdNewTracker.track310(
                                        this,
                                        false,
                                        SystemClock.uptimeMillis() - beginTime
                                    )
                                    // The literal 200 goes into the win log entry together with
                                    // the ad's request id, source, slot and JSON.
                                    AdCoreLog.i(
                                        adModuleType, adSubModule,
                                        AdEventType.Win, localReqId.toString(),
                                        200,
                                        "竞价成功 adsouce=" + adSource.toString() + " slotId=" + slotId,
                                        adInfoJsonStr
                                    )
                                }
                            }
                        },
                        extra
                    )

                    // Separate start point so that the log below shows bidding time only.
                    val begin = SystemClock.uptimeMillis()
                    // getBiddingResults is read as soon as this returns, so an empty result at
                    // that point counts as a failed fetch.
                    pageWork.executeAndWait()
                    // A map whose values are the task results; the winner taken below is the first
                    // value in the map's iteration order.
                    val biddingResults = pageWork.getBiddingResults()
                    RewardLog.i(
                        TAG,
                        "$message pageWork total cost: " + (SystemClock.uptimeMillis() - begin) + "ms biddingResults:" + biddingResults.size
                    )
                    if (biddingResults.isEmpty()) {
                        RewardLog.i(
                            TAG,
                            "$message onFetchedFailure for success false"
                        )
                        listener?.onFetchedFailure("$message onFetchedFailure for success false")
                        return
                    }
                    // Copies the map values into a list so that the first one can be taken by
                    // index.
                    var taskResultList = mutableListOf<TaskResult>()
                    for (result in biddingResults) {
                        taskResultList.add(result.value)
                    }
                    if (taskResultList.isEmpty()) {
                        RewardLog.i(
                            TAG,
                            "$message onFetchedFailure for success false"
                        )
                        listener?.onFetchedFailure("$message onFetchedFailure for success false")
                        return
                    }
                    val taskResult = taskResultList[0]
                    RewardLog.i(
                        TAG,
                        "$message winning ad is ${taskResult.ad?.adSource} with price ${taskResult.ad?.bidPrice}"
                    )
                    Observable.just(Pair(true, taskResult))
                    // Bidding runs between the first activity check and here, so the activity is
                    // checked again before a result is handed on; the shadowing message just adds
                    // the reason to the outer text.
                    if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                        var message = "$message onFetchedFailure for activity finished 2"
                        RewardLog.i(TAG, message)
                        listener?.onFetchedFailure(message)
                        return
                    }
                    AdLog.d(TAG, "taskResult=$taskResult")
                    // Only a RewardFeedsAdInfo wrapper counts; any other wrapped type yields null
                    // and ends in failure.
                    val feedsAdInfo = convertTaskResultToFeedsAdInfo(taskResult)
                    AdLog.d(TAG, "feedsAdInfo=$feedsAdInfo")
                    if (feedsAdInfo == null) {
                        RewardLog.i(
                            TAG,
                            "$message onFetchedFailure for feedsAdInfo  null"
                        )
                        listener?.onFetchedFailure("$message onFetchedFailure for feedsAdInfo  null")
                        return
                    }
                    // Clears every runnable and message still queued on this handler, including
                    // tracking posts from this and any other request on this instance that have
                    // not run yet, before the listener hears of the result.
                    handler.removeCallbacksAndMessages(null)
                    //dps广告竞胜
                    if (AggregationAdUtil.isOurServerAd(taskResult.ad) ||
                        AggregationAdUtil.isCsjBiddingFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isCsjBiddingFeedsDrawAd(taskResult.ad) ||
                        AggregationAdUtil.isCsjFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isCsjFeedsDrawAd(taskResult.ad) ||
                        AggregationAdUtil.isGdtFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isGdtDrawAd(taskResult.ad) ||
                        AggregationAdUtil.isGdtWaterfallFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isGdtWaterfallFeedsDrawAd(taskResult.ad) ||
                        AggregationAdUtil.isMSFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isZYFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isBZFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isBDFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isBDDrawAd(taskResult.ad) ||
                        AggregationAdUtil.isKSFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isHCFeedsAd(taskResult.ad) ||
                        AggregationAdUtil.isSigmobFeedAd(taskResult.ad)||
                        AggregationAdUtil.isQDFeedsAd(taskResult.ad)
                        ) {
                        AdLog.d("$TAG dps广告竞胜")
                        // Reached only for the supported sources above; the ad itself may be null
                        // in the signature, while feedsAdInfo is non-null here.
                        listener?.onFetchedSuccess(taskResult.ad, feedsAdInfo)
                        return
                    }
                    //其他不支持类型竞胜
                    AdLog.d("$TAG 其他不支持类型竞胜")
                    // A winner from any other source is reported as a failure even though the
                    // bidding produced a result.
                    listener?.onFetchedFailure("$TAG 其他不支持类型竞胜")
                } else {
                    // Reached when the server passed null; g3-24 has already been queued above.
                    listener?.onFetchedFailure("$message onFetchedFailure for filteredAds null")
                }
            }
        })

    }


    /**
     * Set when the API half of fetchNewMode fails or returns an empty list; reset at the start of
     * each fetchNewMode call.
     */
    private var isMadrsApiFailed = false
    /**
     * Same role as isMadrsApiFailed for the SDK half; checkFailure reports only when both flags
     * are set.
     */
    private var isMadrsSdkFailed = false

    /**
     * Starts bidding before any candidates exist: PageWork is built with an empty group map and a
     * completion listener, has its wait time set, and then receives candidate lists from the API
     * and SDK callbacks as they arrive. The winner is chosen in onComplete, using the same
     * selection, activity check and source checks as fetch.
     */
    fun fetchNewMode(
        context: Activity, category: String, location: String,
        extra: JSONObject?, listener: OnSingleAdViewListener?
    ) {
        if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
            var message = "SignInAdFetcher -> fetchNewMode onFetchedFailure for activity finished 1"
            RewardLog.i(TAG, message)
            listener?.onFetchedFailure(message)
            return
        }
        var message = "SignInAdFetcher -> fetchNewMode"
        val adReqId = UUID.randomUUID().toString()
        val beginTime = SystemClock.uptimeMillis()
        // Both flags are cleared before the request is sent, so a failure left over from an
        // earlier call cannot combine with this one.
        isMadrsSdkFailed = false
        isMadrsApiFailed = false

        // Starts with no pipes; the pipes are added later by updateServerBiddingPipes and
        // updateBiddingPipes.
        val pageWork = PageWork(
            context,
            "REWARDVIDEO_SIGN_IN",
            TreeMap<Int, MutableList<AdInfo>?>(),
            object : PageWork.Logger {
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

            },
            object : PageWork.OnAdWinningListener {
                override fun onAdWinning(result: TaskResult) {
                    result.ad?.run {
                        AdTracker.trackEventMap(
                            "ad-67",
                            hashMapOf(
                                "ad_source" to this.adSource.toString(),
                                "slotId" to this.slotId,
                                "req_uid" to this.reqUid,
                                "adCategory" to this.category,
                                "location" to this.location,
                                "req_id" to this.localReqId,
                                "ext" to AdTrackerUtil.genExtForBidPriceForReward(this)
                            )
                        )
                        // As in fetch, the latency starts at the top of fetchNewMode, so it
                        // includes the wait for the server.
                        setBeginTime(beginTime)
                        AdNewTracker.track310(
                            this,
                            false,
                            SystemClock.uptimeMillis() - beginTime
                        )
                        AdCoreLog.i(
                            adModuleType, adSubModule,
                            AdEventType.Win, localReqId.toString(),
                            200,
                            "竞价成功 adsouce=" + adSource.toString() + " slotId=" + slotId,
                            adInfoJsonStr
                        )
                    }
                }
            },
            extra
        )
        // onComplete holds all of the result handling for this mode; onAdFilled is left empty, so
        // single fills do not trigger anything here.
        pageWork.addOnNewStrategyListener(object : PageWork.OnNewStrategyListener{
            override fun onComplete() {
                // Read when PageWork reports completion, so the results are whatever the bidding
                // produced from the pipes fed in by then.
                val biddingResults = pageWork.getBiddingResults()
                if (biddingResults.isEmpty()) {
                    RewardLog.i(
                        TAG,
                        "$message onFetchedFailure for success false"
                    )
                    listener?.onFetchedFailure("$message onFetchedFailure for success false")
                    return
                }
                var taskResultList = mutableListOf<TaskResult>()
                for (result in biddingResults) {
                    taskResultList.add(result.value)
                }
                if (taskResultList.isEmpty()) {
                    RewardLog.i(
                        TAG,
                        "$message onFetchedFailure for success false"
                    )
                    listener?.onFetchedFailure("$message onFetchedFailure for success false")
                    return
                }
                // As in fetch, the winner is the first value in the results map's iteration order.
                val taskResult = taskResultList[0]
                RewardLog.i(
                    TAG,
                    "$message winning ad is ${taskResult.ad?.adSource} with price ${taskResult.ad?.bidPrice}"
                )
                Observable.just(Pair(true, taskResult))
                if (AndroidHelper.isActivityFinishingOrDestroyed(context)) {
                    var message = "$message onFetchedFailure for activity finished 2"
                    RewardLog.i(TAG, message)
                    listener?.onFetchedFailure(message)
                    return
                }
                AdLog.d(TAG, "taskResult=$taskResult")
                val feedsAdInfo = convertTaskResultToFeedsAdInfo(taskResult)
                AdLog.d(TAG, "feedsAdInfo=$feedsAdInfo")
                if (feedsAdInfo == null) {
                    RewardLog.i(
                        TAG,
                        "$message onFetchedFailure for feedsAdInfo  null"
                    )
                    listener?.onFetchedFailure("$message onFetchedFailure for feedsAdInfo  null")
                    return
                }
                // Drops all pending posts on the shared handler, including queued tracking and any
                // pipe-update messages that have not been handled yet.
                handler.removeCallbacksAndMessages(null)
                //dps广告竞胜
                if (AggregationAdUtil.isOurServerAd(taskResult.ad) ||
                    AggregationAdUtil.isCsjBiddingFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isCsjBiddingFeedsDrawAd(taskResult.ad) ||
                    AggregationAdUtil.isCsjFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isCsjFeedsDrawAd(taskResult.ad) ||
                    AggregationAdUtil.isGdtFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isGdtDrawAd(taskResult.ad) ||
                    AggregationAdUtil.isGdtWaterfallFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isGdtWaterfallFeedsDrawAd(taskResult.ad) ||
                    AggregationAdUtil.isMSFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isZYFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isBZFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isBDFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isBDDrawAd(taskResult.ad) ||
                    AggregationAdUtil.isKSFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isHCFeedsAd(taskResult.ad) ||
                    AggregationAdUtil.isSigmobFeedAd(taskResult.ad)
                ) {
                    AdLog.d("$TAG dps广告竞胜")
                    listener?.onFetchedSuccess(taskResult.ad, feedsAdInfo)
                    return
                }
                //其他不支持类型竞胜
                AdLog.d("$TAG 其他不支持类型竞胜")
                // The source list above does not contain the isQDFeedsAd check that fetch has, so
                // a winner of that kind ends here as a failure in this mode.
                listener?.onFetchedFailure("$TAG 其他不支持类型竞胜")
            }

            override fun onAdFilled(task: Task, result: TaskResult) {
            }

        })
        // The wait limit comes from the reward-ad load timeout in AdConfigManager and is set
        // before waitForTimeout is called.
        pageWork.updateWaitTime(AdConfigManager.getAdRewardLoadTimeoutMs())
        // Called before the server request is sent, so the timeout covers the whole server round
        // trip as well.
        pageWork.waitForTimeout()
        // Builder arguments are passed as given; the same adReqId as the tracking events is used.
        val prepareBuilder = ServerAdBuilder.Builder(3, category, location, adReqId)
        val builder = prepareBuilder.build()
        // Taken right before the request, so serverCost measures only the common-ads round trip.
        serverBeginTime = System.currentTimeMillis()
        ServerAdFetcher.getInstance().requestCommonAds(
            builder,
            object : ServerAdFetcher.AdCommonFetcherCallbackListener {
                // API half failed; the listener hears of it only if the SDK half has also failed,
                // via checkFailure.
                override fun onApiResultFailure(e: Exception?) {
                    RewardLog.e(TAG, message + " onFetchedFailure for exception: " + e?.message)
                    // The flag is set before checkFailure reads it, so the second of the two
                    // failures is the one that triggers the report.
                    isMadrsApiFailed = true
                    checkFailure(listener)
                    handler?.post {
                        AdTracker.trackEventMap(
                            "g3-24",
                            hashMapOf(
                                "scene" to "",
                                "adCategory" to category,
                                "location" to location,
                                "req_id" to adReqId,
                                "ext" to ""
                            )
                        )
                    }
                }

                // Tracks, logs and groups the API ads in the same way as fetch, then hands the
                // list to PageWork as server bidding pipes.
                override fun onApiResultSuccess(filteredAds: List<AdInfo>?) {
                    serverCost = System.currentTimeMillis() - serverBeginTime
                    handler?.post {
                        AdTracker.trackEventMap(
                            "g3-24",
                            hashMapOf(
                                "scene" to "",
                                "adCategory" to category,
                                "location" to location,
                                "req_id" to adReqId,
                                "ext" to ""
                            )
                        )
                    }
                    // Unlike in fetch, there is no else branch, so a null list gets no failure
                    // message here and still reaches the pipe update below.
                    if (filteredAds is List<AdInfo>) {
                        val slotIds = filteredAds.map { it.reqUid }.joinToString(separator = ",")
                        val adInfoStr = StringBuilder()
                        filteredAds.forEachIndexed { index, adInfo ->
                            run {
                                adInfoStr.append(AggregationAdUtil.logAdInfo(adInfo))
                                if (index != filteredAds.size - 1) {
                                    adInfoStr.append(",")
                                }

                            }
                        }
                        RewardLog.i(TAG, "$message lofter server returns: $adInfoStr")

                        val adMap = HashMap<String, ArrayList<AdInfo>>()
                        filteredAds.forEach {
                            val adLocation = it.location
                            if (!adLocation.isNullOrEmpty()) {
                                if (adMap[adLocation] == null) {
                                    adMap[adLocation] = ArrayList()
                                }
                                adMap[adLocation]!!.add(it)
                            }
                        }
                        for (map in adMap) {
                            val key = map.key
                            val value = map.value
                            handler?.post {
                                var totalNum = AggregationAdUtil.extractRetNum(value)
                                AdTracker.trackEventMap(
                                    "ad-80",
                                    hashMapOf(
                                        "adCategory" to "REWARDVIDEO",
                                        "location" to key,
                                        "req_id" to adReqId,
                                        "ext" to AdTrackerUtil.genExtForRetForSignIn(value, serverCost, totalNum)
                                    )
                                )
                            }
                        }
                        // An empty API list counts as an API failure. For example, after an SDK
                        // failure an empty API list makes both flags true and the listener gets
                        // one failure message; with the SDK still pending, nothing is reported
                        // yet.
                        if (filteredAds.isEmpty()) {
                            RewardLog.i(
                                TAG,
                                "$message onFetchedFailure for filteredAds empty"
                            )
                            RewardLog.i(
                                TAG,
                                "$message onFetchedFailure for success false"
                            )
                            isMadrsApiFailed = true
                            checkFailure(listener)
                        }
                    }
                    // The pipe update is outside the null check, so it runs for null and empty
                    // lists too; placing it at the front of the queue lets it run on the main
                    // thread ahead of the tracking posts queued above.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler) {
                        // Every ad gets key 999, the same single group key that fetch uses for its
                        // sorted group.
                        pageWork.updateServerBiddingPipes(filteredAds, { _ ->
                            999
                        }, true)
                    })

                }

                // SDK half failed; as with the API half, the listener hears of it only once both
                // halves have failed.
                override fun onSdkResultFailure(e: Exception?) {
                    RewardLog.e(TAG, message + " onFetchedFailure for exception: " + e?.message)
                    isMadrsSdkFailed = true
                    checkFailure(listener)
                    handler?.post {
                        AdTracker.trackEventMap(
                            "g3-24",
                            hashMapOf(
                                "scene" to "",
                                "adCategory" to category,
                                "location" to location,
                                "req_id" to adReqId,
                                "ext" to ""
                            )
                        )
                    }
                }

                // Mirrors onApiResultSuccess for the SDK ads, except that the pipes are updated
                // only when the list is non-null.
                override fun onSdkResultSuccess(filteredAds: List<AdInfo>?) {
                    serverCost = System.currentTimeMillis() - serverBeginTime
                    handler?.post {
                        AdTracker.trackEventMap(
                            "g3-24",
                            hashMapOf(
                                "scene" to "",
                                "adCategory" to category,
                                "location" to location,
                                "req_id" to adReqId,
                                "ext" to ""
                            )
                        )
                    }
                    // A null SDK list sets no flag and feeds no pipes, so the SDK half then has no
                    // effect on either the bidding or checkFailure.
                    if (filteredAds is List<AdInfo>) {
                        val slotIds = filteredAds.map { it.reqUid }.joinToString(separator = ",")
                        val adInfoStr = StringBuilder()
                        filteredAds.forEachIndexed { index, adInfo ->
                            run {
                                adInfoStr.append(AggregationAdUtil.logAdInfo(adInfo))
                                if (index != filteredAds.size - 1) {
                                    adInfoStr.append(",")
                                }

                            }
                        }
                        RewardLog.i(TAG, "$message lofter server returns: $adInfoStr")

                        val adMap = HashMap<String, ArrayList<AdInfo>>()
                        filteredAds.forEach {
                            val adLocation = it.location
                            if (!adLocation.isNullOrEmpty()) {
                                if (adMap[adLocation] == null) {
                                    adMap[adLocation] = ArrayList()
                                }
                                adMap[adLocation]!!.add(it)
                            }
                        }
                        for (map in adMap) {
                            val key = map.key
                            val value = map.value
                            handler?.post {
                                var totalNum = AggregationAdUtil.extractRetNum(value)
                                AdTracker.trackEventMap(
                                    "ad-80",
                                    hashMapOf(
                                        "adCategory" to "REWARDVIDEO",
                                        "location" to key,
                                        "req_id" to adReqId,
                                        "ext" to AdTrackerUtil.genExtForRetForSignIn(value, serverCost, totalNum)
                                    )
                                )
                            }
                        }
                        if (filteredAds.isEmpty()) {
                            RewardLog.i(
                                TAG,
                                "$message onFetchedFailure for filteredAds empty"
                            )
                            RewardLog.i(
                                TAG,
                                "$message onFetchedFailure for success false"
                            )
                            // An empty SDK list marks the SDK half as failed, yet the empty list
                            // is still passed on to updateBiddingPipes below.
                            isMadrsSdkFailed = true
                            checkFailure(listener)
                        }
                        // Front of the queue again, so the SDK candidates reach PageWork before
                        // any tracking runnables that are still queued.
                        handler.sendMessageAtFrontOfQueue(Message.obtain(handler) {
                            pageWork.updateBiddingPipes(filteredAds, { _ ->
                                999
                            }, true)
                        })

                    }
                }
            })
    }

    /**
     * Sends one combined failure only when both halves have failed; one failure alone leaves the
     * result to the other half and to PageWork.
     */
    private fun checkFailure(listener: OnSingleAdViewListener?) {
        // Both flags are instance fields, so the check reflects the latest fetchNewMode call on
        // this instance.
        if (isMadrsApiFailed && isMadrsSdkFailed) {
            listener?.onFetchedFailure("签到接口请求失败")
        }
    }

    /**
     * Public so callers can unwrap a TaskResult the same way both fetch paths do.
     */
    fun convertTaskResultToFeedsAdInfo(taskResult: TaskResult): RewardFeedsAdInfo? {
        // wrapAdInfo supplies the wrapper; a result of any other type, or null, makes this method
        // return null.
        val wrapAdInfo = taskResult.wrapAdInfo()
        if (wrapAdInfo is RewardFeedsAdInfo) {
            return wrapAdInfo
        }
        return null
    }

    /**
     * Gives callers the same main-looper handler, so whatever they post can be removed by the
     * removeCallbacksAndMessages calls above.
     */
    fun getHandler(): Handler {
        return handler
    }

    /**
     * Callback for a fetch request; on the paths shown each request ends in onFetchedSuccess or
     * onFetchedFailure, but in fetchNewMode the failure callback can be reached from checkFailure
     * as well as from onComplete.
     */
    interface OnSingleAdViewListener {
        /**
         * Called on the thread that delivered the server or PageWork callback; feedsAdInfo is the
         * already-unwrapped reward wrapper of the winning ad.
         */
        fun onFetchedSuccess(adInfo: AdInfo?, feedsAdInfo: RewardFeedsAdInfo?)
        /**
         * msg is a text that names the reason, such as an activity that has finished, an empty
         * list, an unsupported source or both halves failing.
         */
        fun onFetchedFailure(msg: String?)
    }
}
