/*
 * Checks the bid slot's preconditions, then asks the platform SDK to load a draw feed ad with the
 * bid payload, and hands the outcome to CsjBiddingDrawTaskExecuteListener. Each failed
 * precondition reports a failure result to the callback at once. The failed preconditions are an
 * empty slot id, an empty adm, or an SDK that is not initialized. Each one also records a fill
 * result with the start time and its own error code. Load errors and loaded ads are handled by the
 * listener, which gets this task and the same start time so its tracking covers the whole attempt.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.tools.log.AdType

/**
 * 穿山甲竞价信息流任务
 */
class CsjBiddingDrawTask(context: Context, category: String?, insertedPos: Int,
                         ad: AdInfo?, private val slotId: String?, logger: PageWork.Logger) :
    Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "CsjBiddingDrawTask"
    }
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(callback: Task.Callback) {
        // Log tag built from category and position; for example, category "news" at position 3
        // gives "CsjBiddingDrawTask-news-pos(3)".
        val tag = "$TAG-$category-pos($insertedPos)"
        // Taken before any check, so every failure path and the listener measure elapsed time from
        // the same moment.
        val beginSlotTime = System.currentTimeMillis()
        if (slotId.isNullOrEmpty()) {
            // missing slot id
            callback.onTaskFailure(CsjBiddingDrawTaskResult.withError(
                insertedPos, ad, 1357001, null))
            trackFillResult(false, beginSlotTime, 1357001)
            return
        }
        // The adm is the bid payload later passed to withBid, so a load without it is refused
        // here.
        val adm = ad?.csjAdm
        if (adm.isNullOrEmpty()) {
            // missing bidding adm
            callback.onTaskFailure(CsjBiddingDrawTaskResult.withError(
                insertedPos, ad, 1357015, null))
            trackFillResult(false, beginSlotTime, 1357015)
            return
        }
        logger.i(AdType.CsjBidding, tag, "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}")
        if (CsjAdManager.isInitialized()) {
            // A new native loader is created on each run, and the result comes back through the
            // listener's onError or onDrawFeedAdLoad.
            TTAdManagerHolder.get().createAdNative(context).loadDrawFeedAd(
                CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId).withBid(ad?.csjAdm).build(),
                CsjBiddingDrawTaskExecuteListener(callback, this, beginSlotTime))
        } else {
            // SDK not initialized
            callback.onTaskFailure(CsjBiddingDrawTaskResult.withError(
                insertedPos, ad, 1357003, null))
            trackFillResult(false, beginSlotTime, 1357003)
        }
    }

    override fun getName(): String = TAG

    /**
     * Falls back to -1 when the task has no AdInfo.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
