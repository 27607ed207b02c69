/*
 * Runs a client-side waterfall of ad requests. Tasks are bucketed by group number, and groups are
 * entered from the lowest number up. All tasks inside a group are requested at once, in order of
 * effective price (bidPrice times bidFactor). Each success or failure goes to checkAdTaskResult,
 * which may do one of four things: end the flow when the fill outprices every live task,
 * invalidate cheaper or too-deep pending tasks, advance to the next group, or preload one task
 * from the next group. A main-looper timeout per group advances the flow when a group does not
 * finish in time. initialize must run before start; onComplete comes either from start when no
 * group exists or from stopWaterfallTask, whose body runs at most once.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import java.math.BigDecimal

/**
 * Waterfall瀑布流类
 *
 */
class WaterfallAdScheduler() {

    /**
     * Log tag shared by every log line here.
     */
    private val TAG = "【星河广告】"

    /**
     * 广告来源类别
     * ( 来源类别 )
     */
    internal var category: String? = null

    /**
     * 广告位原始插入位置
     */
    internal var insertedPos: Int? = null

    /**
     * 简化版的分组存储
     * key-分组组号  value-组内任务
     */
    private var waterfallTasks: MutableMap<Int, List<Task>> = mutableMapOf()

    //当前分组号
    private var currentGroupNum: Int = 0

    //当前请求成功的最大分组号
    private var maxCurrentFillSuccessGroupNum: Int = 0

    //分组深度（最高优先级分组下探的深度） 0 - 只请求最高优先级同层（单层跑）  1 - 遍历最高优先级下1层（WF层深=1）
    private var detectDepth: Int = 1

    // 最大下探分组号
    private var maxGroupNum: Int = 0

    //瀑布流是否结束
    private var isWaterfallFlowEnd: Boolean = false

    //任务完成回调
    private var onComplete: (() -> Unit)? = null

    //广告填充回调
    internal var onFill: ((task: Task, taskResult: TaskResult, isSuccess: Boolean) -> Unit)? = null

    //广告主线程超时任务
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Replaces any earlier grouping instead of merging into it, so calling it again discards
     * previous tasks.
     */
    fun initialize(tasks: List<Task>, category: String?, insertedPos: Int, detectDepth: Int = 1) {
        this.detectDepth = detectDepth
        this.insertedPos = insertedPos
        this.category = category
        // Tasks whose group number is missing, zero or negative are dropped, so every key of
        // waterfallTasks is at least 1.
        waterfallTasks = tasks.filter {
            (it.ad?.groupNum ?: 0) >= 1
        }.groupBy {
            it.ad?.groupNum ?: 0
        }.toMutableMap()
        // The sorted copy exists only for logging; all lookups below use min or filter, so the
        // map's own key order does not matter.
        val sortForPrintLog = waterfallTasks.toSortedMap(Comparator {
                a, b -> a.compareTo(b)
        })
        for ((key, value) in sortForPrintLog) {
            var adInfo = ""
            value.forEach {
                // The logged price is the effective price, the same product used in every price
                // comparison below.
                adInfo += "slotId:" + it.ad?.slotId + " price=" + it.ad?.bidPrice?.multiply(it.ad?.bidFactor) + " "
            }
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 插入位置:【$insertedPos】WF分组:【$key】,Size=${value.size} AdInfo=${adInfo}")
        }
    }

    fun start(onFill: (task: Task, taskResult: TaskResult, isSuccess: Boolean) -> Unit, onComplete: () -> Unit) {
        this.onFill = onFill
        this.onComplete = onComplete
        AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 开始分组列表：${waterfallTasks.keys}")
        //执行分组
        if (waterfallTasks.keys.isNotEmpty()) {
            // The isNotEmpty check guarantees min() has a key to return.
            var startGroupNum = waterfallTasks.keys.min()
            maxCurrentFillSuccessGroupNum = startGroupNum
            // With keys {1,3,5} and depth 1, the flow starts at 1 and maxGroupNum becomes 3, so
            // group 5 is reached only if a fill in group 3 raises the limit.
            maxGroupNum = findNthGroupNum(maxCurrentFillSuccessGroupNum, detectDepth) ?: 0
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 当前分组:【$maxCurrentFillSuccessGroupNum】 最大下探分组：【$maxGroupNum】")
            executeGroup(startGroupNum)
        } else {
            // 当前List为空，直接返回
            onComplete()
        }
    }

    /**
     * 找到第N个分组号
     * @param startGroupNum 起始分组号
     * @param n 要找到的分组号位置（从1开始计数）
     * @return 第N个分组，如果可用分组不足N个则返回找到的最后一个分组
     */
    private fun findNthGroupNum(startGroupNum: Int?, n: Int): Int? {
        // 如果n为0或负数，直接返回初始分组号
        if (n <= 0) {
            // Depth 0 keeps the limit at the start group, so only that group runs.
            return startGroupNum
        }
        
        var currentGroupNum = startGroupNum
        var count = 0
        
        // 循环n次，查找第n个分组
        while (count < n) {
            // Each step jumps to the next existing key, so numbering gaps do not count as depth:
            // from 1 with keys {1,4,9} and n=1 the result is 4.
            val nextGroupNum = findNextGroupNum(currentGroupNum)
            // When keys run out, the last group reached is returned; start 4, n=3, keys {1,4,9}
            // gives 9.
            if (nextGroupNum == null) {
                // 如果没有更多分组，返回当前找到的最后一个分组
                break
            }
            currentGroupNum = nextGroupNum
            count++
        }
        
        return currentGroupNum
    }

    /**
     * 执行分组
     * groupNum: 分组号
     */
    private fun executeGroup(groupNum: Int?) {
        // A null group means no later group exists, which ends the flow and fires onComplete.
        if (groupNum == null) {
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 没有下一分层，结束")
            stopWaterfallTask()
            return
        }
        // Timeout runnables or late results that arrive after the flow has stopped end up here.
        if (isWaterfallFlowEnd) {
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 任务结束，executeGroup(分组:【$groupNum】)不执行")
            return
        }
        // A group beyond maxGroupNum is never entered; reaching one ends the whole flow rather
        // than skipping the group.
        if(groupNum > maxGroupNum){
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 超过最大探测深度【$maxGroupNum】，当前分组【$groupNum】")
            //超过最大探测深度 不继续向下探测
            stopWaterfallTask()
            return
        }
        // Recorded before requesting so the timeout runnable and the completion check know which
        // group is active.
        currentGroupNum = groupNum
        val tasksInGroup = waterfallTasks[groupNum]
        if (tasksInGroup?.isEmpty() == true) {
            return
        }
        //组内价格排序：高 -> 低
        tasksInGroup?.sortedWith { b, a ->
            val aPrice = a.ad?.bidPrice?.multiply(a.ad?.bidFactor) ?: BigDecimal.ZERO
            // The lambda parameters are named in reverse, so comparing the second against the
            // first orders highest price first; a missing price sorts as zero.
            val bPrice = b.ad?.bidPrice?.multiply(b.ad?.bidFactor) ?: BigDecimal.ZERO
            aPrice.compareTo(bPrice)
        }?.forEach { task -> //组内并发
            executeSingleTask(task)
        }
        // Posted on every group entry. If the group finishes first, checkAdTaskResult clears it
        // before advancing; otherwise it moves to the group after currentGroupNum once
        // groupTimeout milliseconds pass.
        handler?.postDelayed({
            val nextGroupNum = findNextGroupNum()
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 当前分组:【$currentGroupNum】 超时时间 fillTimeout=${AdConfigManager.groupTimeout} 进入下一层(【$currentGroupNum】 --> 【$nextGroupNum】)")
            executeGroup(
                nextGroupNum
            )
        }, AdConfigManager.groupTimeout) // 广告请求超时
    }

    /**
     * isPreLoadNextGroup marks a request started ahead of its group; its result may not start
     * another preload.
     */
    private fun executeSingleTask(task: Task?, isPreLoadNextGroup: Boolean = false) {
        if (isWaterfallFlowEnd) {
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 任务结束，executeSingleTask(分组:【${task?.ad?.groupNum}】, slotId=${task?.ad?.slotId})不执行")
            return
        }
        if (task == null) {
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall task=null 不执行")
            return
        }
        // Also stops a preload into a group that lies past the current depth limit.
        if ((task.ad?.groupNum ?: 0) > maxGroupNum) {
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 超过最大下探层数 slotId=${task.ad?.slotId}不执行")
            return
        }
        // Only PENDING tasks start. A task that was already preloaded, finished or invalidated is
        // therefore not requested again when its group is entered.
        if (task.status == Task.AdTaskStatus.PENDING) { //只执行待处理的广告
            task.status = Task.AdTaskStatus.REQUESTING
            AdNewTracker.track308(task.ad)
            // uptimeMillis gives elapsed time that does not jump with wall-clock changes.
            val beginSlotTime = SystemClock.uptimeMillis()
            task.execute(object : Task.Callback {
                override fun onTaskSuccess(result: TaskResult) {
                    // reqTime is set before onFill, so the listener sees the request duration.
                    result.reqTime = SystemClock.uptimeMillis() - beginSlotTime
                    task.status = Task.AdTaskStatus.FILLED
                    // onFill fires even after the flow has ended; the following checkAdTaskResult
                    // call then has no further effect.
                    onFill?.invoke(task, result, true)
                    AdLog.w(
                        TAG,
                        "【广告填充】category=$category 客户端waterfall 填充广告成功 插入位置:【$insertedPos】分组:【${task.ad?.groupNum}】 广告slotId:${task.ad?.slotId} price:【${task.ad?.bidPrice?.multiply(
                            task.ad?.bidFactor
                        )}】 "

                    )
                    //处理返回的结果（标记层内高价，并废弃层内和跨层低价广告）
                    checkAdTaskResult(task, true, isPreLoadNextGroup)
                }

                override fun onTaskFailure(result: TaskResult) {
                    result.reqTime = SystemClock.uptimeMillis() - beginSlotTime
                    task.status = Task.AdTaskStatus.FAILED
                    onFill?.invoke(task, result, false)
                    AdLog.w(
                        TAG,
                        "【广告填充】category=$category 客户端waterfall 填充广告失败 插入位置:【$insertedPos】分组:【${task.ad?.groupNum}】 广告slotId:【${task.ad?.slotId}】"
                    )
                    //处理返回的结果（标记层内高价，并废弃层内和跨层低价广告）
                    checkAdTaskResult(task, false, isPreLoadNextGroup)
                }
            })
        }
    }

    /**
     * 检查广告任务返回的结果状态
     */
    internal fun checkAdTaskResult(task: Task, isFillSuccess: Boolean, isPreLoadNextGroup: Boolean) {
        //填充成功的广告--判断是否为当前分组的最高价，是否需要其他分组的废弃
        if(isFillSuccess) {
            //记录当前填充成功的最大分组
            if((task.ad?.groupNum ?: 0) > maxCurrentFillSuccessGroupNum){
                // A fill in a deeper group moves the depth window. With keys {1,2,3,4} and depth
                // 1, a fill in group 2 lifts maxGroupNum from 2 to 3. The limit never shrinks,
                // because fills in lower groups skip this branch.
                maxCurrentFillSuccessGroupNum = task.ad?.groupNum ?: 0
                val findNthGroupNum = findNthGroupNum(maxCurrentFillSuccessGroupNum, detectDepth)
                maxGroupNum = findNthGroupNum ?: 0
                AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall checkAdTaskResult 当前分组T:【${maxCurrentFillSuccessGroupNum}】 最大下探分组:【$maxGroupNum】")
            }
            /**
             * 是否为最高价广告：
             * logic：判断当前填充成功的最高价广告，如果当前广告为最高，则停止所有瀑布流任务
             * */
            if (isHighestPriceTask(task)) {
                // This counts as highest only if every task in every group, except FAILED and
                // INVALID ones, has a price no higher than this one. That includes PENDING and
                // REQUESTING tasks.
                AdLog.e(
                    TAG,
                    "【广告填充】category=$category 当前分组：【${task.ad?.groupNum}】 广告最高价${task.ad?.bidPrice?.multiply(
                        task.ad?.bidFactor
                    )} 广告填充全部结束"
                )
                // 停止瀑布流任务
                stopWaterfallTask()
            }
            /**
             * 如果不是最高价广告：
             * 1. 将所有低于当前价格的wf广告废弃
             * 2. 废弃瀑布流T+detectDepth层以上的所有广告
             * */
            else {
                // Pending tasks that are cheaper, or that lie past the depth window counted from
                // this task's group, are invalidated; pricier tasks nearby keep their chance to
                // run.
                AdLog.e(TAG, "【广告填充】category=$category 当前分组：【${task.ad?.groupNum}】 非最高价${task.ad?.bidPrice?.multiply(
                    task.ad?.bidFactor
                )} 低于当前价格的wf全部作废; T+1(1可配置)层以上全部作废")
                //判断当前广告
                invalidateLowPriceTask(task)
            }
        }
        // 本组内任务全部执行完毕 -- 进入下一层分组
        // （存在请求失败的广告任务，或者请求成功但未填充的广告任务）
        if (task.ad?.groupNum == currentGroupNum && isCurrentGroupComplete(task.ad?.groupNum)) {  // 当前组的广告全部执行完成
            // Matching against currentGroupNum keeps a preloaded task from the next group from
            // advancing the flow while the current group is still running.
            AdLog.e(TAG, "【广告填充】category=$category 当前分组：【${task.ad?.groupNum}】 全部执行完成")
            //如果当前分组的所有任务都执行完成，则移除超时的任务队列，进入下一组分组分组
            handler.removeCallbacksAndMessages(null)
            // If the flow has already stopped, executeGroup returns without effect.
            executeGroup(findNextGroupNum())
        } else { // 当前组的广告没有全部执行完成
            AdLog.e(TAG, "【广告填充】category=$category 当前分组：【${task.ad?.groupNum}】 未全部执行完")
            //预请求结果回调，不继续请求下一组
            if(isPreLoadNextGroup)return
            //预加载下一组中待执行的最高价任务
            val nextTask = findNextTask(task.ad?.groupNum)
            if(null != nextTask){
                AdLog.d(TAG, "【广告填充】category=${nextTask.category} 预加载下一层广告,当前分组：【${task.ad?.groupNum}】 下一层分组：【${nextTask.ad?.groupNum}】adSource=${nextTask.ad?.adSource} slotId=${nextTask.ad?.slotId} ")
                // A preload's own result cannot chain another preload. The preload still obeys
                // maxGroupNum and the PENDING check in executeSingleTask.
                executeSingleTask(nextTask, true)
            }

        }
    }

    /**
     * 是否最高价广告任务(所有分组价格比较)
     * task 广告任务
     */
    private fun isHighestPriceTask(task: Task): Boolean {
        // A task with no effective price can never count as highest.
        val taskPrice = task.ad?.bidPrice?.multiply(task.ad?.bidFactor) ?: return false
        // 如果当前广告任务是失败状态，直接返回false
        if(task.status == Task.AdTaskStatus.FAILED){
            return false
        }
        // Tasks that are skipped or have no price return true, so a fill that is the only live
        // priced task counts as highest.
        return waterfallTasks.all { (_, groupTasks) ->
            groupTasks.all { otherTask ->
                //排除自身和失败的任务
                if(otherTask == task || otherTask.status == Task.AdTaskStatus.FAILED || otherTask.status == Task.AdTaskStatus.INVALID){
                    true
                }else{
                    val otherTaskPrice = otherTask.ad?.bidPrice?.multiply(otherTask.ad?.bidFactor) ?: return@all true
                    // A tie still counts as highest, so an equal-priced pending task elsewhere
                    // does not keep the flow running.
                    otherTaskPrice <= taskPrice
                }
            }
        }
    }

    /**
     * 将低于当前价格的wf全部作废; 废弃瀑布流T+detectDepth层以上的所有广告
     * @param task 参考任务
     */
    private fun invalidateLowPriceTask(task: Task): Boolean {
        if (isWaterfallFlowEnd){
            AdLog.d(TAG, "【广告填充】category=$category 客户端waterfall 任务结束，invalidateLowPriceTask(分组：【${task?.ad?.groupNum}】, slotId=${task?.ad?.slotId})不执行")
            return false
        }
        val referenceTaskPrice = task.ad?.bidPrice?.multiply(task.ad?.bidFactor) ?: return false
        // 如果当前广告任务是失败状态，直接返回
        if(task.status == Task.AdTaskStatus.FAILED){
            return false
        }
        // 计算当前请求任务所在分组的下探 detectDepth 层的分组编号（最大下探分组层级）
        val findNthGroupNum = findNthGroupNum(task.ad?.groupNum ?: 0, detectDepth)
        AdLog.d(TAG, "【广告填充】category=$category 最大下探分组：【${findNthGroupNum}】")
        waterfallTasks.forEach { (groupNum, groupTasks) ->
            groupTasks.forEach { otherTask ->
                if (otherTask == task || otherTask.status == Task.AdTaskStatus.FAILED) {
                    // do nothing 排除自身和失败的任务
                } else {
                    // return@forEach leaves only the inner lambda for this task, so a task without
                    // a price is skipped and the loop goes on.
                    val otherTaskPrice = otherTask.ad?.bidPrice?.multiply(otherTask.ad?.bidFactor) ?: return@forEach
                    // 1. 废弃所有低于当前价格的wf
                    if (otherTaskPrice < referenceTaskPrice && otherTask.status == Task.AdTaskStatus.PENDING) {
                        // Only PENDING tasks change; REQUESTING ones keep running and still
                        // report. Equal prices are not invalidated.
                        otherTask.status = Task.AdTaskStatus.INVALID
                    }
                    // 2. 废弃最大下探分组之后的所有待执行广告
                    if(groupNum > (findNthGroupNum?:0) && otherTask.status == Task.AdTaskStatus.PENDING){
                        // Example with keys {1,2,3,4}, depth 1 and a fill priced 5 in group 2: the
                        // cutoff is 3. A pending task priced 3 in group 3 and one priced 9 in
                        // group 4 become INVALID; one priced 8 in group 3 stays.
                        otherTask.status = Task.AdTaskStatus.INVALID
                    }
                }
            }
        }
        return true
    }

    /**
     * 停止瀑布流任务--标记剩余任务为 INVALID
     */
    private fun stopWaterfallTask() {
        // Makes stopping idempotent, so onComplete runs at most once even when several paths reach
        // here.
        if (isWaterfallFlowEnd) return
        handler.removeCallbacksAndMessages(null)
        isWaterfallFlowEnd = true
        waterfallTasks.forEach { (_, groupTasks) ->
            groupTasks.forEach { otherTask ->
                if (otherTask.status == Task.AdTaskStatus.PENDING) {
                    // REQUESTING tasks are left alone, and their results still reach onFill.
                    otherTask.status = Task.AdTaskStatus.INVALID
                }
            }
        }
        onComplete?.invoke()
    }

    /**
     * 找到当前分组之后的下一个分组号
     */
    private fun findNextGroupNum(): Int? {
        // Reads currentGroupNum when the timeout fires, so the next group is chosen relative to
        // whichever group is active then.
        return waterfallTasks.keys.filter { it > currentGroupNum }.minOrNull()
    }

    /**
     * 找到指定分组之后的下一个分组号
     */
    private fun findNextGroupNum(groupNum: Int?): Int? {
        // A null group counts as 0, which yields the lowest key because every key is at least 1.
        return waterfallTasks.keys.filter { it > (groupNum?:0)}.minOrNull()
    }

    /**
     * 找到下一组内的下一个任务 逻辑：1.待执行 2.最高价
     */
    private fun findNextTask(groupNum: Int?): Task? {
        // Looks only at the immediately next group. If that group has no PENDING task, nothing is
        // preloaded, even when later groups have some.
        return waterfallTasks.keys.filter { it > (groupNum ?: 0) }.minOrNull()?.let {
            waterfallTasks[it]?.filter { it.status == Task.AdTaskStatus.PENDING }?.maxByOrNull {
                it.ad?.bidPrice?.multiply(it.ad?.bidFactor) ?: BigDecimal.ZERO
            }
        }
    }

    /**
     * 判断当前组内的任务是否都完成
     */
    private fun isCurrentGroupComplete(groupNum: Int?): Boolean {
        // A null or missing group counts as complete.
        if (groupNum == null) return true
        val tasks = waterfallTasks[groupNum]
        if (tasks.isNullOrEmpty()) return true
        // FILLED, FAILED and INVALID all count as finished, so invalidated tasks do not hold a
        // group open.
        return tasks.all {
            it.status != Task.AdTaskStatus.PENDING && it.status != Task.AdTaskStatus.REQUESTING
        }
    }

}
