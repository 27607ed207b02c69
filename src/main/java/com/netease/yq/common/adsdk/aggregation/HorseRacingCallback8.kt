/*
 * Handles the outcome of one SDK splash task for SplashAdFetcher. It stamps the elapsed uptime on
 * the result and stores the result on the task. It may then count the task as finished under the
 * ad's slot id, logs, adds the result, reports fill and lets the fetcher check for completion. It
 * differs from the API callback in two ways: it accepts any Task, and it passes the result
 * straight to reportAdFilled.
 */
package com.netease.yq.common.adsdk.aggregation

import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

/**
 * @param taskBeginTime: 初始时间
 */
class HorseRacingCallback8(
        private val taskBeginTime: Long,
        private val task: Task,
        private val hotBoot: Boolean,
        private val fetcher: SplashAdFetcher,
        private val ad: AdInfo
) : Task.Callback {

    override fun onTaskSuccess(result: TaskResult) {
        // Elapsed time is measured on the uptime clock from taskBeginTime.
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        // On a hot boot, results carrying another request id are left out of the SDK finished
        // count, keyed by slot id.
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddSdkTaskFinishedCount(ad.getSlotId())
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回成功 " + task.getName() + ", adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:" + fetcher.tasks.size)
        // Adding the result first means checkSingleRequest sees it.
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        fetcher.checkSingleRequest()
    }

    /**
     * Same sequence as success; the log also records the failure code and message.
     */
    override fun onTaskFailure(result: TaskResult) {
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddSdkTaskFinishedCount(ad.getSlotId())
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回失败 " + task.getName() + " fail, code:" + result.code
                + " msg:" + result.msg + " adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:"
                + fetcher.tasks.size)
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result)
        fetcher.checkSingleRequest()
    }

}
