/*
 * Handles client bidding results in the synchronous new request mode. Each success or failure is
 * logged with the pipe's insertion position and slot, stored in PageWork by position, and counted
 * down on the shared latch. When the pipe finishes early, it decrements work.biddingPipeCount and
 * calls checkSyncNewRequestModeCompletely with the latch. slotIds appears only in log output.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * 同步-新请求模式-竞价回调
 */
class SyncNewStrategyBiddingCallback(private val work: PageWork,
                                     private val pipe: BiddingPipe,
                                     private val slotIds: List<String?>,
                                     private val latch: CountDownLatch,
                                     pos: Int
) : PosTaskCallback(pos) {

    override fun completeLatchImmediately() {
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 任务完成 客户端bidding 插入位置:【${pipe.insertedPos}】 slotIds:【${slotIds}】")
        // Decrementing before the check lets PageWork count this pipe as finished. In the other
        // order, the check would see a count one too high.
        work.biddingPipeCount--
        work.checkSyncNewRequestModeCompletely(latch)
    }

    override fun onTaskFailure(result: TaskResult) {
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 填充失败 客户端bidding 插入位置:【${pipe.insertedPos}】 slotId:【${result.ad?.slotId}】")
        // The result is stored before countDown, so a thread released by the latch finds it.
        work.addTaskResult(pos, result)
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskFailure pos:$pos adSource:${result.getAdSource()} code:${result.code} msg:${result.msg} countDown error:$e")
        }
    }

    override fun onTaskSuccess(result: TaskResult) {
        // Success and failure take the same path apart from the log text, and each counts down
        // once.
        AdLog.d("【元气广告】", "【开始填充】category=${work.category} 填充成功 客户端bidding 插入位置:【${pipe.insertedPos}】 slotId:【${result.ad?.slotId}】")
        work.addTaskResult(pos, result)
        try {
            latch.countDown()
        } catch (e: Exception) {
            work.logger.e("PageWork", "onTaskSuccess pos:$pos adSource:${result.getAdSource()} countDown error:$e")
        }
    }

    override fun onAdFilled(task: Task, result: TaskResult) {
        work.onAdFilledCallback(task, result)
    }
}
