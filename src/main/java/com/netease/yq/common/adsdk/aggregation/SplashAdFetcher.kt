/*
 * Tracks one splash ad request at a time: it asks the ad server for candidate slots, lets a
 * PageWork run the resulting load tasks into result pipes at position DEF_POS, and picks a winner
 * in doBidding. Bidding starts on whichever trigger comes first: a start-up timeout, the new-mode
 * strategy completion, checkSingleRequest seeing every counted task finished, or the
 * waitForSplashAd deadline. biddingDone turns every later trigger into a no-op. The winner is
 * stored in splashAdInfo and handed once to the show and fetch callbacks by notifySplashAdShow,
 * which then cancels pending handler work and clears the per-request counters. resetBeforeRequest
 * restamps beginTime and clears biddingDone before a new request; without it, doBidding returns at
 * once.
 */
package com.netease.yq.common.adsdk.aggregation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import androidx.annotation.MainThread
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.FlexAdController
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.baidu.BDSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjSplashTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.csjBidding.CsjBiddingSplashTask
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.GdtSplashTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall.GdtWaterfallSplashTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashFeedTask
import com.netease.yq.common.adsdk.feeds.framework.huichuan.HCSplashTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashDrawFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.kuaishou.KSSplashTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDSplashFeedsTask
import com.netease.yq.common.adsdk.feeds.framework.qidian.QDSplashTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobSplashFeedTask
import com.netease.yq.common.adsdk.feeds.framework.sigmob.SigmobSplashTask
import com.netease.yq.common.adsdk.fetcher.ServerAdBuilder
import com.netease.yq.common.adsdk.fetcher.ServerAdFetcher
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.manager.PreloadSplashManager
import com.netease.yq.common.adsdk.tools.http.AdRequesterFactory
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.performance.LockFreeAdBootEventManager
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.tools.utils.SplashPerfUtil
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.SortedMap
import java.util.Timer
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * getInstance returns one lazily created shared object, and its fields hold the state of the
 * current request only, so overlapping requests would share every counter and flag.
 */
class SplashAdFetcher {

    /**
     * Fired by notifySplashAdShow, or directly by waitForSplashAd when bidding has already ended.
     */
    interface OnSplashAdShowCallback {
        fun onSplashAdWillShow()
    }

    /**
     * Receives the winner from notifySplashAdShow, or whatever splashAdInfo holds when bidding
     * found no result.
     */
    interface OnSplashAdFetchCallback {
        fun onSplashAdFetched(splashAdInfo: SplashAdInfo?)
    }

    /**
     * Stored by waitForSplashAd when it has to wait, then fired and set back to null by
     * notifySplashAdShow so a second delivery cannot happen.
     */
    var onSplashAdShowCallback: OnSplashAdShowCallback? = null
    var onSplashAdFetchCallback: OnSplashAdFetchCallback? = null

    /**
     * madr接口返回时间
     */
    var apiCostTime = 0L

    /**
     * 填充成功 总 超时次数技术
     */
    @Volatile
    var taskFinishedSuccessTimeoutCount = 0

    /**
     * 填充失败 总 超时次数技术
     */
    @Volatile
    var taskFinishedFailTimeoutCount = 0

    /**
     * 是否热启动
     */
    var hotBoot = false

     //已完成的任务计数
     @Volatile
     var taskFinishedCount = 0

    /**
     * Compared against taskFinishedCount in checkSingleRequest. This class only reads it and
     * zeroes it in clearAfterRequest.
     */
    @Volatile
    var serverTaskSize = 0

    /**
     * Guard for doBidding, set on its first run so later timeouts or completions return early.
     * Only resetBeforeRequest clears it.
     */
    @Volatile
    var biddingDone = false

    /**
     * Set in the new request mode when the API request fails or returns an empty list.
     */
    @Volatile
    var biddingApiException = false

    /**
     * Set in the new request mode when the SDK request fails or returns an empty list.
     */
    @Volatile
    var biddingSdkException = false

    /**
     * Becomes true only when both the API and SDK sides failed or came back empty; waitForSplashAd
     * then stops waiting.
     */
    @Volatile
    var biddingException = false

     /**
      * Holds the most recent exception from either failure callback, so the later one overwrites
      * the earlier. waitForSplashAd reports it as errMsg.
      */
     var biddingThrowable: Throwable? = null


    /**
     * Set by both API callbacks, on success or failure; once the SDK side is also finished,
     * checkNewModelBiddingFinished records the adMadrEnd event.
     */
    @Volatile
    var biddingApiFinished = false

    /**
     * Set by both SDK callbacks, on success or failure; pairs with biddingApiFinished.
     */
    @Volatile
    var biddingSdkFinished = false

    /**
     * Counts server ads that match no network predicate and are not SDK ads, and whose bidPrice is
     * null or not above zero.
     */
    var apiFreeNum = 0

    /**
     * Same group as apiFreeNum but with bidPrice above zero. biddingFailed reports a failure only
     * when this is positive, and the bidding tracks send it too.
     */
    var apiPaidNum = 0

    //不同类型数量
    var csjNum = 0
    /**
     * These per-network counters are zeroed and refilled per location inside each trackProcessor
     * post, so after several locations they hold the counts of the last location processed.
     */
    var csjBiddingNum = 0
    var ylhNum = 0
    var ylhWaterfallNum = 0
    var bzNum = 0
    var bdNum = 0
    var ksNum = 0
    var msNum = 0
    var zyNum = 0
    var hcNum = 0
    var gammerNum = 0
    var sigmobNum = 0

    private var timer: Timer? = null

    /**
     * Request uids already counted by reallyAddApiTaskFinishedCount, so the same API task is not
     * counted twice.
     */
    private val apiTaskFinishedSet = ConcurrentHashMap<String, Boolean>()

    /**
     * Slot ids already counted; two tasks that share a slot id add only one to taskFinishedCount.
     */
    private val sdkTaskFinishedSet = ConcurrentHashMap<String, Boolean>()

    /**
     * Set by the front-of-queue message once the server list has reached pageWork.
     * checkSingleRequest will not bid before it is set, and checkAndAddSdkTaskFinishCount filters
     * by slot id only after it.
     */
    @Volatile
    var serverRequestReturned = false

    var disposable: Disposable? = null

    /**
     * lockForTask guards adding to and clearing tasks; it is not held for reads.
     */
    private val lockForTask = Object()
    /**
     * Keeps addTaskResult from writing into pageWork's pipes while doBidding reads them and takes
     * the bidding results.
     */
    private val lockForResult = Object()

    //任务列表
    val tasks = CopyOnWriteArrayList<Task>()

    val tasksCount: Int
        get() = tasks.size

    /**
     * Built anew by each fetch entry point and set to null by resetBeforeRequest;
     * checkSingleRequest does nothing while it is null.
     */
    var pageWork: PageWork? = null

    //接口返回数据内容
    var adList: List<AdInfo>? = null

    //请求开始时间
    var beginTime: Long = 0

    //广告活动总耗时
    var totalCostTime: Long = 0

    //用户等待耗时
    var userWaitTime: Long = 0

    /**
     * Main-looper handler that carries the timeout runnables and the front-of-queue server
     * messages. notifySplashAdShow removes everything pending on it, which cancels the remaining
     * timeouts.
     */
    val handler = Handler(Looper.getMainLooper())

    private val logHandler = Handler(Looper.getMainLooper())

    //最近一次发广告请求的时间，用于过滤短时间内的重复请求
    private var lastRequestSplashAdTime: Long = 0

    /**
     * A separate main-looper handler for tracking work, so removing messages from handler does not
     * drop queued reports.
     */
    val trackProcessor: Handler = Handler(Looper.getMainLooper())

    /**
     * Used when checkSingleRequest runs off the main thread. As its own handler, its message is
     * not removed by notifySplashAdShow's wipe of handler.
     */
    private val biddingProcessor: Handler = Handler(Looper.getMainLooper())

    /**
     * Passed to PageWork and to every task built by the create methods.
     */
    val logger: PageWork.Logger = SplashAdFetcherLogger()

    /**
     * Counts a finished API task once per request uid. A null uid, or one already in
     * apiTaskFinishedSet, leaves the count unchanged and only logs an error; two reports for uid
     * "a" give a count of 1, not 2.
     */
    fun reallyAddApiTaskFinishedCount(reqUid: String?) {
        if (reqUid != null && !apiTaskFinishedSet.containsKey(reqUid)) {
            taskFinishedCount++
            apiTaskFinishedSet[reqUid] = true
        } else {
            SplashLog.e(TAG, "Error API task count: $taskFinishedCount")
        }
    }

    /**
     * Same once-only counting keyed by slot id. Because tasks are keyed by slot id here, two SDK
     * tasks with one slot id count once.
     */
    fun reallyAddSdkTaskFinishedCount(slotId: String?) {
        if (slotId != null && !sdkTaskFinishedSet.containsKey(slotId)) {
            taskFinishedCount++
            sdkTaskFinishedSet[slotId] = true
        } else {
            SplashLog.e(TAG, "Error SDK task count: $taskFinishedCount")
        }
    }

    /**
     * Runs once per request. It marks bidding as ended, then, under lockForResult, logs the
     * successful DEF_POS results and takes pageWork's bidding results. A missing or empty map
     * leads to biddingFailed and a notification without a new winner. Otherwise the entry whose
     * key sorts first becomes the winner; it is stored in splashAdInfo, tracked and timed, then
     * passed on through notifySplashAdShow.
     */
    @MainThread
    private fun doBidding() {
        SplashLog.i(TAG, "doBidding biddingDone:${biddingDone}")
        AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Win, AdTrackerUtil.getReqId(), 0, "开始竞价 biddingDone=${biddingDone}", "")
        Log.d("【元气广告】","【开屏广告】开始bidding, biddingDone=${biddingDone}")
        // Every trigger (both fetch timeouts, strategy completion, checkSingleRequest and
        // waitForSplashAd) lands here, so this check lets the first one win and the rest return.
        if (biddingDone) {
            return
        }
        // Records the bid boot event only on the first, real run, after the guard.
        LockFreeAdBootEventManager.getInstance().addEvent("adBid")
        pageWork?.isBiddingFlowEnd = true
        biddingDone = true
        SplashLog.i(TAG, "开始竞价 apiPaidNum:${apiPaidNum}")
        SplashLog.track(Issue.SplashAdIssueSuccess300, JSONObject().apply {
            put("hotBoot", hotBoot)
            put("isTimeout", isTimeout)
            put("req_id",AdTrackerUtil.getReqId())
            put("apiPaidNum", apiPaidNum)
        }.toString())
        val biddingResults: SortedMap<*, TaskResult>?

        synchronized(lockForResult) {
            pageWork?.pipeResultMap?.let { map ->
                map[DEF_POS]?.forEach { taskResult ->
                    if (taskResult.isSuccess()) {
                        val ad = taskResult.ad
                        if (ad != null) {
                            SplashLog.i(
                                TAG, "【SplashAdFetcher】success task result, adSource:${ad.adSource}, slotId:${ad.slotId}"
                                        + " bidPrice:${ad.bidPrice}"
                                        + " bidFactor:${ad.bidFactor}"
                                        + " bidFloor:${ad.bidFloor}"
                                        + " bidPriority:${ad.bidPriority}"
                                        + " supportCache:${ad.isSupportCache}")
                        } else {
                            SplashLog.i(TAG, "【SplashAdFetcher】success task result, but ad is null, maybe csj!")
                        }
                    }
                }
            }
            biddingResults = pageWork?.getBiddingResults()
        }
        // A null pageWork also ends here, because the safe call yields a null map.
        if (biddingResults == null || biddingResults.isEmpty()) {
            AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Win, AdTrackerUtil.getReqId(), 500, "【SplashAdFetcher】竞价失败 doBidding 1 biddingResults empty", "")
            // Called again with false before the failure is reported; its return value is not
            // used.
            pageWork?.getBiddingResults(false)
            biddingFailed()
            SplashLog.i(TAG, "【SplashAdFetcher】notifySplashAdShow 竞价失败失败#1")
            notifySplashAdShow()
            return
        } else {
            SplashLog.i(TAG, "【SplashAdFetcher】doBidding biddingResults size:${biddingResults.size}")
        }
        // Copies the values in the map's sorted key order, so index 0 below is the first-sorted
        // entry.
        val taskResults = mutableListOf<TaskResult>()
        for ((_, result) in biddingResults) {
            taskResults.add(result)
        }
        if (taskResults.isEmpty()) {
            AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Win, AdTrackerUtil.getReqId(), 500, "【SplashAdFetcher】竞价失败 taskResults.isEmpty", "")
            biddingFailed()
            SplashLog.i(TAG, "【SplashAdFetcher】notifySplashAdShow 竞价失败失败#2")
            notifySplashAdShow()
            return
        }
        val winningTask = taskResults[0]
        SplashLog.i(TAG, "checkSingleRequest winning ad is ${winningTask.ad?.adSource} with price ${winningTask.ad?.bidPrice}")
        // Stored before tracking, so notifySplashAdShow delivers the wrapper even when the ad
        // inside it is null and the tracking block is skipped.
        val splashResult = winningTask.wrapAdInfo() as SplashAdInfo
        splashAdInfo = splashResult
        splashResult.adInfo?.let { ad ->
            val params = HashMap<String, String>()
            params.put("ad_source", ad.adSource.toString())
            params.put("slotId", ad.slotId)
            params.put("req_uid", ad.reqUid)
            params.put("adCategory", ad.category)
            params.put("location", ad.location)
            params.put("req_id", ad.localReqId)
            // Time since the request started, for example beginTime 1000 and now 3400 give 2400
            // ms. The last argument passed below is 1 when the ad has no video URL and 2
            // otherwise.
            val costTime = SystemClock.uptimeMillis() - beginTime
            params.put("ext", AdTrackerUtil.genExtForBidPriceForSplash(ad, hotBoot, isTimeout,costTime,
                    ad.isSupportCache, winningTask.cached, if (ad.videoURL.isNullOrEmpty()) 1 else 2))
            AdLog.d("【元气广告】","【开屏广告】竞胜 adSource=${ad.adSource}  slotId=${ad.slotId}")

            //开屏广告竞胜，更新耗时跟踪起始时间
            ad.apply {
                // Copies the fetcher's request start into the ad, so later duration tracking for
                // this ad measures from the same start.
                this.beginTime = this@SplashAdFetcher.beginTime
            }
            // Reports the win on both trackers; track310 gets the same elapsed time computed
            // fresh.
            AdTracker.trackEventMap("ad-67", params)
            AdNewTracker.track310(ad, isTimeout, SystemClock.uptimeMillis() - beginTime)

            AdCoreLog.i(AdModuleType.Splash, "${ad.category}-${ad.location}", AdEventType.Win, "${ad.localReqId}", 200, "竞价成功 adsouce=${ad.adSource} slotId=${ad.slotId}", ad.adInfoJsonStr)
        }
        SplashLog.track(Issue.SplashAdIssueSuccess301, JSONObject().apply {
            put("hotBoot", hotBoot)
            put("isTimeout", isTimeout)
            put("req_id",AdTrackerUtil.getReqId())
            put("apiPaidNum", apiPaidNum)
        }.toString())
        // totalCostTime and userWaitTime are set only on this success path; showToastForWinningAd
        // reads them.
        totalCostTime = SystemClock.uptimeMillis() - beginTime
        userWaitTime = SplashPerfUtil.getPastTime(hotBoot, SystemClock.uptimeMillis())
        SplashLog.i(TAG, "【SplashAdFetcher】notifySplashAdShow 竞价完成")
        notifySplashAdShow()
        biddingResults.clear()
    }

    /**
     * Reports a failure only when the server returned at least one paid API ad. Task sources and
     * server ad sources are each joined with commas; tasks with sources 3 and 7 give "3,7", and a
     * null adList gives an empty string.
     */
    private fun biddingFailed() {
        // 只有请求有付费API广告的时候才去报上屏失败
        if (apiPaidNum > 0) {
            val sb1 = StringBuilder()
            tasks.forEachIndexed { index, task ->
                sb1.append(task.getAdSource())
                if (index != tasks.size - 1) {
                    sb1.append(",")
                }
            }
            val sb2 = StringBuilder()
            adList?.let { ads ->
                ads.forEachIndexed { index, ad ->
                    sb2.append(ad.adSource)
                    if (index != ads.size - 1) {
                        sb2.append(",")
                    }
                }
            }
            SplashLog.track(Issue.SplashAdIssueFail204, JSONObject().apply {
                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("reqTime", SystemClock.uptimeMillis() - beginTime)
                put("taskList", sb1.toString())
                put("adList", sb2.toString())
                put("req_id",AdTrackerUtil.getReqId())
                put("apiPaidNum", apiPaidNum)
            }.toString())
        }

    }

    /**
     * Final step of every bidding outcome. It clears handler first so pending timeouts cannot
     * start another round. It then fires the show callback before the fetch callback, nulling each
     * after use. clearAfterRequest resets the counters but keeps biddingDone, so late triggers
     * stay no-ops.
     */
    private fun notifySplashAdShow() {
        SplashLog.i(TAG, "notifySplashAdShow, from request:${SystemClock.uptimeMillis() - beginTime}ms")
        if (hotBoot) {
            SplashLog.i(TAG, "notifySplashAdShow, 热启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, SystemClock.uptimeMillis())}ms")
        } else {
            SplashLog.i(TAG, "notifySplashAdShow, 冷启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, SystemClock.uptimeMillis())}ms")
        }
        // Passing null removes every pending callback and message on this handler only;
        // trackProcessor and biddingProcessor keep theirs.
        handler.removeCallbacksAndMessages(null)
        splashAdInfo?.let {
            AdLog.d("【元气广告】","【SplashAdFetcher】广告结束，开始展示: adSource=${it.adInfo?.adSource}")
        } ?: run {
            AdLog.d("【元气广告】","【SplashAdFetcher】广告结束")
        }
        onSplashAdShowCallback?.onSplashAdWillShow()
        onSplashAdShowCallback = null
        onSplashAdFetchCallback?.onSplashAdFetched(splashAdInfo)
        onSplashAdFetchCallback = null
        clearAfterRequest()
    }

     /**
      * tasks is read without this lock by checkSingleRequest, biddingFailed and the find methods.
      */
     fun addTask(task: Task) {
        synchronized(lockForTask) {
            tasks.add(task)
        }
    }

    /**
     * Every result goes to the single DEF_POS pipe; nothing is stored when pageWork is null.
     */
    @MainThread
     fun addTaskResult(taskResult: TaskResult) {
        synchronized(lockForResult) {
            pageWork?.addTaskResult(DEF_POS, taskResult)
        }
    }
    /**
     * 竞胜 并判断是否有预加载的广告可以竞胜
     */
    private fun compareWithPreloadSplashAd(currentWinner: SplashAdInfo?): SplashAdInfo? {
        val preloadAd = PreloadSplashManager.instance.preloadCsjSplashService.queryValidAndHighestAd()
        if (preloadAd?.splashAd != null && preloadAd.adInfo != null) {
            if (currentWinner != null) {
                val currentPrice = currentWinner.price()
                val preloadPrice = preloadAd.price()
                if (currentPrice != null && preloadPrice != null && preloadPrice.compareTo(currentPrice) > 0) {
                    val preloadSplashInfo = SplashAdInfo(DEF_POS, preloadAd.splashAd, preloadAd.adInfo, true)
                    SplashLog.i(TAG, "preload ad wins by higher price, slotId:${preloadAd.slotId} adSource:${preloadAd.adInfo.adSource} price:${preloadAd.adInfo.bidPrice}")
                    return preloadSplashInfo
                }
            } else {
                val preloadSplashInfo = SplashAdInfo(DEF_POS, preloadAd.splashAd, preloadAd.adInfo, true)
                SplashLog.i(TAG, "preload ad wins by no rival, slotId:${preloadAd.slotId} adSource:${preloadAd.adInfo?.adSource} price:${preloadAd.adInfo?.bidPrice}")
                return preloadSplashInfo
            }
        }
        return currentWinner
    }

    /**
     * Gives the hot or cold start label used in the timeout fill counters' log lines.
     */
    private fun logHotBoot(): String {
        return if (hotBoot) "热启动" else "冷启动"
    }
    /**
     * 预请求开屏广告
     */
    fun fetchAdForPre() {
        val flexAdController = FlexAdController(true)
        val disposable =   Observable.create<Any> {
            val ads : List<AdInfo>? = AdRequesterFactory.createSplashAdRequesterForPre(flexAdController).syncLoadAdForPre()
            it.onNext(ads as Any)
        }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }) {

                }
    }

    /**
     * 展示任意类型开屏广告，并使用竞价
     * @Param hotBoot 是否热启动
     */
    fun fetchAdWithHorseRacing(context: Context, hotBoot: Boolean, splashInfoExtension: JSONObject?,
                               onSplashAdFetchCallback: OnSplashAdFetchCallback? = null) {
        // Old request mode. It stores hotBoot and the fetch callback, schedules the fallback
        // bidding timeout and builds a PageWork with HorseRacingWinningListener. It then asks
        // ServerAdFetcher for STARTUP location 1 ads, with HorseRacingFetchCallback handling the
        // reply. These params are the base tracking fields handed to that callback. Unlike the new
        // mode, it has no 5-second repeat guard.
        val params = HashMap<String, String>()
        params["adCategory"] = "STARTUP"
        params["location"] = "1"
        params["req_id"] = AdTrackerUtil.getReqId()
        params["ext"] = AdTrackerUtil.genExtForBoot(hotBoot)
        this.hotBoot = hotBoot
        this.onSplashAdFetchCallback = onSplashAdFetchCallback
        if (hotBoot) {
            // beginTime here is the value set by the last resetBeforeRequest; without one it still
            // holds the previous request's start.
            AdLog.i(TAG, "fetchAdWithHorseRacing 热启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, beginTime)}ms")
        } else {
            AdLog.i(TAG, "fetchAdWithHorseRacing 冷启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, beginTime)}ms")
        }
        // The wait time comes from preferences per boot type, and 0 means unset, which becomes
        // 3500 ms. Bidding is forced 1000 ms after that, so an unset value bids after 4500 ms and
        // a stored 2000 after 3000 ms.
        var timeout = if (hotBoot) AdPreferenceHelper.getWaitTimeForHotBoot() else AdPreferenceHelper.getWaitTimeForColdBoot()
        if (timeout == 0L) {
            timeout = 3500L
        }
        // Posted on handler, so notifySplashAdShow cancels it when bidding finishes first. If it
        // fires, isTimeout is raised before doBidding so the winner's tracking is marked as timed
        // out.
        handler.postDelayed({
            isTimeout = true
            AdLog.i(TAG, "fetchAdWithHorseRacing 入口 TIMEOUT!!!" + " from request:${SystemClock.uptimeMillis() - beginTime}ms then do bidding")
            AdLog.d(TAG, "【SplashAdFetcher】旧策略超时 ${timeout + 1000}，开始doBidding")
            doBidding()
        }, timeout + 1000)
        // A new PageWork with an empty TreeMap replaces any previous one. It has to exist before
        // server data arrives, because tasks and results are written into it.
        pageWork = PageWork(context, "STARTUP", TreeMap(), logger, HorseRacingWinningListener(), null)
        AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Request, AdTrackerUtil.getReqId(), 0, "开始请求", "")
        Log.d("【元气广告】","【开屏广告】广告madr接口开始请求, 是否为热启动：$hotBoot")
        // Uses elapsedRealtime for the callback's timing, while beginTime uses uptimeMillis; the
        // two are not comparable.
        val startTime = SystemClock.elapsedRealtime()
        ServerAdFetcher.getInstance().requestSplashServerAds("STARTUP", "1", "", hotBoot,
                HorseRacingFetchCallback(startTime, this, "fetchAdWithHorseRacing", params, hotBoot, context, splashInfoExtension ?: JSONObject()))
    }

    /**
     * New request mode. It ignores calls made within 5000 ms of the last accepted one and
     * schedules the same fallback timeout. It builds a PageWork whose strategy listener starts
     * bidding on completion and reports each fill, then requests API and SDK ads through separate
     * callbacks. Each callback marks its side finished, and a success queues its list into
     * pageWork at the front of the main queue.
     */
    fun fetchAdWithHorseRacingWithNewRequestMode(context: Context, hotBoot: Boolean, splashInfoExtension: JSONObject?,
                               onSplashAdFetchCallback: OnSplashAdFetchCallback? = null) {
        // Example: a call accepted at 10000 ms elapsed makes a call at 13000 return silently (3000
        // < 5000) with no callback, while a call at 16000 is accepted. The stamp moves only on
        // accepted calls.
        if (SystemClock.elapsedRealtime() - lastRequestSplashAdTime < 5000){
            return
        }
        lastRequestSplashAdTime = SystemClock.elapsedRealtime()

        val params = HashMap<String, String>()
        params["adCategory"] = "STARTUP"
        params["location"] = "1"
        params["req_id"] = AdTrackerUtil.getReqId()
        params["ext"] = AdTrackerUtil.genExtForBoot(hotBoot)
        this.hotBoot = hotBoot
        this.onSplashAdFetchCallback = onSplashAdFetchCallback
        if (hotBoot) {
            AdLog.i(TAG, "fetchAdWithHorseRacingWithNewRequestMode 热启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, beginTime)}ms")
        } else {
            AdLog.i(TAG, "fetchAdWithHorseRacingWithNewRequestMode 冷启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, beginTime)}ms")
        }
        var timeout = if (hotBoot) AdPreferenceHelper.getWaitTimeForHotBoot() else AdPreferenceHelper.getWaitTimeForColdBoot()
        if (timeout == 0L) {
            timeout = 3500L
        }
        // 超时后直接执行doBidding逻辑
        val timeoutTask = Runnable {
            isTimeout = true
            AdLog.i(TAG, "【开屏广告】fetchAdWithHorseRacingWithNewRequestMode 入口 TIMEOUT!!!" + " from request:${SystemClock.uptimeMillis() - beginTime}ms then do bidding")
            AdLog.d(TAG, "【SplashAdFetcher】新策略超时 ${timeout + 1000}，开始doBidding")
            doBidding()
        }
        // Same fallback as the old mode: for an unset cold-boot wait it fires after 4500 ms,
        // unless notifySplashAdShow has cleared handler first.
        handler.postDelayed(timeoutTask, timeout + 1000)
        AdLog.d("【元气广告】","【开屏广告】启动定时器${timeout+1000}ms 后开始竞价")
        pageWork = PageWork(context, "STARTUP", TreeMap(), logger, NewRequestModeAdWinningListener(), null)
        // onComplete may arrive off the main thread, so bidding is moved to the UI thread, where
        // doBidding is meant to run. onAdFilled goes straight to reportAdFilled, which picks its
        // own thread.
        pageWork?.addOnNewStrategyListener(object : PageWork.OnNewStrategyListener {
            override fun onComplete() {
                AdLog.d("【元气广告】","【开屏广告】新策略填充任务完成，开始竞价")
                UiUtils.runOnUiThread {
                    AdLog.d(TAG, "【SplashAdFetcher】新策略执行完成，开始doBidding")
                    doBidding()
                }
            }

            override fun onAdFilled(task: Task, result: TaskResult) {
                reportAdFilled(task, result)
            }
        })

        //  调用madr_api获取广告
        AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Request, AdTrackerUtil.getReqId(), 0, "开始请求", "")
        // Request type 1 for category STARTUP at location 1, tagged with the current request id
        // and the boot type.
        val adFetcherConfig = ServerAdBuilder.Builder(1, "STARTUP", "1", AdTrackerUtil.getReqId()).setHotBoot(hotBoot).build()
        AdLog.d("【元气广告】","【开屏广告】广告madrs_api/madrs_sdk接口开始请求, 是否为热启动：$hotBoot")
        ServerAdFetcher.getInstance().requestCommonAds(adFetcherConfig, object : ServerAdFetcher.AdCommonFetcherCallbackListener {
            // The finished flag is set before the list is inspected, so the adMadrEnd event does
            // not depend on what the server returned.
            override fun onApiResultSuccess(ads: List<AdInfo>?) {
                biddingApiFinished = true
                checkNewModelBiddingFinished()
                AdLog.d("【元气广告】","【开屏广告】广告madr_api接口请求返回：list size=${ads?.size}")
                // adList is overwritten by whichever of the API or SDK success callbacks runs
                // last.
                adList = ads
                LockFreeAdBootEventManager.getInstance().updateSlotCount(adList?.size ?: 0)
                // 上报接口返回
                apiCostTime = SystemClock.uptimeMillis() - beginTime
                // Groups ads by location and skips those with a null or empty location. Ads at
                // locations "1" and "2" make two groups, and so two posted ad-80 reports.
                val adMap = HashMap<String, MutableList<AdInfo>>()
                ads?.forEach {
                    val location = it.location
                    if (location.isNullOrEmpty()) {
                        return@forEach
                    }
                    if (adMap[it.location] == null) {
                        adMap[it.location] = ArrayList<AdInfo>()
                    }
                    adMap[it.location]?.add(it)
                }
                for ((location, ads) in adMap) {
                    // Each group is posted on its own, and the counters are zeroed at the start of
                    // each post, so they end up holding the last group's counts.
                    trackProcessor.post{
                        AdTracker.trackEventMap("ad-14", params)
                        ylhNum = 0
                        ylhWaterfallNum = 0
                        csjNum = 0
                        csjBiddingNum = 0
                        msNum = 0
                        zyNum = 0
                        bzNum = 0
                        bdNum = 0
                        apiPaidNum = 0
                        apiFreeNum = 0
                        sigmobNum = 0
                        gammerNum = 0
                        ksNum = 0
                        hcNum = 0
                        // The checks run in this order, and each ad counts once, in the first
                        // category it matches. An ad matching none and not an SDK ad is split by
                        // bidPrice: 1.50 counts as paid, while null or 0 counts as free.
                        for (ad in ads) {
                            if (AggregationAdUtil.isCsjAd(ad)) {
                                csjNum++
                            } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                                csjBiddingNum++
                            } else if (AggregationAdUtil.isGdtWaterfallAd(ad)) {
                                ylhWaterfallNum++
                            } else if (AggregationAdUtil.isGdtAd(ad)) {
                                ylhNum++
                            } else if (ad?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                                bzNum++
                            } else if (AggregationAdUtil.isMSAd(ad)) {
                                msNum++
                            } else if (AggregationAdUtil.isZYAd(ad)) {
                                zyNum++
                            } else if (AggregationAdUtil.isBDAd(ad)) {
                                bdNum++
                            } else if (AggregationAdUtil.isKSAd(ad)) {
                                ksNum++
                            } else if (AggregationAdUtil.isHCAd(ad)) {
                                hcNum++
                            } else if (AggregationAdUtil.isSigmobAd(ad)) {
                                sigmobNum++
                            } else if (AggregationAdUtil.isGammaAd(ad)) {
                                gammerNum++
                            } else if (!AggregationAdUtil.isSdkAd(ad)) {
                                if (ad.bidPrice != null && ad.bidPrice.compareTo(BigDecimal.ZERO) > 0) {
                                    apiPaidNum++
                                } else {
                                    apiFreeNum++
                                }
                            }
                        }
                        val returnParams = HashMap<String, String>()
                        returnParams["adCategory"] = "STARTUP"
                        // Each ad-80 report carries its own group's location, not the request's
                        // location "1".
                        returnParams["location"] = location
                        returnParams["req_id"] = AdTrackerUtil.getReqId()
                        returnParams["ext"] = AdTrackerUtil.genExtForAdReturn(ads, hotBoot, isTimeout, apiCostTime,
                                csjNum, csjBiddingNum, ylhNum, bzNum, msNum, zyNum, apiPaidNum, apiFreeNum,
                                ylhWaterfallNum, bdNum, ksNum, hcNum, sigmobNum, gammerNum)
                        AdTracker.trackEventMap("ad-80", returnParams)
                    }
                }
                // A non-null empty list marks the API side as failed; a null list is not flagged
                // here.
                ads?.let { adList ->
                    if (adList.isEmpty()) {
                        AdLog.e("【元气广告】","【开屏广告】开屏广告madrs_api接口返回数据为空")
                        biddingApiException = true
                        checkNewModelBiddingException()
                    }
                }
                // Placed at the front of the main looper's queue, so it runs before the tracking
                // posts queued above. The lambda sends every ad to the DEF_POS pipe.
                val message = Message.obtain(handler) {
                    // 接口返回，才更新serverTaskSize，判断与[taskFinishedCount]相等，就立即处理竞价
                    serverRequestReturned = true
                    pageWork?.updateServerBiddingPipes(ads, { DEF_POS }, true)
                }
                handler.sendMessageAtFrontOfQueue(message)
            }
            // Marks the API side finished and failed; the failure path still sends the base ad-14
            // event.
            override fun onApiResultFailure(e: Exception?) {
                biddingApiFinished = true
                checkNewModelBiddingFinished()
                AdLog.d("【元气广告】","【开屏广告】广告madr_api接口请求异常")
                trackProcessor.post {
                    AdTracker.trackEventMap("ad-14", params)
                }
                biddingApiException = true
                checkNewModelBiddingException()
                biddingThrowable = e
                AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Request, AdTrackerUtil.getReqId(), 500, "请求失败 " + "fetchAdWithHorseRacingWithNewRequestMode" + " for exception: $e", "")
            }

            // Mirrors the API failure for the SDK side. biddingException becomes true only once
            // both sides have failed or been empty.
            override fun onSdkResultFailure(e: Exception?) {
                biddingSdkFinished = true
                checkNewModelBiddingFinished()
                AdLog.d("【元气广告】","【开屏广告】广告madr_sdk接口请求异常")
                trackProcessor.post {
                    AdTracker.trackEventMap("ad-14", params)
                }
                biddingSdkException = true
                checkNewModelBiddingException()
                biddingThrowable = e
                AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Request, AdTrackerUtil.getReqId(), 500, "请求失败 " + "fetchAdWithHorseRacingWithNewRequestMode" + " for exception: $e", "")
            }

            // Same flow as the API success path, except the list goes through updateBiddingPipes
            // and an empty list flags the SDK side.
            override fun onSdkResultSuccess(ads: List<AdInfo>?) {
                biddingSdkFinished = true
                checkNewModelBiddingFinished()
                AdLog.d("【元气广告】","【开屏广告】广告madr_sdk接口请求返回：list size=${ads?.size}")
                adList = ads
                LockFreeAdBootEventManager.getInstance().updateSlotCount(adList?.size ?: 0)
                // 上报接口返回
                apiCostTime = SystemClock.uptimeMillis() - beginTime

                val adMap = HashMap<String, MutableList<AdInfo>>()
                ads?.forEach {
                    val location = it.location
                    if (location.isNullOrEmpty()) {
                        return@forEach
                    }
                    if (adMap[it.location] == null) {
                        adMap[it.location] = ArrayList<AdInfo>()
                    }
                    adMap[it.location]?.add(it)
                }
                for ((location, ads) in adMap) {
                    trackProcessor.post{
                        AdTracker.trackEventMap("ad-14", params)
                        ylhNum = 0
                        ylhWaterfallNum = 0
                        csjNum = 0
                        csjBiddingNum = 0
                        msNum = 0
                        zyNum = 0
                        bzNum = 0
                        bdNum = 0
                        sigmobNum = 0
                        gammerNum = 0
                        apiPaidNum = 0
                        apiFreeNum = 0
                        ksNum = 0
                        hcNum = 0
                        for (ad in ads) {
                            if (AggregationAdUtil.isCsjAd(ad)) {
                                csjNum++
                            } else if (AggregationAdUtil.isCsjBiddingAd(ad)) {
                                csjBiddingNum++
                            } else if (AggregationAdUtil.isGdtWaterfallAd(ad)) {
                                ylhWaterfallNum++
                            } else if (AggregationAdUtil.isGdtAd(ad)) {
                                ylhNum++
                            } else if (ad?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) {
                                bzNum++
                            } else if (AggregationAdUtil.isMSAd(ad)) {
                                msNum++
                            } else if (AggregationAdUtil.isZYAd(ad)) {
                                zyNum++
                            } else if (AggregationAdUtil.isBDAd(ad)) {
                                bdNum++
                            } else if (AggregationAdUtil.isKSAd(ad)) {
                                ksNum++
                            } else if (AggregationAdUtil.isHCAd(ad)) {
                                hcNum++
                            } else if (AggregationAdUtil.isSigmobAd(ad)) {
                                sigmobNum++
                            } else if (AggregationAdUtil.isGammaAd(ad)) {
                                gammerNum++
                            } else if (!AggregationAdUtil.isSdkAd(ad)) {
                                if (ad.bidPrice != null && ad.bidPrice.compareTo(BigDecimal.ZERO) > 0) {
                                    apiPaidNum++
                                } else {
                                    apiFreeNum++
                                }
                            }
                        }
                        val returnParams = HashMap<String, String>()
                        returnParams["adCategory"] = "STARTUP"
                        returnParams["location"] = location
                        returnParams["req_id"] = AdTrackerUtil.getReqId()
                        returnParams["ext"] = AdTrackerUtil.genExtForAdReturn(ads, hotBoot, isTimeout, apiCostTime,
                                csjNum, csjBiddingNum, ylhNum, bzNum, msNum, zyNum, apiPaidNum, apiFreeNum,
                                ylhWaterfallNum, bdNum, ksNum, hcNum, sigmobNum, gammerNum)
                        AdTracker.trackEventMap("ad-80", returnParams)
                    }
                }
                ads?.let { adList ->
                    if (adList.isEmpty()) {
                        AdLog.e("【元气广告】","【开屏广告】开屏广告madrs_sdk接口返回数据为空")
                        biddingSdkException = true
                        checkNewModelBiddingException()
                    }
                }
                val message = Message.obtain(handler) {
                    // 接口返回，才更新serverTaskSize，判断与[taskFinishedCount]相等，就立即处理竞价
                    serverRequestReturned = true
                    // Hands the SDK list to updateBiddingPipes at DEF_POS, where the API path uses
                    // updateServerBiddingPipes.
                    pageWork?.updateBiddingPipes(ads, { DEF_POS }, true)
                }
                handler.sendMessageAtFrontOfQueue(message)
            }

        })

    }

    private fun checkNewModelBiddingFinished() {
        // The four callbacks set the two flags in any order; the event is added by whichever side
        // finishes second.
        if (biddingApiFinished && biddingSdkFinished) {
            LockFreeAdBootEventManager.getInstance().addEvent("adMadrEnd")
        }
    }
    /**
     * 新模式下检查竞价是否异常
     */
    private fun checkNewModelBiddingException() {
        // Example: an empty API list (true) with a non-empty SDK list (false) leaves
        // biddingException false, so waitForSplashAd still waits.
        if (biddingApiException && biddingSdkException) {
            biddingException = true
        }
    }


    /**
     * 上报填充结果埋点
     */
     fun reportAdFilled(task: Task, result: TaskResult) {
            // Tasks without an ad are ignored. For a fill it builds the ad-66 (success) or ad-77
            // (failure) report and stamps the ad with success, cost time, timeout flag and, on
            // failure, error code and message before track309. The work runs inline on the main
            // thread and is posted to trackProcessor otherwise. Fills arriving after isTimeout was
            // raised add to the success or failure timeout counters.
            val ad = task.ad
            ad?.let { ad ->
                if (result.isSuccess()) {
                    val postTask = Runnable {
                        val params = HashMap<String, String>()
                        params.put("ad_source", ad.adSource.toString())
                        params.put("slotId", ad.slotId)
                        params.put("req_uid", ad.reqUid)
                        params.put("adCategory", ad.category)
                        params.put("location", ad.location)
                        params.put("req_id", ad.localReqId)
                        params.put("ext", AdTrackerUtil.genExtForBidPriceAndTimeout(ad, hotBoot, isTimeout, result.reqTime))
                        AdTracker.trackEventMap("ad-66", params)
                        ad.setIsSuccess(true)
                        // reqTime is narrowed to Int for the ad's cost field.
                        ad.costTime = result.reqTime.toInt()
                        ad.setTimeout(isTimeout)
                        AdNewTracker.track309(ad)
                        AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Fill, ad.localReqId, 200, "填充成功", ad.adInfoJsonStr)
                    }
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        postTask.run()
                    }else {
                        trackProcessor.post(postTask)
                    }
                    // The timeout counter is updated on the calling thread at once, not inside the
                    // posted work.
                    if (isTimeout) {
                        taskFinishedSuccessTimeoutCount++
                        SplashLog.i(TAG, "${logHotBoot()} 超时但填充成功数累计:${taskFinishedSuccessTimeoutCount}，总请求数:${tasks.size} madr总数:${adList?.size} adSource:${ad.adSource} slotId:${ad.slotId}")
                    }
                } else {
                    val postTask = Runnable {
                        val params = HashMap<String, String>()
                        params.put("ad_source", ad.adSource.toString())
                        params.put("slotId", ad.slotId)
                        params.put("adCategory", ad.category)
                        params.put("location", ad.location)
                        params.put("req_id", ad.localReqId)
                        params.put("req_uid", ad.reqUid)
                        params.put("ext", AdTrackerUtil.genExtForErrorAndTimeout(result.code, result.msg, hotBoot, isTimeout, result.reqTime))
                        AdTracker.trackEventMap("ad-77", params)

                        ad.setIsSuccess(false)
                        ad.costTime = result.reqTime.toInt()
                        ad.setTimeout(isTimeout)
                        ad.errorCode = result.code
                        ad.errorMsg = result.msg
                        AdNewTracker.track309(ad)
                        AdCoreLog.i(AdModuleType.Splash, "STARTUP-1", AdEventType.Fill, ad.localReqId, 500, "填充失败 code=${result.code} msg=${result.msg} hotBoot=$hotBoot isTimeOut=$isTimeout", ad.adInfoJsonStr)
                    }
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        postTask.run()
                    }else {
                        trackProcessor.post(postTask)
                    }

                    if (isTimeout) {
                        taskFinishedFailTimeoutCount++
                        SplashLog.i(TAG, "${logHotBoot()} 超时但填充失败数累计:{${taskFinishedFailTimeoutCount}}，总请求数:${tasks.size} madr总数:${adList?.size} adSource:${ad.adSource} slotId:${ad.slotId}")
                    }
                }
            }
    }

    /**
     * SDK 任务完成时增加计数
     */
    fun checkAndAddSdkTaskFinishCount(tag: String, slotId: String?, fromReqId: String?) {
        // 如果是热启动并且比较reqId不相同，则return
        if (hotBoot && fromReqId != AdTrackerUtil.getReqId()) {
            // On hot boot, a finish from another request id is dropped uncounted, so a late
            // callback from an earlier start cannot move this request's count.
            SplashLog.e(tag, "热启动reqId不同则返回 fromReqId:${fromReqId} curReqId:${AdTrackerUtil.getReqId()}")
            return
        }
        // Once the server list is known, slot ids not in it are not counted; before that, every
        // slot id counts, once each. With adList holding slots A and B, a finish for C is skipped
        // while one for A counts.
        if (serverRequestReturned && slotId != null && adList != null && !containsSlotId(slotId, adList!!)) {
            SplashLog.i(tag, "请求返回成功，但不需自增，slotId:${slotId} taskFinishedCount:${taskFinishedCount}")
            return
        }
        reallyAddSdkTaskFinishedCount(slotId)
    }

     /**
      * Starts bidding once the server list is in and the finished count has reached both
      * serverTaskSize and the number of added tasks; with serverTaskSize 4 and 5 tasks, it needs 5
      * finishes. On the main thread doBidding runs at once; elsewhere it goes to the front of
      * biddingProcessor's queue. A finished count above the task count is recorded as issue 200.
      */
     fun checkSingleRequest() {
        if (pageWork == null) {
            return
        }
        AdLog.d("【元气广告】","开始竞价:checkSingleRequest serverRequestReturned:$serverRequestReturned taskFinishedCount:$taskFinishedCount serverTaskSize:$serverTaskSize tasks.size:${tasks.size}")
        if (serverRequestReturned && (taskFinishedCount >= serverTaskSize && taskFinishedCount >= tasks.size)) {
            // Read before the runnable, so on the main thread it still holds the value from before
            // this call's doBidding.
            val done = biddingDone
            AdLog.d("【元气广告】","开始竞价")
            val runnable = Runnable {
                AdLog.i(TAG, "【开屏广告】 checkSingleRequest 入口 TIMEOUT!!!")
                AdLog.d(TAG, "【SplashAdFetcher】checkSingleRequest完成 ，开始doBidding")
                doBidding()
            }

            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                // 主线程上同步执行
                runnable.run()
            } else {
                // Sent to the front of the main looper's queue, ahead of queued timeouts and
                // tracking posts.
                val temp1 = Message.obtain(biddingProcessor, runnable)
                biddingProcessor.sendMessageAtFrontOfQueue(temp1)
            }
            // For example, 6 finishes against 5 tasks is recorded with the comma-joined task and
            // server ad sources.
            if (taskFinishedCount > tasks.size) {
                SplashLog.e(TAG, "计数错误！taskFinishedCount:${taskFinishedCount} tasks:${tasks.size}")
                val sb1 = StringBuilder()
                tasks.forEachIndexed { index, task ->
                    sb1.append(task.getAdSource())
                    if (index != tasks.size - 1) {
                        sb1.append(",")
                    }
                }
                val sb2 = StringBuilder()
                adList?.let { ads ->
                    ads.forEachIndexed { index, ad ->
                        sb2.append(ad.adSource)
                        if (index != ads.size - 1) {
                            sb2.append(",")
                        }
                    }
                }
                SplashLog.track(Issue.SplashAdIssueFail200, JSONObject().apply {
                    put("hotBoot", hotBoot)
                    put("isTimeout", isTimeout)
                    put("finishedCount", taskFinishedCount)
                    put("totalCount", tasks.size)
                    put("done", done)
                    put("taskList", sb1.toString())
                    put("adList", sb2.toString())
                }.toString())
            }
        }
    }

    /**
     * Restarts timing and clears results, flags and most counters. It also drops pageWork, so it
     * has to run before a fetch entry point, which builds a new one.
     */
    fun resetBeforeRequest() {
        beginTime = SystemClock.uptimeMillis()
        apiCostTime = 0
        totalCostTime = 0
        // 清空
        sdkTaskFinishedSet.clear()
        apiTaskFinishedSet.clear()
        clearTasks()
        // 不清空无法重新统计taskFinish
        taskFinishedCount = 0
        taskFinishedSuccessTimeoutCount = 0
        taskFinishedFailTimeoutCount = 0
        // 同上
        serverRequestReturned = false
        pageWork = null
        // 重置竞价标志
        biddingDone = false
        biddingApiFinished = false
        biddingSdkFinished = false
        biddingApiException = false
        biddingSdkException = false
        biddingException = false
        biddingThrowable = null
        // Lowered so the new request's fill reports and win tracking are not marked as timed out
        // by the previous request.
        isTimeout = false
        adList = null
        csjNum = 0
        csjBiddingNum = 0
        ylhNum = 0
        ylhWaterfallNum = 0
        bzNum = 0
        bdNum = 0
        ksNum = 0
        msNum = 0
        zyNum = 0
        hcNum = 0
        apiPaidNum = 0
        apiFreeNum = 0
        // Empties the shared log buffer, so the new request's log starts fresh.
        SplashLog.logInfo.setLength(0)

    }

    /**
     * Called by notifySplashAdShow after delivery. Unlike resetBeforeRequest, it also zeroes
     * serverTaskSize, and it keeps biddingDone, pageWork, adList and the timings, so the toast and
     * late triggers still see the finished request.
     */
    fun clearAfterRequest() {
        sdkTaskFinishedSet.clear()
        apiTaskFinishedSet.clear()
        clearTasks()
        taskFinishedCount = 0
        taskFinishedSuccessTimeoutCount = 0
        taskFinishedFailTimeoutCount = 0
        // 同上
        serverRequestReturned = false
        serverTaskSize = 0
    }

    /**
     * Releases the winning ad through its own destroy and forgets the server list; tasks and flags
     * are left to the reset methods.
     */
    fun destroy() {
        adList = null
        splashAdInfo?.destroy()
        splashAdInfo = null
    }

     private fun clearTasks() {
        synchronized(lockForTask) {
            tasks.clear()
        }
    }

    /**
     * Raised by any of the timeout runnables before doBidding; fill reports, win tracking and the
     * issue records read it to mark late events.
     */
    var isTimeout = false
    /**
     * 广告最终胜出
     */
     var splashAdInfo: SplashAdInfo? = null

    /**
     * Toast 展示竞价胜出的广告
     */
    fun showToastForWinningAd(splashAdInfo: SplashAdInfo?) {
        // Takes the ad from the argument but the times and counts from this fetcher's last
        // request. The toast appears only when the SDK config allows it, while the log line always
        // runs, with newlines turned into spaces.
        var stringForShow = "胜出广告:${logAdInfo(splashAdInfo?.adInfo)}" +
                "\nmadr返回:${apiCostTime}ms" +
                "\n广告load:${totalCostTime}ms\n"
        stringForShow += if (hotBoot) {
            "热启用户等待:${userWaitTime}ms\n"
        } else {
            "冷启用户等待:${userWaitTime}ms\n"
        }
        stringForShow += "已返回数:${taskFinishedCount}" +
                " 总请求数:${tasks.size}" +
                " madr总数:${adList?.size}"
        if (YQAdSdk.sConfig.canShowToast()) {
            ToastUtil.showToast(stringForShow)
        }
        SplashLog.i(TAG, stringForShow.replace("\n", " "))
    }

    /**
     *
     * 用于日志打印
     */
    fun logAdInfo(adInfo: AdInfo?): String {
        // A null ad gives "()", so the toast line still reads cleanly when there is no winner.
        if (adInfo == null) return "()"
        return "(adSource=${adInfo.adSource},slotId=${adInfo.slotId},bidPriority=${adInfo.bidPriority}" +
                ",supportCache=${adInfo.isSupportCache})"
    }

     /**
      * If bidding has ended or both server sides failed, it records issue 201, clears handler and
      * fires showCallback at once without storing it. Otherwise it stores the callback for
      * notifySplashAdShow and forces bidding after waitTimeInMillis, or right away when that is
      * zero or negative. The hotBoot parameter feeds only logs and tracking; the field is left
      * unchanged.
      */
     fun waitForSplashAd(showCallback: OnSplashAdShowCallback, waitTimeInMillis: Long, hotBoot: Boolean) {
        if (biddingDone || biddingException) {
            SplashLog.i(TAG, "HomeActivity 不需要等待, biddingDone($biddingDone), biddingException($biddingException), directly call onSplashAdWillShow")
            SplashLog.track(Issue.SplashAdIssueFail201, JSONObject().apply {
                put("hotBoot", hotBoot)
                put("isTimeout", isTimeout)
                put("errMsg", biddingThrowable?.toString())
                put("done", biddingDone)
                put("exception", biddingException)
                put("apiPaidNum", apiPaidNum)
            }.toString())
            handler.removeCallbacksAndMessages(null)
            showCallback.onSplashAdWillShow()
        } else {
            SplashLog.i(TAG, "HomeActivity waitForSplashAd --begin: 还要等待${waitTimeInMillis}ms, past from request:${SystemClock.uptimeMillis() - beginTime}ms")
            onSplashAdShowCallback = showCallback
            val runnable = Runnable {
                // Marks the request as timed out before bidding, like the fetch timeouts; if
                // bidding already ran, doBidding returns early.
                isTimeout = true
                SplashLog.i(TAG, "HomeActivity" + " Handler TIMEOUT!!! from request: ${SystemClock.uptimeMillis() - beginTime}ms, then call doBidding")
                if (hotBoot) {
                    SplashLog.i(TAG, "HomeActivity" + " Handler 热启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, SystemClock.uptimeMillis())}ms")
                } else {
                    SplashLog.i(TAG, "HomeActivity" + " Handler 冷启动 user wait:${SplashPerfUtil.getPastTime(hotBoot, SystemClock.uptimeMillis())}ms")
                }
                AdLog.d(TAG, "【SplashAdFetcher】waitForSplashAd 超时 $waitTimeInMillis ，开始doBidding")
                doBidding()
            }
            // Example: 0 or -1 runs bidding here synchronously, while 800 schedules it 800 ms
            // later on handler, where notifySplashAdShow can still cancel it.
            if (waitTimeInMillis > 0) {
                AdLog.d("【元气广告】","【开屏广告】开始超时计时")
                handler.postDelayed(runnable, waitTimeInMillis)
            } else {
                runnable.run()
            }
        }
    }

     /**
      * Returns false for a null slotId or an empty list; a match needs exact string equality with
      * an ad's slot id.
      */
     fun containsSlotId(slotId: String?, ads: List<AdInfo>): Boolean {
        return ads.any {
            slotId != null && slotId == it.slotId
        }
    }

    /**
     * Chooses the task class by slotType: 2 builds the feeds variant, 5 the draw feeds variant,
     * and anything else the plain splash task. Every variant gets position DEF_POS, the ad, its
     * slot id and the shared logger.
     */
    fun createBDSplashTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        val task: Task
        when (it.slotType) {
            2 -> {
                SplashLog.i(TAG, "百度信息流开屏-BDSplashFeedsTask ${it.toJsonObject()}")
                task = BDSplashFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            5 ->{
                SplashLog.i(TAG, "百度draw信息流开屏-BDSplashDrawFeedsTask ${it.toJsonObject()}")
                task = BDSplashDrawFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                SplashLog.i(TAG, "百度开屏-BDSplashTask ${it.toJsonObject()}")
                task = BDSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }

    /**
     * Same slotType mapping as createBDSplashTask, without logging.
     */
    fun createCsjBiddingTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        val task: Task
        when (it.slotType) {

            2 -> {
                task = CsjBiddingSplashFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            5 ->{
                task = CsjBiddingSplashDrawFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                task = CsjBiddingSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }

    /**
     * Logs every call under the same label, whichever variant slotType picks below.
     */
    fun createGdtTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        SplashLog.i(TAG, "优量汇开屏-信息流 findGdtTask ${it.toJsonObject()}")
        val task: Task
        when (it.slotType) {

            2 -> {
                task = GdtSplashFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            5 ->{
                task = GdtSplashDrawFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                task = GdtSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }


    /**
     * Same 2 / 5 / other mapping, logging the chosen variant with the ad's JSON.
     */
    fun createKSSplashTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        val task: Task
        when (it.slotType) {

            2 -> {
                SplashLog.i(TAG, "快手开屏-KSSplashFeedsTask ${it.toJsonObject()}")
                task = KSSplashFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            5 ->{
                SplashLog.i(TAG, "快手开屏-KSSplashDrawFeedsTask ${it.toJsonObject()}")
                task = KSSplashDrawFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                SplashLog.i(TAG, "快手开屏-KSSplashTask ${it.toJsonObject()}")
                task = KSSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }

    /**
     * Only slotType 2 has a feeds variant here; 5 and every other value build the plain splash
     * task.
     */
    fun createQDSplashTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        val task: Task
        when (it.slotType) {

            2 -> {
                SplashLog.i(TAG, "奇点开屏-信息流 QDSplashFeedsTask ${it.toJsonObject()}")
                task = QDSplashFeedsTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                SplashLog.i(TAG, "奇点开屏 QDSplashTask ${it.toJsonObject()}")
                task = QDSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }

    /**
     * As in createQDSplashTask, 2 gives the feed task and every other value gives the splash task.
     */
    fun createSigmobSplashTask(context: Context, it: AdInfo, splashInfoExtension: JSONObject?): Task {
        val task: Task
        when (it.slotType) {

            2 -> {
                SplashLog.i(TAG, "Sigmob开屏-信息流 ${it.toJsonObject()}")
                task = SigmobSplashFeedTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
            else -> {
                SplashLog.i(TAG, "Sigmob开屏-开屏 ${it.toJsonObject()}")
                task = SigmobSplashTask(context, "STARTUP", DEF_POS, it, it.slotId, splashInfoExtension, logger)
            }
        }
        return task
    }

    /**
     * 按广告位类型查找 slotId 相同的穿山甲任务
     */
    fun findCsjTask(ad: AdInfo): Task? {
        // Searches the added tasks for the class that matches slotType (2 feeds, 5 draw feeds,
        // else splash), with a non-empty slot id equal to the ad's. It returns the first match in
        // insertion order, or null.
        return when (ad.slotType) {
            2 -> tasks.firstOrNull { it is CsjSplashFeedsTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
            5 -> tasks.firstOrNull { it is CsjSplashDrawFeedsTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
            else -> tasks.firstOrNull { it is CsjSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
        }
    }

    /**
     * 按广告位类型查找 slotId 相同的优量汇瀑布流任务
     */
    fun findGdtWaterfallTask(ad: AdInfo): Task? {
        // Same lookup as findCsjTask, over the waterfall task classes.
        return when (ad.slotType) {
            2 -> tasks.firstOrNull { it is GdtWaterfallSplashFeedsTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
            5 -> tasks.firstOrNull { it is GdtWaterfallSplashDrawFeedsTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
            else -> tasks.firstOrNull { it is GdtWaterfallSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
        }
    }

    /**
     * 按广告位类型查找 slotId 相同的汇川任务
     */
    fun findHCTask(ad: AdInfo): Task? {
        // Only two classes here: slotType 2 maps to the feed task, and every other value, 5
        // included, to the splash task.
        return when (ad.slotType) {
            2 -> tasks.firstOrNull { it is HCSplashFeedTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
            else -> tasks.firstOrNull { it is HCSplashTask && !it.slotId.isNullOrEmpty() && it.slotId == ad.slotId }
        }
    }

    companion object {
        const val TAG = "SplashAdFetcher"
        /**
         * The single pipe position used for every task, result and bidding map in this class.
         */
        const val DEF_POS = 999
        const val SPLASH_DISPLAY_IN_MILLIS = 3500L

        /**
         * The getter is renamed for Java so it does not clash with getInstance, which returns the
         * same lazily created object.
         */
        @get:JvmName("instanceValue")
        val instance: SplashAdFetcher by lazy { SplashAdFetcher() }

        @JvmStatic
        fun getInstance(): SplashAdFetcher = instance
    }


}
