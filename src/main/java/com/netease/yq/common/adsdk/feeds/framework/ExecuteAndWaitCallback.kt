/*
 * Stores each task's result in PageWork by position and counts the latch down once for each
 * success or failure. Its completeLatchImmediately is empty, so the wait ends only through
 * countdowns. Filled-ad handling is inherited from PosTaskCallback.
 */
package com.netease.yq.common.adsdk.feeds.framework

import java.util.concurrent.CountDownLatch

/**
 * 一直等待的回调
 */
class ExecuteAndWaitCallback(private val work: PageWork,
                             private val latch: CountDownLatch,
                             pos: Int
) : PosTaskCallback(pos) {

    /**
     * 什么都不做
     */
    override fun completeLatchImmediately() {}

    override fun onTaskSuccess(result: TaskResult) {
        // The result is recorded before countDown, so it is present when the waiting thread
        // resumes. A countDown exception is only logged.
        work.addTaskResult(pos, result)
        try {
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

}
