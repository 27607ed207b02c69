/*
 * Collects client bidding task results into the shared PageWork under this callback's position. It
 * counts the shared latch down once for each success or failure and forwards filled ads to
 * onAdFilledCallback. An early finish goes through completeLatch, followed by a log line.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.concurrent.CountDownLatch

/**
 * 新策略-客户端竞价回调
 */
class ClientBiddingWithNewStrategyCallback(private val work: PageWork,
                                           private val latch: CountDownLatch,
                                           pos: Int
) : PosTaskCallback(pos) {
    override fun completeLatchImmediately() {
        // Hands PageWork the same latch the tasks count down, then logs that bidding starts.
        work.completeLatch(latch)
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 客户端bidding 结果都返回，开始竞价")
    }

    override fun onTaskSuccess(result: TaskResult) {
        // The result is stored before countDown, so a thread woken by the latch finds it already
        // added.
        work.addTaskResult(pos, result)
        try {
            // A countDown exception is only logged with the position and source, so the callback
            // returns normally.
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskSuccess pos:$pos adSource:${result.getAdSource()} countDown error:$e")
        }
    }

    override fun onTaskFailure(result: TaskResult) {
        work.addTaskResult(pos, result)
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
