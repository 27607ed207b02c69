/*
 * A Task.Callback for one task of a BiddingPipe that logs the outcome to the pipe's logger and to
 * AdCoreLog, with code 200 on success and 500 on failure. It then forwards the unchanged result to
 * the PosTaskCallback, and measures cost from the begin time the pipe recorded for the task.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import java.net.HttpURLConnection

class MusicStrategyTaskCallback(
    private val pipe: BiddingPipe,
    private val task: Task,
    private val tag: String,
    private val ad: AdInfo?,
    private val callback: PosTaskCallback
) : Task.Callback {
    override fun onTaskSuccess(result: TaskResult) {
        // cost stays -1 unless the pipe holds a begin time for this task, and in the shown code
        // only BiddingPipe.execute() records one.
        var cost: Long = -1
        if (pipe.taskBeginTimeMap.containsKey(task)) {
            cost = System.currentTimeMillis() - pipe.taskBeginTimeMap[task]!!
        }
        pipe.logger.i(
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

    /**
     * Unlike the success path, this logs to AdCoreLog before the pipe logger, and adds the
     * result's code and msg to both entries.
     */
    override fun onTaskFailure(result: TaskResult) {
        var cost: Long = -1
        if (pipe.taskBeginTimeMap.containsKey(task)) {
            cost = System.currentTimeMillis() - pipe.taskBeginTimeMap[task]!!
        }
        AdCoreLog.i(
            ad?.getAdModuleType(), ad?.getAdSubModule(), AdEventType.Fill, ad?.getLocalReqId(),
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            "填充失败 " + task.getName() + " adSource:" + task.getAdSource()
                    + " code:" + result.code + " msg:" + result.msg, ad?.getAdInfoJsonStr()
        )
        pipe.logger.i(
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
}
