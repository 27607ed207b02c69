/*
 * Reports a task's success or failure back to SplashAdFetcher in a fixed order: timing, storing
 * the result on the task, counting, logging, recording, fill report, then the completion check.
 */
package com.netease.yq.common.adsdk.aggregation

import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

/**
 * Shares all of its steps with HorseRacingCallback8, counting finishes per slot id through
 * reallyAddSdkTaskFinishedCount.
 */
class HorseRacingQDTaskCallback(
        private val taskBeginTime: Long,
        private val task: Task,
        private val hotBoot: Boolean,
        private val fetcher: SplashAdFetcher,
        private val ad: AdInfo
) : Task.Callback {

    override fun onTaskSuccess(result: TaskResult) {
        // reqTime is uptime milliseconds since taskBeginTime and is written onto the result.
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        // Cold boot counts every result. Hot boot counts only results whose fromReqId matches
        // AdTrackerUtil.getReqId().
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddSdkTaskFinishedCount(ad.getSlotId())
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回成功 " + task.getName() + ", adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:" + fetcher.tasks.size)
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        // Runs last, so this result and the updated count are already in place.
        fetcher.checkSingleRequest()
    }

    override fun onTaskFailure(result: TaskResult) {
        // Identical flow for failure, with code and msg added to the log.
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddSdkTaskFinishedCount(ad.getSlotId())
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回失败 " + task.getName() + " fail, code:" + result.code
                + " msg:" + result.msg + " adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:" + fetcher.tasks.size)
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        fetcher.checkSingleRequest()
    }

}
