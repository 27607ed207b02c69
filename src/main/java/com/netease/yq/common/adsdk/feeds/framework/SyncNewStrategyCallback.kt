/*
 * Reports the outcome of one server-bidding pipe at a fixed position back to its PageWork. Each
 * task success or failure stores its result under pos in the PageWork and counts down the shared
 * latch. completeLatchImmediately instead lowers the page's pipe count and asks PageWork to check
 * whether sync request mode has finished. Fill events are passed straight to PageWork.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.tools.log.AdLog
import java.util.ArrayList
import java.util.concurrent.CountDownLatch

class SyncNewStrategyCallback(
        val pageWork: PageWork,
        val pipe: BiddingPipe,
        val slotIds: List<String?>,
        private val latch: CountDownLatch,
        pos: Int
) : PosTaskCallback(pos) {

    override fun completeLatchImmediately() {
        AdLog.d("【元气广告】", "【开始填充】category=${pageWork.category} 任务完成 服务端bidding pos=${pipe.insertedPos} 任务数量=${pipe.getTasks().size} slotId= $slotIds")
        // The pipe count is lowered before the check, so the check sees this pipe as finished.
        pageWork.biddingPipeCount--
        pageWork.checkSyncNewRequestModeCompletely(latch)
    }

    override fun onTaskFailure(result: TaskResult) {
        AdLog.d("【元气广告】", "【开始填充】category=${pageWork.category} 填充失败 服务端bidding pos=${pipe.insertedPos} slotId= ${result.ad?.slotId}")
        pageWork.addTaskResult(pos, result)
        // A countDown error is logged, not rethrown, so the result stored just above stays
        // recorded.
        try {
            latch.countDown()
        } catch (e: Exception) {
            pageWork.logger.e("PageWork", "onTaskFailure pos:$pos adSource:${result.getAdSource()} code:${result.code} msg:${result.msg} countDown error:$e")
        }
    }

    override fun onTaskSuccess(result: TaskResult) {
        AdLog.d("【元气广告】", "【开始填充】category=${pageWork.category} 填充成功 服务端bidding pos=${pipe.insertedPos} slotId= ${result.ad?.slotId}")
        pageWork.addTaskResult(pos, result)
        try {
            latch.countDown()
        } catch (e: Exception) {
            pageWork.logger.e("PageWork", "onTaskSuccess pos:$pos adSource:${result.getAdSource()} countDown error:$e")
        }
    }

    override fun onAdFilled(task: Task, result: TaskResult) {
        pageWork.onAdFilledCallback(task, result)
    }

}
