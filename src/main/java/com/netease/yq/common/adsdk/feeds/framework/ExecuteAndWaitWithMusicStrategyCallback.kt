/*
 * Collects results by position and counts down the latch like the plain waiting callback. For the
 * music strategy, however, it allows an early finish: completeLatchImmediately passes the latch to
 * PageWork.completeLatch. It then logs through BiddingMusicStrategyUtils that bidding and
 * waterfall results are in.
 */
package com.netease.yq.common.adsdk.feeds.framework

import java.util.concurrent.CountDownLatch

/**
 * 一直等待的回调(音乐策略)
 */
class ExecuteAndWaitWithMusicStrategyCallback(private val work: PageWork,
                                              private val latch: CountDownLatch,
                                              pos: Int
) : PosTaskCallback(pos) {

    /**
     * 立即释放等待
     */
    override fun completeLatchImmediately() {
        work.completeLatch(latch)
        BiddingMusicStrategyUtils.d("【7】音乐策略，BIDDING 和 WATERFALL 结果都返回，开始竞价")
    }

    override fun onTaskSuccess(result: TaskResult) {
        // The result goes in first and countDown follows, so the waiter finds it.
        work.addTaskResult(pos, result)
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskSuccess pos:$pos adSource:${result.getAdSource()} countDown error:$e")
        }
    }

    override fun onTaskFailure(result: TaskResult) {
        // A failure is stored and counted exactly like a success, so the latch count does not
        // depend on outcome.
        work.addTaskResult(pos, result)
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskFailure pos:$pos adSource:${result.getAdSource()} code:${result.code} msg:${result.msg} countDown error:$e")
        }
    }

}
