/*
 * Collects server bidding task results into PageWork by position and logs each success or failure
 * with the ad's source and slot. It counts the shared latch down once per result. Filled ads go to
 * onAdFilledCallback, and an early finish is handed to completeLatch.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.concurrent.CountDownLatch

/**
 * 新策略-服务端竞价回调
 */
class ServerBiddingWithNewStrategyCallback(private val work: PageWork,
                                           private val latch: CountDownLatch,
                                           pos: Int
) : PosTaskCallback(pos) {
    override fun completeLatchImmediately() {
        // Unlike the client bidding callback, this log line says only that results are back, not
        // that bidding starts.
        work.completeLatch(latch)
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 服务端bidding 结果都返回")
    }

    override fun onTaskSuccess(result: TaskResult) {
        work.addTaskResult(pos, result)
        // The ?. on result.ad lets a result without an ad still be logged, with null printed in
        // its place.
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 服务端bidding onTaskSuccess，$pos adSource=${result.ad?.adSource} slotId=${result.ad?.slotId}")
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskSuccess pos:$pos adSource:${result.getAdSource()} countDown error:$e")
        }
    }

    override fun onTaskFailure(result: TaskResult) {
        // The result is stored before the log and the countDown, so the waiter sees it even if
        // logging is slow.
        work.addTaskResult(pos, result)
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 服务端bidding onTaskFailure，$pos adSource=${result.ad?.adSource} slotId=${result.ad?.slotId}")
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskFailure pos:$pos adSource:${result.getAdSource()} code:${result.code} msg:${result.msg} countDown error:$e")
        }
    }

    override fun onAdFilled(task: Task, result: TaskResult) {
        work.onAdFilledCallback(task, result)
    }
}
