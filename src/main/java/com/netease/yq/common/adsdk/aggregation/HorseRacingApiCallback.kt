/*
 * Receives the outcome of one API-sourced splash task and feeds it back into the shared
 * SplashAdFetcher. Success and failure take the same steps. Each stamps the uptime elapsed since
 * taskBeginTime on the result and stores the result on the task. It may then count the task as
 * finished for ad.reqUid, logs the outcome, and hands the result to the fetcher. Finally it
 * reports fill and asks the fetcher to check whether the request can complete.
 */
package com.netease.yq.common.adsdk.aggregation

import android.os.SystemClock

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.DefaultSplashTask
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

/**
 * @param taskBeginTime 任务开始请求时间
 */
class HorseRacingApiCallback(
        private val taskBeginTime: Long,
        private val task: DefaultSplashTask,
        private val hotBoot: Boolean,
        private val fetcher: SplashAdFetcher,
        private val ad: AdInfo
) : Task.Callback {

    override fun onTaskSuccess(result: TaskResult) {
        // Uses the uptime clock, so for example a begin time of 1000 and a current time of 1350
        // give a reqTime of 350 ms.
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        // On a cold boot every result counts. On a hot boot only a result whose fromReqId equals
        // the current tracker request id advances the API finished count.
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddApiTaskFinishedCount(ad.reqUid)
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回成功 " + task.getName() + ", adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:" + fetcher.tasks.size)
        // The result is recorded before the fill report and before checkSingleRequest, so both run
        // with this outcome already added.
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result = task.result!!)
        fetcher.checkSingleRequest()
    }

    /**
     * Mirrors onTaskSuccess step for step; only the log line differs, adding the failure code and
     * message.
     */
    override fun onTaskFailure(result: TaskResult) {
        val reqTime = SystemClock.uptimeMillis() - taskBeginTime
        result.reqTime = reqTime
        task.result = result
        if (!hotBoot || result.fromReqId == AdTrackerUtil.getReqId()) {
            // 热启动处只记录本次请求任务,其它存储类任务无视
            fetcher.reallyAddApiTaskFinishedCount(ad.reqUid)
        }
        fetcher.logger.i("SplashAdFetcher", "请求返回失败 " + task.getName() + " fail, code:" + result.code
                + " msg:" + result.msg + " adSource:" + task.getAdSource()
                + " cost:" + reqTime + "ms count:" + fetcher.taskFinishedCount + " num:"
                + fetcher.tasks.size)
        fetcher.addTaskResult(result)
        fetcher.reportAdFilled(task, result = task.result!!)
        fetcher.checkSingleRequest()
    }

}
