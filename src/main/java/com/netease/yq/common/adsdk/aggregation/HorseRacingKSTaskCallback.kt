/*
 * Completes one task of a splash ad race on failure or success, and the two paths share every step
 * but the log message. The result gets its elapsed uptime and is attached to the task. The
 * fetcher's finished count for the slot grows unless a hot boot delivers a result whose fromReqId
 * is not the current request id. After logging the count against the task total, the fetcher
 * stores the result, reports the fill and checks the request.
 */
package com.netease.yq.common.adsdk.aggregation

import android.os.SystemClock
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class HorseRacingKSTaskCallback(
    private val taskBeginTime: Long,
    private val task: Task,
    private val hotBoot: Boolean,
    private val fetcher: SplashAdFetcher,
    private val ad: AdInfo
) : Task.Callback {
    override fun onTaskFailure(result: TaskResult) {
        val time = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = time
        task.result = result
        // on hot boot only results of the current request are counted
        if (hotBoot && result.fromReqId != AdTrackerUtil.getReqId()) {
        } else {
            // Only this branch advances the count; the stale hot-boot case falls through with an
            // empty branch.
            fetcher.reallyAddSdkTaskFinishedCount(ad.slotId)
        }
        fetcher.logger.i(
            "SplashAdFetcher",
            "请求返回失败 ${task.getName()} fail, code:${result.code} msg:${result.msg} adSource:${task.getAdSource()} cost:${time}ms " +
                    "count:${fetcher.taskFinishedCount} num:${fetcher.tasks.size}"
        )
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        fetcher.checkSingleRequest()
    }

    override fun onTaskSuccess(result: TaskResult) {
        // e.g. a taskBeginTime of 2000 and an uptime of 2450 set reqTime to 450 ms.
        val time = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = time
        task.result = result
        // on hot boot only results of the current request are counted
        if (hotBoot && result.fromReqId != AdTrackerUtil.getReqId()) {
        } else {
            fetcher.reallyAddSdkTaskFinishedCount(ad.slotId)
        }
        fetcher.logger.i(
            "SplashAdFetcher",
            "请求返回成功 ${task.getName()}, adSource:${task.getAdSource()} cost:${time}ms " +
                    "count:${fetcher.taskFinishedCount} num:${fetcher.tasks.size}"
        )
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        fetcher.checkSingleRequest()
    }
}
