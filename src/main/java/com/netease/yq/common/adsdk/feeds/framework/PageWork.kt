/*
 * Runs the ad fill for one page and picks one winning ad per slot position. Each position in
 * posAdsGroup gets a BiddingPipe. A worker thread posts the pipes' work to the main looper, then
 * blocks on a CountDownLatch for waitTime, or 5000 ms when waitTime is not positive. Callbacks
 * collect TaskResults per position in pipeResultMap, and getBiddingResults turns them into
 * winners, notifies winningListener and reports win and loss prices. In the new strategy, three
 * background flows (client bidding, client waterfall and server bidding) each set an end flag. The
 * last flow to finish, or the waitForTimeout timer, calls onNewStrategyComplete, which notifies
 * the listener at most once.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByBD
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByBZ
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByHC
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByKS
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByMS
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationBySigmob
import com.netease.yq.common.adsdk.feeds.framework.ext.sendLossNotificationByZY
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByBD
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByBZ
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByHC
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByKS
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByMS
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationBySigmob
import com.netease.yq.common.adsdk.feeds.framework.ext.sendWinNotificationByZY
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import java.math.BigDecimal
import java.util.SortedMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * 广告页面，负责某一页上所有广告位的请求填充
 *
 * @param category  页面类型
 * @param posAdsGroup 一个页面上的广告位和对应的广告列表
 * @param extra 扩展信息
 *
 */
class PageWork(
    val context: Context,
    internal val category: String?,
    var posAdsGroup: SortedMap<Int, MutableList<AdInfo>?>,
    internal val logger: Logger,
    private val winningListener: OnAdWinningListener?,
    val extra: JSONObject? = null
) {

    /**
     * 获奖广告回调
     */
    fun interface OnAdWinningListener {
        /**
         * Runs on the main looper because PageWork posts it through handler; it is called once for
         * each position that gets a winner in getBiddingResults.
         */
        @MainThread
        fun onAdWinning(result: TaskResult)
    }

    /**
     * Holds one listener only; each call to addOnNewStrategyListener replaces the previous one,
     * and a null value makes onAdFilledCallback and onNewStrategyComplete skip notification.
     */
    private var onNewStrategyListener: OnNewStrategyListener? = null

    /**
     * When true, executeAndWait and executeAndWaitWithMusicStrategy put their start runnable at
     * the front of the main queue instead of posting it to the back.
     */
    private var useFastMode = false

    /**
     * Milliseconds every latch wait and waitForTimeout use; a value of 0 or less falls back to
     * MAX_WAIT_TIME_IN_MILLIS. It is set by the splash constructor or updateWaitTime.
     */
    private var waitTime: Int = 0

    /**
     * Set true only inside onNewStrategyComplete under biddingFlowEndLock, so the page's
     * completion is delivered once; volatile because background flows and the main thread both
     * read it.
     */
    @Volatile
    var isBiddingFlowEnd = false//所有填充流程结束

    /**
     * 客户端bidding 流程结束
     */
    @Volatile
    var isClientBiddingFlowEnd = false

    /**
     * 客户端waterfall 流程结束
     */
    @Volatile
    var isClientWaterfallFlowEnd = false

    /**
     * 服务端bidding 流程结束
     */
    @Volatile
    var isServerBiddingFlowEnd = false

    companion object {
        /**
         * Used as a log tag and as the prefix of per-category tags, for example
         * "PageWork-EXPLOREFEEDNATIVE" when category is CATEGORY_FEEDS.
         */
        const val TAG = "PageWork"

        // 默认超时时间 5000 毫秒
        const val MAX_WAIT_TIME_IN_MILLIS = 5000L

        const val CATEGORY_SPlASH = "STARTUP"

        const val CATEGORY_REWARD = "REWARDVIDEO"
        const val CATEGORY_REWARD_SIGN_IN = "REWARDVIDEO_SIGN_IN"//激励视频广告位(签到)


        // 信息流广告位对应的请求类型
        const val CATEGORY_FEEDS = "EXPLOREFEEDNATIVE"

        //////////////////////元气平均化广告/////////////////////////////
        const val CATEGORY_RESCENTER = "RESCENTER"

        const val CATEGORY_FULL_VIDEO = "VIDEOINTERVAL"//视频穿插广告

        const val CATEGORY_AVG_COMMENT = "COMMENT"//详情页种草广告

        const val CATEGORY_AVG_POSTBOTTOM = "POSTBOTTOM"//动态底坐广告

        const val CATEGORY_AVG_FEED = "AVG_EXPLOREFEEDNATIVE"//Feed流广告

        const val CATEGORY_POST_DETAIL_RECOMMEND = "SINGLEPOSTPAGE"//单个帖子内页底部Feed广告

        const val CATEGORY_AVG_UPDATEPOST = "UPDATEPOST"//单个动态页

        const val CATEGORY_GAME_REWARD = "GAMEREWARD"//游戏详情背包广告

        // 福利页
        const val CATEGORY_WELFARE = "WELFARE"

        // 话题详情页资讯tab信息流广告
        const val CATEGORY_TAG_RECOMMEND = "TAGNATIVE"

        // 话题详情页热门tab信息流广告
        const val CATEGORY_TAG_HOT = "TAGHOT"

        // 话题详情页新鲜tab信息流广告
        const val CATEGORY_TAG_NEW = "TAGNEW"

        // 搜索列表页广告位
        const val CATEGORY_SEARCH = "SEARCHNATIVE"
    }

    /*
     * 广告位和填充器的对应关系
     */
    val biddingPipes = mutableListOf<BiddingPipe>()

    /**
     * Server-bidding pipes are not built in init; only updateServerBiddingPipes fills this list,
     * and only executeServerBiddingWithNewStrategy and syncExecuteAndWaitWithNewStrategy run it.
     */
    val serverBiddingPipes = mutableListOf<BiddingPipe>()

    /**
     * Stays null until the first getBiddingResults call, which is why getAdCount falls back to 0.
     */
    private var biddingResults: SortedMap<Int, TaskResult>? = null

    /**
     * Keyed by slot position and filled through addTaskResult; executeAndWait and
     * executeAndWaitWithMusicStrategy clear it before a run, and getBiddingResults clears it after
     * reading, so results never carry over between rounds.
     */
    val pipeResultMap = mutableMapOf<Int, MutableList<TaskResult>>() //所有的填充结果

    /**
     * Pipes are started and winner callbacks are delivered through this main-looper handler, so
     * pipe work and listener calls run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper()) //所有填充的handle.post

    /**
     * Kept apart from handler so that removeCallbacksAndMessages(null) cancels only the pending
     * countdown and never a queued fill runnable.
     */
    private val handlerTimeOut =
        Handler(Looper.getMainLooper()) // 这个handler负责广告倒计时，倒计时结束，开始竞价

    /**
     * Guards the check-then-set of isBiddingFlowEnd, so two flows finishing together plus the
     * timer still produce one onComplete call.
     */
    private val biddingFlowEndLock = Any()

    /**
     * 新策略填充过程中的任务计数器，每个客户端填充器计2，每个服务端填充器计1
     */
    internal var biddingPipeCount = 0

    /**
     * SortedMap iteration builds the pipes in ascending position order; a position mapped to a
     * null list still gets a pipe, with the null passed through.
     */
    init {
        for ((pos, adList) in posAdsGroup)
            biddingPipes.add(BiddingPipe(context, category, pos, adList, logger, extra))
    }

    /**
     * 构造开屏的PageWork
     * @param context
     * @param category
     * @param posAdsGroup
     * @param logger
     * @param winningListener
     * @param hotBoot 是否热启动
     * @param waitTimeForColdBoot 冷启动超时时间
     * @param waitTimeForHotBoot 热启动超时时间
     *
     */
    constructor(
        context: Context,
        category: String?,
        posAdsGroup: SortedMap<Int, MutableList<AdInfo>?>,
        logger: Logger,
        winningListener: OnAdWinningListener?,
        hotBoot: Boolean,
        waitTimeForColdBoot: Int,
        waitTimeForHotBoot: Int
    ) : this(
        context,
        category,
        posAdsGroup,
        logger,
        winningListener,
        AggregationAdUtil.genSplashSetting(
            hotBoot,
            waitTimeForColdBoot,
            waitTimeForHotBoot
        )
    ) {
        // The splash timeout depends on boot type. For example, hotBoot=true with cold 4000 and
        // hot 3000 gives waitTime 3000, so every later wait uses 3000 ms instead of the default.
        waitTime = if (hotBoot) waitTimeForHotBoot else waitTimeForColdBoot
    }

    /**
     * 所有填充任务都已回调时，释放latch开始竞价
     */
    internal fun checkSyncNewRequestModeCompletely(latch: CountDownLatch) {
        // Releases the latch early only when biddingPipeCount is exactly 0.
        // syncExecuteAndWaitWithNewStrategy starts the counter at 2 per client pipe and 1 per
        // server pipe; otherwise the waiter keeps blocking until the latch or the timeout ends it.
        AdLog.d("【元气广告】", "【开始填充】category=${category} 检查填充结果：$biddingPipeCount")
        if (biddingPipeCount == 0) {
            AdLog.e(
                "【元气广告】",
                "【开始填充】category=${category} 检查填充结果 category=${category} 结果完成 开始竞价"
            )
            completeLatch(latch)
        }
    }

    /**
     * Appends without deduplication; the first result for a position creates its list. Repeated
     * results for the same ad are all kept and later each gets a loss report if it is not the
     * winner.
     */
    fun addTaskResult(pos: Int, result: TaskResult) {
        val list = pipeResultMap[pos] ?: mutableListOf()
        list.add(result)
        pipeResultMap[pos] = list
    }

    /**
     * 循环countDown，确保latch释放所有await的线程
     * @param latch
     */
    fun completeLatch(latch: CountDownLatch) {
        // Counting down until zero drains a latch of any remaining count, for example 5, in one
        // call, so the awaiting worker resumes at once instead of waiting for five more callbacks.
        try {
            while (latch.count > 0) {
                latch.countDown()
            }
        } catch (e: Exception) {
            AdLog.e("completeLatch exception: ${e.message}")
        }
    }

    /**
     * 执行页下所有广告位上的的bidding 和 waterfall
     */
    @WorkerThread
    fun executeAndWait() {
        val tag = "$TAG-$category"

        // Dropping old results first makes sure a later getBiddingResults sees only results
        // produced by this run.
        pipeResultMap.clear()

        // The latch is sized by the total task count of all client pipes. With zero tasks the
        // method returns without starting any pipe or blocking.
        val latchNum = getTotalTaskNum()
        logger.i(tag, "executeAndWait latchNum:$latchNum")
        if (latchNum == 0) return

        val latch = CountDownLatch(latchNum)

        // The start time measures how long the main looper took to reach the runnable; the log at
        // 254 prints that delay.
        val time = SystemClock.uptimeMillis()

        // 切到主线程,开始执行所有广告位的填充
        val mainThreadRunnable = Runnable {
            logger.i(TAG, "切到主线程:" + (SystemClock.uptimeMillis() - time) + "ms")
            // Every pipe shares the same latch, and its callback also gets the pipe's insertedPos
            // so results can be filed under that position.
            for (pipe in biddingPipes) {
                pipe.execute(ExecuteAndWaitCallback(this, latch, pipe.insertedPos))
            }
        }

        // Message.obtain with a Runnable makes the runnable the message callback; sending it at
        // the front lets it run before other work already queued on the main looper.
        if (useFastMode) {
            val msg = Message.obtain(handler, mainThreadRunnable)
            handler.sendMessageAtFrontOfQueue(msg)
        } else {
            handler.post(mainThreadRunnable)
        }

        try {
            // For example, waitTime 0 gives a 5000 ms wait and waitTime 1200 gives 1200 ms. The
            // await result is ignored, so finishing and timing out both just return, and only
            // results that arrived in time are in pipeResultMap.
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            logger.e(TAG, "await err1:$e")
            // Re-setting the interrupt flag keeps the interruption visible to the caller's thread
            // after the wait is abandoned.
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            logger.e(TAG, "await err2:$e")
        }
    }

    /**
     * 按音乐策略执行页下所有广告位上的的填充
     */
    @WorkerThread
    fun executeAndWaitWithMusicStrategy() {
        // Follows the same latch, main-thread start and timeout steps as executeAndWait; it
        // differs only in calling executeWithMusicStrategy with
        // ExecuteAndWaitWithMusicStrategyCallback.
        BiddingMusicStrategyUtils.d("【1】开始音乐策略，请求广告填充 executeAndWaitWithMusicStrategy")
        val tag = "$TAG-$category"

        pipeResultMap.clear()

        val latchNum = getTotalTaskNum()
        logger.i(tag, "executeAndWait latchNum:$latchNum")
        if (latchNum == 0) return

        val latch = CountDownLatch(latchNum)

        val time = SystemClock.uptimeMillis()

        // 切到主线程,开始执行所有广告位的填充
        val mainThreadRunnable = Runnable {
            logger.i(TAG, "切到主线程:" + (SystemClock.uptimeMillis() - time) + "ms")
            for (pipe in biddingPipes) {
                pipe.executeWithMusicStrategy(
                    ExecuteAndWaitWithMusicStrategyCallback(
                        this,
                        latch,
                        pipe.insertedPos
                    )
                )
            }
        }

        if (useFastMode) {
            val msg = Message.obtain(handler, mainThreadRunnable)
            handler.sendMessageAtFrontOfQueue(msg)
        } else {
            handler.post(mainThreadRunnable)
        }

        try {
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            logger.e(TAG, "await err1:$e")
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            logger.e(TAG, "await err2:$e")
        }
    }


    /**
     * 获取所有广告位的广告填充结果
     */
    fun getBiddingResults(strictCheck: Boolean = true): SortedMap<Int, TaskResult> {
        // A fresh map each call replaces earlier winners, so getAdCount reflects only the latest
        // selection.
        biddingResults = sortedMapOf()
        // 遍历本页面所有广告位的广告
        for ((pos, adList) in posAdsGroup.entries) {
            // 获取广告位的填充结果
            val results = pipeResultMap[pos]?.toMutableList() ?: mutableListOf()
            // A position with a null or empty ad list, or with no results, is skipped and gets no
            // entry in the returned map and no reports.
            if (!adList.isNullOrEmpty() && results.isNotEmpty()) {
                // The resulting order decides the winner in strict mode and gives the index that
                // getHighestLossPrice uses to find the runner-up.
                val resultAdInfos = sortAdListAfterClientBid(adList, results) // 当前广告位已经用竞价逻辑排序后的广告列表
                // 遍历所有结果找到一个填充成功的广告
                var adIndex = -1
                var success: TaskResult? = null
                // Strict mode takes the first successful ad in bid order and keeps its index,
                // which later prices the win. Non-strict mode takes the first success with a
                // positive bidPrice, then any success, and looks up its index in the sorted list.
                if (strictCheck) {  //按排序顺序选取第一个填充成功的广告
                    for (i in resultAdInfos.indices) {
                        val oneAd = resultAdInfos[i]
                        // A result is matched to an ad by AdInfo equality, and only a successful
                        // result counts, so a failed fill for the top ad lets the next ad in order
                        // win.
                        val bidResult = results.find { it.ad == oneAd && it.isSuccess() }
                        if (bidResult != null) {
                            adIndex = i
                            success = bidResult
                            break
                        }
                    }
                } else {  //取结果广告兜底策略
                    //1.优先选择返回bidPrice 大于0 的ad
                    success = results.find { it.isSuccess() && (it.ad?.bidPrice?.let { p -> p > BigDecimal.ZERO } == true) }
                    //2.兜底选择第一个
                    if (success == null) {
                        // When no success carries a positive bidPrice, the first success in
                        // arrival order wins, whatever its price.
                        success = results.find { it.isSuccess() }
                    }
                    // Gives -1 when the winner's ad was filtered out by sortAdListAfterClientBid;
                    // getHighestLossPrice then returns null.
                    adIndex = resultAdInfos.indexOfFirst { it == success?.ad }
                }
                // With no successful result at this position nothing is recorded, the listener is
                // not called, and no win or loss is reported.
                if (success != null) {
                    biddingResults!![pos] = success
                    with(success) {
                        // 通知获奖广告
                        onAdWinning(this)
                        // 上报获奖广告
                        reportBiddingSuccess(adIndex, resultAdInfos, this, null)

                        // 上报其他未获奖广告
                        results.forEach {
                            // Every other result for the position, whether it filled or not, is
                            // reported as a loss against the winner.
                            if (it != this) {
                                reportBiddingLoss(it, this)
                            }
                        }
                    }
                }
            }
        }
        // Clearing here means calling getBiddingResults twice in a row yields an empty map the
        // second time.
        pipeResultMap.clear()
        return biddingResults!!
    }

    /**
     * 更新客户端广告列表
     * @param ads 插入的广告
     * @param getPositionByLocation 通过广告的location 获取广告位
     * @param autoRequest 自动发起广告请求
     */
    fun updateBiddingPipes(
        ads: List<AdInfo>?,
        getPositionByLocation: (String) -> Int,
        autoRequest: Boolean = true
    ) {
        //重置填充器
        biddingPipes.clear()
        //广告pos,广告信息
        val insertAdInfoGroup = sortedMapOf<Int, MutableList<AdInfo>>()
        // Each ad is added both to this call's grouping and to posAdsGroup. posAdsGroup is never
        // reset here, so repeated calls keep appending to the same positions.
        ads?.forEach { adInfo ->
            val pos = getPositionByLocation(adInfo.location)
            val insertList = insertAdInfoGroup[pos] ?: mutableListOf()
            insertList.add(adInfo)
            insertAdInfoGroup[pos] = insertList
            val updateList = posAdsGroup[pos] ?: mutableListOf()
            updateList.add(adInfo)
            posAdsGroup[pos] = updateList
        }
        // 排序广告
        posAdsGroup.forEach { (key, value) ->
            posAdsGroup[key] = value?.sortedByDescending { it.bidPrice }?.toMutableList()
        }
        // After the clear, pipes exist only for positions that received ads in this call;
        // positions known only from the constructor get no client pipe.
        insertAdInfoGroup.entries.forEach { (pos, ads) ->
            // 打印日志
            AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端竞价广告列表：位置：【$pos】 广告数量=${ads.size}")
            biddingPipes.add(BiddingPipe(context, category, pos, ads, logger, extra))
        }
        // The two flows run in parallel on background threads because each blocks on a latch while
        // its pipes run on the main thread. Whichever flow finds all three end flags set cancels
        // the countdown and completes the page.
        if (autoRequest) {
            UiUtils.runInBackground {//不能放到主线程中执行
                executeClientBiddingWithNewStrategy()
                isClientBiddingFlowEnd = true
                AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端bidding 填充任务执行完成")
                if (checkNewRequestModeCompletely()) {
                    AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端全部填充任务执行完成#1")
                    handlerTimeOut.removeCallbacksAndMessages(null)
                    onNewStrategyComplete()
                }
            }
            UiUtils.runInBackground {//不能放到主线程中执行
                executeClientWaterfallWithNewStrategy()
                isClientWaterfallFlowEnd = true
                AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端waterfall 填充任务执行完成")
                if (checkNewRequestModeCompletely()) {
                    AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端全部填充任务执行完成#2")
                    handlerTimeOut.removeCallbacksAndMessages(null)
                    onNewStrategyComplete()
                }
            }
        }
    }

    /**
     * isServerBiddingFlowEnd is set only by the job started in updateServerBiddingPipes. Without
     * that call this never returns true, and completion then comes only from waitForTimeout.
     */
    private fun checkNewRequestModeCompletely(): Boolean {
        return isClientBiddingFlowEnd && isServerBiddingFlowEnd && isClientWaterfallFlowEnd
    }

    /**
     * 按出价及优先级降序排序广告，并过滤掉出价未达到底价的客户端竞价广告（未返回出价的广告保留）
     */
    private fun sortAdListAfterClientBid(ads: List<AdInfo>, results: List<TaskResult>): MutableList<AdInfo> {
        // Descending order puts a null bidPrice last. For example, A (3.0, priority 1), B (3.0,
        // priority 2) and C (no price) sort to B, A, C.
        val sortedAds = ads.sortedWith(
            compareByDescending<AdInfo> { it.bidPrice }.thenByDescending { it.bidPriority }
        ).toMutableList()
        val adSourceList = mutableListOf<AdInfo>()
        sortedAds.forEach { adInfo ->
            val realClientBidding = adInfo.isBidModeClient
            val bidPrice = adInfo.bidPrice
            val exclusionPrice = adInfo.bidFloor
            // An ad with no bidPrice counts as passing. Otherwise the price must reach bidFloor,
            // or be above zero when there is no floor; for example, bid 1.5 with floor 2.0 fails.
            val exceedBid = null == bidPrice || if (null != exclusionPrice)
                bidPrice >= exclusionPrice
            else
                bidPrice > BigDecimal.ZERO
            // Only client-bidding ads that fail the price check are dropped; every other ad stays,
            // whatever its price.
            if (!(realClientBidding && !exceedBid)) {
                adSourceList.add(adInfo)
            }
        }
        return adSourceList.toMutableList()
    }

    /**
     * 执行客户端bidding 填充并等待结果
     */
    private fun executeClientBiddingWithNewStrategy() {
        // Counts only tasks whose ad has groupNum 0 and sizes the latch to that count. It then
        // starts executeClientBiddingAds on every client pipe from the main thread and waits.
        AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端bidding 开始执行新策略填充")

        // 当前广告组内client bidding广告的数量
        val bidNum = getClientBiddingTotalTaskNum()

        AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端bidding 广告任务数量 latchNum:$bidNum")

        // 没有任务时不进行填充
        if (bidNum == 0) {
            AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端bidding 广告任务数量为0，暂停")
            return
        }

        val latch = CountDownLatch(bidNum)

        val mainThreadRunnable = Runnable {
            for (biddingPipe in biddingPipes) {
                biddingPipe.executeClientBiddingAds(
                    ClientBiddingWithNewStrategyCallback(
                        this,
                        latch,
                        biddingPipe.insertedPos
                    )
                )
            }
        }

        // This flow always posts to the back of the main queue and does not check useFastMode.
        handler.post(mainThreadRunnable)

        try {
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端bidding 中断异常：${e.message}")
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端bidding 异常：${e.message}")
        }
    }

    /**
     * 执行客户端waterfall 填充并等待结果
     */
    private fun executeClientWaterfallWithNewStrategy() {
        // Waterfall tasks are those with groupNum 1 or more. A task with a null ad or null
        // groupNum is treated as 0, so it belongs to neither this count nor the client-bidding
        // count.
        AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端waterfall 开始执行新策略填充")

        // 当前广告组内client waterfall广告的数量
        val waterfallNum = getClientWaterfallTotalTaskNum()

        AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端waterfall 广告任务数量 latchNum:$waterfallNum")

        // 没有任务时不进行填充
        if (waterfallNum == 0) {
            AdLog.d("【元气广告】", "【开始填充】category=${category} 客户端waterfall 广告任务数量为0，暂停")
            return
        }

        val latch = CountDownLatch(waterfallNum)

        val mainThreadRunnable = Runnable {
            for (biddingPipe in biddingPipes) {
                biddingPipe.executeWaterfallAds(
                    ClientWaterfallWithNewStrategyCallback(
                        this,
                        latch,
                        biddingPipe.insertedPos
                    )
                )
            }
        }

        handler.post(mainThreadRunnable)

        try {
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端waterfall 中断异常：${e.message}")
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端waterfall 异常：${e.message}")
        }
    }

    /**
     * 执行服务端bidding 填充并等待结果
     */
    private fun executeServerBiddingWithNewStrategy() {
        // Counts all tasks of serverBiddingPipes, with no groupNum filter, and waits for them the
        // same way as the client flows.
        AdLog.d("【元气广告】", "【开始填充】category=${category} 服务端bidding 开始执行新策略填充")

        // 当前广告组内server bidding广告的数量
        val bidNum = getServerBiddingTotalTaskNum()

        AdLog.d("【元气广告】", "【开始填充】category=${category} 服务端bidding 广告任务数量 latchNum:$bidNum")

        // 没有任务时不进行填充
        if (bidNum == 0) {
            AdLog.d("【元气广告】", "【开始填充】category=${category} 服务端bidding 广告任务数量为0，暂停")
            return
        }

        val latch = CountDownLatch(bidNum)

        val mainThreadRunnable = Runnable {
            for (serverBiddingPipe in serverBiddingPipes) {
                serverBiddingPipe.executeServerBiddingAds(
                    ServerBiddingWithNewStrategyCallback(
                        this,
                        latch,
                        serverBiddingPipe.insertedPos
                    )
                )
            }
        }

        handler.post(mainThreadRunnable)

        try {
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            AdLog.e(TAG, "【开始填充】category=${category} 服务端bidding 中断异常：${e.message}")
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            AdLog.e(TAG, "【开始填充】category=${category} 服务端bidding 异常：${e.message}")
        }
    }


    /**
     * 更新S2S 广告填充流
     * @param ads 插入的广告
     * @param getPositionByLocation 通过广告的location 获取广告位
     * @param autoRequest 自动发起广告请求

     */
    fun updateServerBiddingPipes(
        ads: List<AdInfo>?,
        getPositionByLocation: (String) -> Int,
        autoRequest: Boolean = true
    ) {
        //重置填充器
        serverBiddingPipes.clear()
        //广告pos,广告信息
        val insertAdInfoGroup = sortedMapOf<Int, MutableList<AdInfo>>()
        // Groups the server ads by position and appends them to posAdsGroup the same way as
        // updateBiddingPipes, so both kinds of ad end up sorted together per position.
        ads?.forEach { adInfo ->
            val pos = getPositionByLocation(adInfo.location)//业务传参
            val insertList = insertAdInfoGroup[pos] ?: mutableListOf()//获取对应位置广告列表
            insertList.add(adInfo)//更新该位置广告列表
            insertAdInfoGroup[pos] = insertList//更新新广告列表
            val updateList = posAdsGroup[pos] ?: mutableListOf()
            updateList.add(adInfo)
            posAdsGroup[pos] = updateList
        }
        // 排序广告
        posAdsGroup.forEach { (key, value) ->
            posAdsGroup[key] = value?.sortedByDescending { it.bidPrice }?.toMutableList()
        }
        // Server pipes exist only for positions that received ads in this call; the previous
        // server pipes were cleared above.
        insertAdInfoGroup.entries.forEach { (pos, ads) ->
            // 打印日志
            AdLog.d("【元气广告】", "【广告填充】category=${category} 服务端竞价广告列表：${pos} size=${ads.size}")
            serverBiddingPipes.add(BiddingPipe(context, category, pos, ads, logger, extra))
        }
        // A single background job runs server bidding. It then sets its end flag and completes the
        // page if both client flows have already ended.
        if (autoRequest) {
            UiUtils.runInBackground {//不能放到主线程中执行
                executeServerBiddingWithNewStrategy()
                isServerBiddingFlowEnd = true
                AdLog.d("【元气广告】", "【广告填充】category=${category} 服务端bidding 填充任务执行完成")
                if (checkNewRequestModeCompletely()) {
                    AdLog.d("【元气广告】", "【广告填充】category=${category} 客户端全部填充任务执行完成#3")
                    handlerTimeOut.removeCallbacksAndMessages(null)
                    onNewStrategyComplete()
                }
            }
        }
    }

    /**
     * 更新广告填充时间
     */
    fun updateWaitTime(waitTime: Int) {
        // The new value affects only waits that start afterwards; a wait already blocking keeps
        // its old limit. Passing 0 or less restores the 5000 ms default.
        AdLog.d("【元气广告】", "【广告填充】category=${category} 设置超时时间：$waitTime")
        this.waitTime = waitTime
    }

    /**
     * 启动倒计时，计时一到开始竞价
     */
    fun waitForTimeout() {
        // The timer completes the page even if a flow never ends. It is cancelled once all three
        // flags are set, and calling this twice schedules two callbacks, of which only the first
        // has any effect.
        val limit = (if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS)
        AdLog.d("【元气广告】", "【开始填充】category=${category} 开始广告倒计时 $limit")
        handlerTimeOut.postDelayed({
            AdLog.d("【元气广告】", "【开始填充】category=${category} 倒计时 ${limit} 结束，开始竞价")
            onNewStrategyComplete()
        }, limit)
    }

    /**
     * The first caller sets the flag and notifies; every later caller returns at once. onComplete
     * runs on whichever thread called, which is the main thread for the timer and a background
     * thread for the flows.
     */
    private fun onNewStrategyComplete() {
        synchronized(biddingFlowEndLock) {
            if (isBiddingFlowEnd) {
                return
            }
            isBiddingFlowEnd = true
            onNewStrategyListener?.onComplete()
        }
    }

    fun addOnNewStrategyListener(listener: OnNewStrategyListener) {
        onNewStrategyListener = listener
    }

    //通知任务填充结果
    internal fun onAdFilledCallback(task: Task, result: TaskResult) {
        AdLog.d("【元气广告】", "【开始填充】埋点上报：${task.ad?.slotId} 填充结果：${task.result?.isSuccess()}")
        // Forwards each single fill to the registered listener; without a listener the fill is
        // only logged.
        onNewStrategyListener?.onAdFilled(task, result)
    }

    private fun onAdWinning(result: TaskResult) {
        if (winningListener != null) {
            // Posting to the main looper meets the @MainThread contract of OnAdWinningListener,
            // even though getBiddingResults may run on a worker thread.
            handler.post { winningListener.onAdWinning(result) }
        }
    }

    /**
     * 客户端所有填充器的任务总数
     */
    private fun getTotalTaskNum(): Int {
        // Sums the tasks of client pipes only; server pipes are counted separately by
        // getServerBiddingTotalTaskNum.
        var allTaskNum = 0
        biddingPipes.forEach {
            allTaskNum += it.getTaskNum()
        }
        return allTaskNum
    }

    /**
     * 客户端bidding 任务数，即groupNum 为0的任务
     */
    private fun getClientBiddingTotalTaskNum(): Int {
        // A task with a null ad compares as null here, so it is not counted as client bidding.
        var allTaskNum = 0
        biddingPipes.forEach {
            allTaskNum += it.getTasks().filter { task ->
                task.ad?.groupNum == 0
            }.size
        }
        return allTaskNum
    }

    /**
     * 客户端waterfall 任务数，即groupNum 大于等于1的任务
     */
    private fun getClientWaterfallTotalTaskNum(): Int {
        var allTaskNum = 0
        biddingPipes.forEach {
            allTaskNum += it.getTasks().filter { task ->
                (task.ad?.groupNum ?: 0) >= 1
            }.size
        }
        return allTaskNum
    }

    /**
     * 服务端bidding 填充器的任务总数
     */
    private fun getServerBiddingTotalTaskNum(): Int {
        // Every task of every server pipe counts, regardless of groupNum.
        var allTaskNum = 0
        serverBiddingPipes.forEach {
            allTaskNum += it.getTaskNum()
        }
        return allTaskNum
    }

    /**
     * 获取有效任务结果
     */
    fun getAdCount(): Int {
        // Gives the number of positions that got a winner in the latest getBiddingResults call.
        return biddingResults?.size ?: 0
    }

    /**
     * 同时执行客户端bidding、客户端waterfall 和服务端bidding 的填充，并等待结果
     */
    fun syncExecuteAndWaitWithNewStrategy() {

        // The latch counts tasks, while biddingPipeCount counts flows per pipe. For example, two
        // client pipes with 3 tasks and one server pipe with 2 tasks give a latch of 5 and a
        // counter of 2+2+1 = 5.
        val totalTaskNum = getTotalTaskNum() + getServerBiddingTotalTaskNum()

        AdLog.d("【元气广告】",
            "【开始填充】category=${category} 新策略填充开始 广告位数量:$totalTaskNum")

        // 没有任务时不进行填充
        if (totalTaskNum == 0) {
            AdLog.d("【元气广告】", "【开始填充】category=${category} 新策略填充开始 广告位数量:0")
            return
        }

        val latch = CountDownLatch(totalTaskNum)

        // The counter is reset so a repeated run starts from the current pipe lists, not from a
        // stale count.
        biddingPipeCount = 0

        biddingPipes.forEach {
            biddingPipeCount += 2
        }

        serverBiddingPipes.forEach {
            biddingPipeCount += 1
        }

        AdLog.d("【元气广告】", "【开始填充】category=${category} 任务数量=${biddingPipeCount}")


        // On the main thread the runnable first starts client bidding on every pipe, then client
        // waterfall on every pipe, then server bidding, all sharing one latch.
        val mainThreadRunnable = Runnable {
            //执行client bidding
            biddingPipes.forEach { bidding ->
                val allAdInfoList = bidding.getTasks().filter { task ->
                    task.ad?.groupNum == 0
                }
                // Each callback receives the slotIds of the tasks in this group, together with the
                // pipe, the shared latch and the position.
                val fillTaskIds = allAdInfoList.map {
                    it.ad?.slotId
                }
                bidding.executeClientBiddingAds(
                    SyncNewStrategyBiddingCallback(
                        this,
                        bidding,
                        fillTaskIds,
                        latch,
                        bidding.insertedPos
                    )
                )
            }
            //执行client waterfall
            biddingPipes.forEach { wf ->
                val allAdInfoList = wf.getTasks().filter { task ->
                    (task.ad?.groupNum ?: 0) >= 1
                }
                // The waterfall slotId list uses the same groupNum rule as
                // getClientWaterfallTotalTaskNum, so both agree on which tasks belong to the
                // waterfall.
                val fillTaskIds = allAdInfoList.map {
                    it.ad?.slotId
                }
                wf.executeWaterfallAds(
                    SyncNewStrategyWaterfallCallback(
                        this,
                        wf,
                        fillTaskIds,
                        latch,
                        wf.insertedPos
                    )
                )
            }
            //执行server bidding
            serverBiddingPipes.forEach { sBidding ->
                val fillTaskIds = sBidding.getTasks().map {
                    // Server pipes pass the slotIds of all their tasks, with no groupNum filter.
                    it.ad?.slotId
                }
                sBidding.executeServerBiddingAds(
                    SyncNewStrategyCallback(
                        this,
                        sBidding,
                        fillTaskIds,
                        latch,
                        sBidding.insertedPos
                    )
                )
            }
        }

        handler.post(mainThreadRunnable)

        try {
            // The wait uses the same limit rule as the other flows, and when it returns the method
            // does not check whether the latch reached zero.
            val limit = if (waitTime > 0) waitTime.toLong() else MAX_WAIT_TIME_IN_MILLIS
            latch.await(limit, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端bidding 中断异常：${e.message}")
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            AdLog.e(TAG, "【开始填充】category=${category} 客户端bidding 异常：${e.message}")
        }
    }

    /**
     * Unlike sortAdListAfterClientBid, a missing bidPrice counts as failing here, and a null
     * adInfo is treated as client bidding, so both return false. A non-client ad returns true at
     * any price.
     */
    private fun isAboveBidFloorAd(adInfo: AdInfo?): Boolean {
        val realClientBidding = adInfo?.isBidModeClient ?: true
        val bidPrice = adInfo?.bidPrice
        val exclusionPrice = adInfo?.bidFloor
        val exceedBid = if (null != exclusionPrice)
            null != bidPrice && bidPrice >= exclusionPrice
        else
            null != bidPrice && bidPrice > BigDecimal.ZERO
        return !(realClientBidding && !exceedBid)
    }

    /**
     * Builds a one-line summary of the pricing fields for logs, or "()" when there is no ad.
     */
    private fun logAdInfo(adInfo: AdInfo?): String {
        return if (adInfo != null) {
            "(adSource=${adInfo.adSource},slotId=${adInfo.slotId},bidPrice=${adInfo.bidPrice}," +
                "bidFactor=${adInfo.bidFactor},bidPriority=${adInfo.bidPriority}," +
                "supportCache=${adInfo.isSupportCache})"
        } else {
            "()"
        }
    }

    /**
     * Prices the win, then hands it to exactly one network-specific reporter chosen by the first
     * matching check. An ad that matches none of the checks gets no win report.
     */
    private fun reportBiddingSuccess(
        position: Int,
        allAdInfoList: List<AdInfo>,
        success: TaskResult,
        highestLossPriceResult: TaskResult?
    ) {
        //取出最高落败价格
        val finalHighestLossPriceResult = getHighestLossPrice(position, allAdInfoList, success, highestLossPriceResult)
        // Because this is an else-if chain, an ad matching several checks is reported only by the
        // earliest branch, so reordering the branches changes who reports.
        if (AggregationAdUtil.isGdtAd(success.ad)) {
            reportBiddingSuccessForGdt(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isZYAd(success.ad)) {
            reportBiddingSuccessForZY(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isCsjBiddingAd(success.ad)){
            reportBiddingSuccessForLofter(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isMSAd(success.ad)) {
            reportBiddingSuccessForMS(success, finalHighestLossPriceResult)
        } else if (success.ad?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING){
            reportBiddingSuccessForBZ(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isBDAd(success.ad)){
            reportBiddingSuccessForBD(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isKSAd(success.ad)){
            reportBiddingSuccessForKS(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isHCAd(success.ad)){
            reportBiddingSuccessForHC(success, finalHighestLossPriceResult)
        } else if (AggregationAdUtil.isSigmobAd(success.ad)){
            reportBiddingSuccessForSigmob(success, finalHighestLossPriceResult)
        }
    }

    //上报ZY获奖广告
    private fun reportBiddingSuccessForZY(cappedResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        // The converted amount is passed on as an Int, so any fraction left after gdtYuanToFenUnit
        // is truncated.
        logger.i(AdType.ZY, TAG, "report ZY bidding success with highestLossPrice:$highestLossPriceResult")
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        cappedResult.sendWinNotificationByZY(toFenUnit.toInt())
    }

    //上报ZY失败广告
    private fun reportBiddingLossForZY(loss: TaskResult, fillSuccess: TaskResult) {
        // Every loss reporter uses the winner's real price from AggregationAdUtil.getRealPrice and
        // sends zero when that is null.
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice).toInt()
        logger.i(AdType.ZY, TAG, "report ZY bidding loss with winPrice:$toFenUnit")
        loss.sendLossNotificationByZY(toFenUnit)
    }

    //上报穿山甲获奖广告
    private fun reportBiddingSuccessForLofter(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.CsjBidding, TAG, "report Lofter bidding success with highestLossPrice:$highestLossPriceResult")
        // The raw BigDecimal is passed without unit conversion, unlike the ZY, MS, BZ, BD, KS, HC
        // and Sigmob reporters.
        gdtResult.ad?.reportLofterBiddingSuccess(highestLossPriceResult)
    }

    //上报穿山甲失败广告
    private fun reportBiddingLossForLofter(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        logger.i(AdType.CsjBidding, TAG, "report Lofter bidding loss with winPrice:$realPrice")
        // Sends the winner's real price as a BigDecimal, with no conversion.
        loss.ad?.reportLofterBiddingFailure(realPrice)
    }
    //上报MS获奖广告
    private fun reportBiddingSuccessForMS(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.MS, TAG, "report MS bidding success with highestLossPrice:$highestLossPriceResult")
        // Converts the runner-up price with gdtYuanToFenUnit and sends it as an Int, the same way
        // as the ZY, BZ, BD, KS, HC and Sigmob win reporters.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationByMS(toFenUnit.toInt())
    }

    //上报MS失败广告
    private fun reportBiddingLossForMS(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        // The log prints the unconverted realPrice, while the notification carries the converted
        // and truncated Int.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.MS, TAG, "report MS bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationByMS(toFenUnit.toInt())
    }

    //上报BZ获奖广告
    private fun reportBiddingSuccessForBZ(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.BZ, TAG, "report BZ bidding success with highestLossPrice:$highestLossPriceResult")
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationByBZ(toFenUnit.toInt())
    }

    //上报BZ失败广告
    private fun reportBiddingLossForBZ(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.BZ, TAG, "report BZ bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationByBZ(toFenUnit.toInt())
    }



    //上报sigmob 获奖广告
    private fun reportBiddingSuccessForSigmob(
        gdtResult: TaskResult,
        highestLossPriceResult: BigDecimal?
    ) {
        logger.i(
            AdType.SIGMOB,
            TAG,
            "report Sigmob bidding success with highestLossPrice:$highestLossPriceResult"
        )
        // Uses the same conversion and Int truncation as the other win reporters before notifying.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationBySigmob(toFenUnit.toInt())
    }

    //上报sigmob失败广告
    private fun reportBiddingLossForSigmob(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.SIGMOB, TAG, "report Sigmob bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationBySigmob(toFenUnit.toInt())
    }

    //上报广点通获奖广告
    private fun reportBiddingSuccessForGdt(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.GDT, TAG, "report GDT bidding success with highestLossPrice:$highestLossPriceResult")
        // Passes the BigDecimal price straight to the ad, like the CsjBidding path.
        gdtResult.ad?.reportGdt2BiddingSuccess(highestLossPriceResult)
    }

    //上报广点通失败广告
    private fun reportBiddingLossForGdt(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        // The reason is 1 when the losing task itself filled and 10001 when it did not; it is
        // passed together with the constant 2 and the winner's price.
        val lossReason = if (loss.isSuccess()) {
            1
        } else {
            10001
        }
        logger.i(
            AdType.GDT,
            TAG,
            "report GDT bidding loss with winPrice:$realPrice lossReason:$lossReason"
        )
        loss.ad?.reportGdt2BiddingFailure(realPrice, 2, lossReason)
    }

    //上报快手获奖广告
    private fun reportBiddingSuccessForKS(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.KS, TAG, "report KS bidding success with highestLossPrice:$highestLossPriceResult")
        // The KS win path converts the price the same way as the other integer-based reporters.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationByKS(toFenUnit.toInt())
    }

    //上报快手失败广告
    private fun reportBiddingLossForKS(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.KS, TAG, "report KS bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationByKS(toFenUnit.toInt())
    }

    //上报BD获奖广告
    private fun reportBiddingSuccessForBD(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.BD, TAG, "report BD bidding success with highestLossPrice:$highestLossPriceResult")
        // The BD win path converts the price the same way as the other integer-based reporters.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationByBD(toFenUnit.toInt())
    }

    //上报BD失败广告
    private fun reportBiddingLossForBD(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.BD, TAG, "report BD bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationByBD(toFenUnit.toInt())
    }

    //上报HC获奖广告
    private fun reportBiddingSuccessForHC(gdtResult: TaskResult, highestLossPriceResult: BigDecimal?) {
        logger.i(AdType.HC, TAG, "report HC bidding success with highestLossPrice:$highestLossPriceResult")
        // The HC win path converts the price the same way as the other integer-based reporters.
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(highestLossPriceResult)
        //上报获奖广告
        gdtResult.sendWinNotificationByHC(toFenUnit.toInt())
    }

    //上报HC失败广告
    private fun reportBiddingLossForHC(loss: TaskResult, fillSuccess: TaskResult) {
        val realPrice: BigDecimal = AggregationAdUtil.getRealPrice(fillSuccess.ad) ?: BigDecimal.ZERO
        val toFenUnit = AdInfoConvertTools.gdtYuanToFenUnit(realPrice)
        logger.i(AdType.HC, TAG, "report HC bidding loss with winPrice:$realPrice")
        //上报失败广告
        loss.sendLossNotificationByHC(toFenUnit.toInt())
    }

    //上报失败广告
    private fun reportBiddingLoss(loss: TaskResult, fillSuccess: TaskResult) {
        // These are separate ifs, not an else-if chain, so a losing ad that matches several checks
        // is reported by each matching reporter, unlike the single win report.
        if (AggregationAdUtil.isGdtAd(loss.ad)) reportBiddingLossForGdt(loss, fillSuccess)
        if (AggregationAdUtil.isZYAd(loss.ad)) reportBiddingLossForZY(loss, fillSuccess)
        if (AggregationAdUtil.isCsjBiddingAd(loss.ad)) reportBiddingLossForLofter(loss, fillSuccess)
        if (AggregationAdUtil.isMSAd(loss.ad)) reportBiddingLossForMS(loss, fillSuccess)
        if (loss.ad?.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING) reportBiddingLossForBZ(loss, fillSuccess)
        if (AggregationAdUtil.isBDAd(loss.ad)) reportBiddingLossForBD(loss, fillSuccess)
        if (AggregationAdUtil.isKSAd(loss.ad)) reportBiddingLossForKS(loss, fillSuccess)
        if (AggregationAdUtil.isHCAd(loss.ad)) reportBiddingLossForHC(loss, fillSuccess)
        if (AggregationAdUtil.isSigmobAd(loss.ad)) reportBiddingLossForSigmob(loss, fillSuccess)
    }

    //计算真实竞胜失败价格
    private fun getHighestLossPrice(
        position:Int,
        allAdInfoList: List<AdInfo>,
        success: TaskResult,
        highestLossPriceResult: TaskResult?
    ): BigDecimal? {
        // A cached winner is priced at its own bid. This uses the slot at `position` in the sorted
        // list, times bidFactor. With bidPrice 3.00 and bidFactor 0.9 the result is 2.70. If the
        // winner is not in the list, `position` is -1, so `getOrNull` yields null and the price is null.
        if (success.cached) { // 缓存的广告取当前广告的价格
            val currentAd = allAdInfoList.getOrNull(position)
            return currentAd?.bidPrice?.multiply(currentAd.bidFactor)
        }
        // 取下一位广告的价格
        val nextAd = if (position >= 0) allAdInfoList.getOrNull(position + 1) else null
        // A live winner is priced at the next ad down the sorted list: the runner-up's bidPrice
        // times its bidFactor. A winner at index 1 is priced by index 2. A winner missing from
        // the list arrives with -1 and gets null. A winner in
        // the last slot gets null.
        val noBlindHighestNetPrice: BigDecimal? = nextAd?.bidPrice?.multiply(nextAd.bidFactor)
        // A supplied highestLossPriceResult wins when its net price is higher than the runner-up's
        // or the runner-up has none; for example, runner-up 2.70 and supplied 3.00 give 3.00. The
        // only shown caller passes null, so the runner-up price is used.
        val highestNetPrice: BigDecimal? =
            highestLossPriceResult?.ad?.bidPrice?.multiply(highestLossPriceResult.ad!!.bidFactor)
        if (highestNetPrice != null && (noBlindHighestNetPrice == null || noBlindHighestNetPrice < highestNetPrice)) {
            return highestNetPrice
        }
        return noBlindHighestNetPrice
    }

    /**
     * Logging sink injected through the constructor and shared with every BiddingPipe; messages
     * carry either a string tag or an AdType with an operation tag.
     */
    interface Logger {
        fun i(tag: String?, msg: String?)
        fun i(tag: AdType, opTag: String?, operation: String?)
        fun e(tag: String?, msg: String?)
        fun e(adType: AdType, tag: String?, msg: String?)
    }

    /**
     * onAdFilled is reached through onAdFilledCallback for each fill, and onComplete through
     * onNewStrategyComplete at most once per PageWork while isBiddingFlowEnd stays true.
     */
    interface OnNewStrategyListener {

        /**
         * 单个广告填充完成时回调
         * @param task 填充任务
         * @param result 填充结果
         */
        fun onAdFilled(task: Task, result: TaskResult)

        /**
         * 当前页面广告填充流程结束时回调
         */
        fun onComplete()
    }

}
