/*
 * Holds the fill tasks built from one category and insertion position's ads, and runs them under
 * one of several modes. The modes are: all tasks at once; client or server bidding over group 0; a
 * scheduler-driven waterfall; or a combined strategy that runs group 0 alongside waterfall groups
 * tried in ascending group order. Each mode starts tasks, times them, logs outcomes and forwards
 * every result to the caller's PosTaskCallback. All modes except execute() end by calling
 * completeLatchImmediately once their tasks are accounted for. The combined strategy keeps its
 * progress in instance fields, which reset() clears at the start of each run, so the latch opens
 * only after both the bidding half and the waterfall half have reported.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import android.os.SystemClock
import androidx.annotation.MainThread
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import java.net.HttpURLConnection
import org.json.JSONObject

/**
 * 在流程中, BiddingPipe充当Task容器
 * 同时用于分离BIDDING竞价和WF瀑布流的执行流程
 */
class BiddingPipe {
    private val category: String?
    val insertedPos: Int
    /**
     * Internal so MusicStrategyTaskCallback can write through the same logger as the pipe.
     */
    internal val logger: PageWork.Logger
    private val tasks: MutableList<Task>
    /**
     * Wall-clock start time per task, written by execute() just before the task starts and read on
     * completion, here and in MusicStrategyTaskCallback, to log a cost in ms.
     */
    internal val taskBeginTimeMap: MutableMap<Task, Long>

    /**
     * Creates an empty pipe; tasks are added only by the secondary constructor or through the list
     * that getTasks() returns.
     */
    constructor(category: String?, insertedPos: Int, logger: PageWork.Logger) {
        tasks = ArrayList()
        taskBeginTimeMap = HashMap()
        this.category = category
        this.insertedPos = insertedPos
        this.logger = logger
    }

    /**
     * Builds one Task per ad via Task.newTask and passes extra unchanged to each; a null ads list
     * leaves the pipe empty, so getTaskNum() returns 0.
     */
    constructor(
        context: Context,
        category: String?,
        insertedPos: Int,
        ads: List<AdInfo>?,
        logger: PageWork.Logger,
        extra: JSONObject? = null
    ) : this(category, insertedPos, logger) {
        val adList = ads ?: return
        for (ad in adList) {
            val task = Task.newTask(context, category, insertedPos, ad, logger, extra)
            // An ad that yields no task is skipped, and the ads after it still get their tasks.
            if (task == null) {
                continue
            }
            tasks.add(task)
        }
    }

    //获取 task 数量
    fun getTaskNum(): Int {
        return tasks.size
    }

    @MainThread
    fun execute(callback: PosTaskCallback) {
        val tag = TAG + "-" + category + "-pos(" + insertedPos + ")"
        logger.i(tag, "execute --begin" + " tasks size:" + tasks.size)
        for (task in tasks) {
            // Recorded before the task starts so its callback can compute cost; if no entry is
            // found, the logged cost stays -1.
            taskBeginTimeMap[task] = System.currentTimeMillis()
            val ad: AdInfo? = task.ad
            if (ad != null) {
                AdCoreLog.i(
                    ad.getAdModuleType(), ad.getAdSubModule(), AdEventType.Fill,
                    ad.getLocalReqId(), 0, "开始填充", ad.getAdInfoJsonStr()
                )
            }
            // A separate monotonic start used for reqTime: uptime does not move with wall-clock
            // changes, while cost uses currentTimeMillis, so the two figures can differ.
            val beginTime = SystemClock.uptimeMillis()
            AdNewTracker.track308(ad)
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    var cost: Long = -1
                    if (taskBeginTimeMap.containsKey(task)) {
                        cost = System.currentTimeMillis() - taskBeginTimeMap[task]!!
                    }
                    // reqTime is written onto the result before it is forwarded, so the caller
                    // sees the elapsed uptime; e.g. a start at 10000 and a success at 10350 gives
                    // 350.
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    logger.i(
                        tag, "execute " + task.getName()
                                + " success"
                                + ", pos:" + task.insertedPos
                                + " adSource:" + task.getAdSource()
                                + " cost:" + cost + "ms"
                    )
                    AdCoreLog.i(
                        ad?.getAdModuleType(), ad?.getAdSubModule(), AdEventType.Fill, ad?.getLocalReqId(),
                        HttpURLConnection.HTTP_OK, "填充成功 " + task.getName() + " adSource:" + task.getAdSource(),
                        ad?.getAdInfoJsonStr()
                    )
                    callback.onTaskSuccess(result)
                }

                override fun onTaskFailure(result: TaskResult) {
                    var cost: Long = -1
                    if (taskBeginTimeMap.containsKey(task)) {
                        cost = System.currentTimeMillis() - taskBeginTimeMap[task]!!
                    }
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    AdCoreLog.i(
                        ad?.getAdModuleType(), ad?.getAdSubModule(), AdEventType.Fill, ad?.getLocalReqId(),
                        HttpURLConnection.HTTP_INTERNAL_ERROR,
                        "填充失败 " + task.getName() + " adSource:" + task.getAdSource()
                                + " code:" + result.code + " msg:" + result.msg, ad?.getAdInfoJsonStr()
                    )
                    logger.i(
                        tag, "execute " + task.getName()
                                + " fail"
                                + ", code:" + result.code
                                + " msg:" + result.msg
                                + " pos:" + task.insertedPos
                                + " adSource:" + task.getAdSource()
                                + " cost:" + cost + "ms"
                    )
                    callback.onTaskFailure(result)
                }
            })
        }
    }

    /**
     * 填充方式 逐条请求
     * 只请求并填充分组为0的数据
     */
    @MainThread
    fun executeClientBiddingAds(callback: PosTaskCallback) {
        AdLog.d(
            "【元气广告】", "【广告填充】category=" + category
                    + " 客户端bidding 任务开始"
                    + " 插入位置:【" + insertedPos + "】"
        )
        // Tasks whose ad is null are left out because null == 0 is false. With no group-0 task the
        // latch completes at once, so the caller does not wait on an empty bidding round.
        val failTasks = tasks.filter { it.ad?.getGroupNum() == 0 }.toMutableList()
        if (failTasks.isEmpty()) {
            callback.completeLatchImmediately()
            return
        }
        AdLog.d(
            "【元气广告】", "【广告填充】category=" + category
                    + " 客户端bidding"
                    + " 插入位置:【" + insertedPos + "】"
                    + "分组:【" + failTasks[0].ad?.getGroupNum() + "】"
                    + "数量:【" + failTasks.size + "】"
        )
        // Counter shared by all callbacks of this call. Each task is expected to report exactly
        // once for the count to reach taskSize; e.g. with three tasks, two successes and one
        // failure open the latch on the third callback.
        var completedTaskCount = 0
        val taskSize = failTasks.size
        for (task in failTasks) {
            val beginTime = SystemClock.uptimeMillis()
            AdNewTracker.track308(task.ad)
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    AdLog.w(
                        "【元气广告】", "【广告填充】category=" + category
                                + " 客户端bidding 填充广告成功"
                                + " 插入位置：【" + insertedPos + "】"
                                + " 分组:【" + task.ad?.getGroupNum() + "】"
                                + " 广告slotId:【" + task.ad?.getSlotId() + "】"
                                + "price:【" + task.ad?.getBidPrice()?.multiply(task.ad?.getBidFactor()) + "】 "
                    )

                    // onAdFilled runs before the success or failure forward on both paths, so the
                    // caller always gets the task paired with its result.
                    callback.onAdFilled(task, result)
                    callback.onTaskSuccess(result)
                    completedTaskCount++
                    if (completedTaskCount == taskSize) {
                        callback.completeLatchImmediately()
                    }
                }

                override fun onTaskFailure(result: TaskResult) {
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    AdLog.w(
                        "【元气广告】", "【广告填充】category=" + category
                                + " 客户端bidding 填充广告失败"
                                + " 插入位置:【" + insertedPos + "】"
                                + " 分组:【" + task.ad?.getGroupNum() + "】"
                                + " 广告slotId:【" + task.ad?.getSlotId() + "】"
                    )

                    callback.onAdFilled(task, result)
                    callback.onTaskFailure(result)
                    completedTaskCount++
                    if (completedTaskCount == taskSize) {
                        callback.completeLatchImmediately()
                    }
                }
            })
        }
    }

    /**
     * 填充方式 逐条请求
     * 只请求并填充分组为0的数据
     */
    @MainThread
    fun executeServerBiddingAds(callback: PosTaskCallback) {
        AdLog.d(
            "【元气广告】", "【广告填充】category=" + category
                    + " 服务端bidding 任务开始"
                    + " 插入位置:【" + insertedPos + "】"
        )
        // Same selection and counting as the client bidding path: only group-0 tasks run, and an
        // empty selection completes the latch immediately.
        val failTasks = tasks.filter { it.ad?.getGroupNum() == 0 }.toMutableList()
        if (failTasks.isEmpty()) {
            callback.completeLatchImmediately()
            return
        }
        AdLog.d(
            "【元气广告】", "【广告填充】category=" + category
                    + " 服务端bidding 分组"
                    + " 插入位置:【" + insertedPos + "】"
                    + "任务数量:" + failTasks.size
        )
        var completedTaskCount = 0
        val taskSize = failTasks.size
        for (task in failTasks) {
            val beginTime = SystemClock.uptimeMillis()
            AdNewTracker.track308(task.ad)
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    AdLog.w(
                        "【元气广告】", "【广告填充】category=" + category
                                + " 服务端bidding 填充广告成功"
                                + " 插入位置:【" + insertedPos + "】"
                                + "分组:【" + task.ad?.getGroupNum() + "】"
                                + " 广告slotId:【" + task.ad?.getSlotId() + "】"
                                + " price:【" + task.ad?.getBidPrice()?.multiply(task.ad?.getBidFactor()) + "】 "
                    )

                    callback.onAdFilled(task, result)
                    callback.onTaskSuccess(result)
                    // The count rises on success and failure alike, and the latch fires when it
                    // equals taskSize.
                    completedTaskCount++
                    if (completedTaskCount == taskSize) {
                        callback.completeLatchImmediately()
                    }
                }

                override fun onTaskFailure(result: TaskResult) {
                    result.reqTime = SystemClock.uptimeMillis() - beginTime
                    AdLog.w(
                        "【元气广告】", "【广告填充】category=" + category
                                + " 服务端bidding 填充广告失败"
                                + " 插入位置:【" + insertedPos + "】"
                                + "分组:【" + task.ad?.getGroupNum() + "】"
                                + " 广告slotId:【" + task.ad?.getSlotId() + "】"
                    )

                    callback.onAdFilled(task, result)
                    callback.onTaskFailure(result)
                    completedTaskCount++
                    if (completedTaskCount == taskSize) {
                        callback.completeLatchImmediately()
                    }
                }
            })
        }
    }

    /**
     * Hands every task of the pipe, not only one group, to a fresh WaterfallAdScheduler, with the
     * detect count from AdConfigManager. The first lambda is called for each finished task with a
     * success flag; the second runs once the scheduler ends and completes the latch.
     */
    @MainThread
    fun executeWaterfallAds(callback: PosTaskCallback) {
        AdLog.d(
            "【元气广告】", "【广告填充】category=" + category
                    + " 客户端waterfall 任务开始"
                    + " 插入位置:【" + insertedPos + "】"
        )
        val waterfallAdScheduler = WaterfallAdScheduler()
        waterfallAdScheduler.initialize(tasks, category, insertedPos, AdConfigManager.getDetectCount())
        waterfallAdScheduler.start({ task, result, success ->
            callback.onAdFilled(task, result)
            if (success) {
                callback.onTaskSuccess(result)
            } else {
                callback.onTaskFailure(result)
            }
        }, {
            callback.completeLatchImmediately()
        })
    }

    //--------------------音乐坑策略-------------------
    //瀑布流排序规则 L0 > L1 > L2 > ......
    companion object {
        /**
         * Prefix of the log tag that execute() builds as
         * BiddingPipe-<category>-pos(<insertedPos>).
         */
        const val TAG: String = "BiddingPipe"

        /**
         * 递归执行每组WF广告
         */
        private fun executeNextWFGroup(groupKeyList: List<Int?>, biddingPipe: BiddingPipe, taskMap: Map<Int?, MutableList<Task>>, callback: PosTaskCallback, waterfallGroupTasks: List<Task>?, finishAllWaterfallGroups: (tasks: List<Task>) -> Unit) {
            // Runs one waterfall group fully, then either stops with that group's successes or
            // advances the shared startWFGroupIndex and recurses, so groupKeyList must be sorted
            // ascending. E.g. with keys [1,3]: if nothing in group 1 fills, the index becomes 1
            // and group 3 runs. If group 3 also fills nothing, the index reaches 2, equals
            // totalWFGroupCount, and the chain ends with an empty list.
            BiddingMusicStrategyUtils.d("------WF分组 开始执行WF分组 groupNum=${groupKeyList[biddingPipe.startWFGroupIndex]} 数量：${waterfallGroupTasks?.size}")
            biddingPipe.executeTaskGroup(callback, waterfallGroupTasks) { result ->
                if (result.isNotEmpty()) {
                    //当前组有填充，不需要再执行了
                    BiddingMusicStrategyUtils.d("------------音乐策略，WF分组 ${groupKeyList[biddingPipe.startWFGroupIndex]} 执行完成, 有填充，填充成功数量=${result.size}")
                    finishAllWaterfallGroups(result)
                } else {
                    //当前组无填充，需要再执行
                    BiddingMusicStrategyUtils.d("------------音乐策略，WF分组 ${groupKeyList[biddingPipe.startWFGroupIndex]} 无填充，继续执行")
                    // The index is advanced before the bounds check, so the logs in the next call
                    // read the new group's key.
                    biddingPipe.startWFGroupIndex++
                    if (biddingPipe.startWFGroupIndex < biddingPipe.totalWFGroupCount) {
                        val nextGroupKey = groupKeyList[biddingPipe.startWFGroupIndex]
                        val nextGroupTasks = taskMap[nextGroupKey]
                        // 检查下一组是否存在，不存在则结束
                        if (nextGroupTasks != null) {
                            executeNextWFGroup(groupKeyList, biddingPipe, taskMap, callback, nextGroupTasks, finishAllWaterfallGroups)
                        } else {
                            // A key with no task list ends the chain with the current, empty,
                            // result.
                            finishAllWaterfallGroups(result)
                        }
                    } else {
                        finishAllWaterfallGroups(result)
                    }
                }
            }
        }
    }

    /**
     * Runs all group-0 tasks in parallel through executeTaskGroup; callback receives only the
     * tasks that filled.
     */
    private fun executeBiddingGroups(postTaskCallback: PosTaskCallback, biddingTasks: MutableList<Task>?, callback: (List<Task>) -> Unit) {
        BiddingMusicStrategyUtils.d("------BIDDING分组 开始广告填充")
        executeTaskGroup(postTaskCallback, biddingTasks, callback)
    }

    private fun executeTaskGroup(
        postTaskCallback: PosTaskCallback,
        tasks: List<Task>?,
        callback: (List<Task>) -> Unit
    ) {
        // An empty list reports an empty result right away, so the bidding or waterfall half can
        // still be marked complete.
        if (tasks != null && tasks.isEmpty()) {
            BiddingMusicStrategyUtils.d("------任务为空，直接返回")
            callback(emptyList())
            return
        }

        // 记录填充成功的tasks
        val filledSuccessTasks: MutableList<Task> = mutableListOf()

        // 记录完成的任务数量
        var completedTasks = 0

        // The total is fixed before any task starts, so a task that calls back synchronously from
        // execute() still compares against the full count.
        val totalTasks = tasks?.size
        tasks?.forEach { task ->
            AdNewTracker.track308(task.ad)
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    BiddingMusicStrategyUtils.e("------填充广告成功，groupNum:${task.ad?.getGroupNum()} 广告slotId=${task.ad?.getSlotId()}")
                    postTaskCallback.onTaskSuccess(result)
                    completedTasks++
                    filledSuccessTasks.add(task)
                    // 当所有任务完成后，回调callback
                    if (totalTasks != null && completedTasks == totalTasks) {
                        callback(filledSuccessTasks)
                    }
                }

                override fun onTaskFailure(result: TaskResult) {
                    BiddingMusicStrategyUtils.w("------填充广告失败，groupNum:${task.ad?.getGroupNum()} 广告slotId=${task.ad?.getSlotId()}")
                    postTaskCallback.onTaskFailure(result)
                    completedTasks++
                    // 当所有任务完成后，回调callback
                    if (totalTasks != null && completedTasks == totalTasks) {
                        callback(filledSuccessTasks)
                    }
                }
            })
        }
    }

    /**
     * Sorts the group keys ascending, stores the group count and resets the index in the instance
     * fields, then starts the chain at the lowest group; an empty map reports an empty result at
     * once.
     */
    private fun executeWaterfallGroups(postTaskCallback: PosTaskCallback, waterfallTasks: Map<Int?, MutableList<Task>>, callback: (List<Task>) -> Unit) {
        BiddingMusicStrategyUtils.d("------WF分组 开始广告填充")
        if (waterfallTasks.isEmpty()) {
            BiddingMusicStrategyUtils.d("------WF分组 没分组，广告填充结束")
            callback(emptyList())
            return
        }
        // 对Map的key按升序排列
        val sortedGroupKeys = waterfallTasks.keys.sortedBy { it }//nulls是第一个
        BiddingMusicStrategyUtils.d("------WF分组 key=$sortedGroupKeys")
        totalWFGroupCount = sortedGroupKeys.size
        startWFGroupIndex = 0

        BiddingMusicStrategyUtils.d("------WF分组 开始执行startWFGroupIndex=$startWFGroupIndex")

        executeNextWFGroup(sortedGroupKeys, this, waterfallTasks, postTaskCallback, waterfallTasks[sortedGroupKeys[startWFGroupIndex]]) {
            callback(it)
        }
    }

    /**
     * Returns the backing list itself, so callers that add or remove tasks change what the execute
     * methods run.
     */
    fun getTasks(): MutableList<Task> {
        return tasks
    }

    private var totalWFGroupCount: Int = 0   // 总共的WF分组数量
    private var startWFGroupIndex = 0        // 当前执行的WF分组索引
    /**
     * Set by the bidding half of executeWithMusicStrategy; the latch waits until both this flag
     * and waterfallTaskComplete are true.
     */
    private var biddingTaskComplete = false
    private var waterfallTaskComplete = false
    /**
     * Clears the per-run state so a new music-strategy run starts at group index 0 with both
     * halves pending.
     */
    private fun reset() {
        totalWFGroupCount = 0
        startWFGroupIndex = 0
        biddingTaskComplete = false
        waterfallTaskComplete = false
    }

    /**
     * Splits the tasks into group 0 (bidding) and groups of 1 or more (waterfall) and starts both
     * halves in the same call. All bidding tasks run together, while waterfall groups run one
     * after another from the lowest number. Each half sets its flag when done, and whichever
     * finishes second completes the latch.
     */
    @MainThread
    fun executeWithMusicStrategy(callback: PosTaskCallback) {
        BiddingMusicStrategyUtils.d("【2】执行音乐策略 executeWithMusicStrategy category=$category-pos($insertedPos) taskSize=${tasks.size}")
        // 每次广告填充开始重置变量
        reset()

        // 1、将tasks分为两个组，分别是bidding和WF
        BiddingMusicStrategyUtils.d("【3】开始对广告进行分组/排序")
        // A task whose ad is null falls into neither list: null == 0 is false for bidding, and the
        // default 0 is below 1 for waterfall, so this method never runs such tasks.
        val biddingGroupTasks: MutableList<Task> = tasks.filter { it.ad?.getGroupNum() == 0 }.toMutableList()
        val waterfallGroupTasks: MutableList<Task> = tasks.filter { (it.ad?.getGroupNum() ?: 0) >= 1 }.toMutableList()

        // 2、对WF分组进行分组处理，分为L1, L2, L3等组
        val waterfallGroups: MutableMap<Int?, MutableList<Task>> = waterfallGroupTasks.groupByTo(mutableMapOf()) { it.ad?.getGroupNum() }

        BiddingMusicStrategyUtils.d("------BIDDING分组 GroupNum=0 ,Size=${biddingGroupTasks.size}")

        // 3、对分组后的WF排序并打印，L1 -> L2 -> L3
        val sortedWaterfallGroups = waterfallGroups.toSortedMap(compareBy { it ?: Int.MIN_VALUE })
        sortedWaterfallGroups.forEach { (groupNum, groupTasks) ->
            BiddingMusicStrategyUtils.d("------WF分组 GroupNum=${groupNum} ,Size=${groupTasks.size}")
        }
        BiddingMusicStrategyUtils.d("【4】广告分组/排序完成")

        BiddingMusicStrategyUtils.d("【5】音乐策略，开始填充")
        // Bidding starts first; if it completes synchronously, its flag is set while
        // waterfallTaskComplete is still false, so the latch waits for the waterfall half.
        executeBiddingGroups(callback, biddingGroupTasks) { filledSuccessResult ->
            BiddingMusicStrategyUtils.d("【6】音乐策略，BIDDING分组执行完成，填充成功数量=${filledSuccessResult.size}")
            biddingTaskComplete = true
            if (checkTaskCompletely()) {
                callback.completeLatchImmediately()
            }
        }

        executeWaterfallGroups(callback, waterfallGroups) { filledSuccessResult ->
            BiddingMusicStrategyUtils.d("【6】音乐策略，WF分组执行完成，填充成功数量=${filledSuccessResult.size}")
            waterfallTaskComplete = true
            if (checkTaskCompletely()) {
                callback.completeLatchImmediately()
            }
        }
    }

    /**
     * True only after both halves have called back in the current run.
     */
    private fun checkTaskCompletely(): Boolean {
        return biddingTaskComplete && waterfallTaskComplete
    }
}
