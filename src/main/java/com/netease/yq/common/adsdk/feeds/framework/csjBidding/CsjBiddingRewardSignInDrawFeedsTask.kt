/*
 * Loads one bidding draw-feed ad for a feed position through the CSJ SDK. execute checks three
 * things in order: the slot id, the bidding adm string on the AdInfo, and SDK initialisation. If a
 * check fails, execute reports a failure result with its own code, records a failed fill and
 * stops. When all checks pass, it builds a draw slot that carries the adm as the bid payload. It
 * passes the outcome to CsjBiddingDrawFeedAdListener, which reports to the same callback.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import android.content.Context
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.dsp.csj.CsjAdManager
import com.netease.yq.common.adsdk.dsp.csj.TTAdManagerHolder
import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.Task
import com.netease.yq.common.adsdk.feeds.framework.csj.CsjAdSlotFactory
import com.netease.yq.common.adsdk.tools.log.AdType

/**
 * desc   : 穿山甲 feeds 槽位聚合 Task
 */

class CsjBiddingRewardSignInDrawFeedsTask(
    context: Context, category: String?, insertedPos: Int, ad: AdInfo?,
    private val slotId: String?, logger: PageWork.Logger
) : Task(context, category, insertedPos, ad, logger) {
    companion object {
        const val TAG = "CsjBiddingRewardSignInDrawFeedsTask"
    }

    /**
     * Returns -1 when there is no AdInfo.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun getName(): String {
        return TAG
    }

    override fun execute(callback: Callback) {
        // For example, category "home" at position 3 gives
        // "CsjBiddingRewardSignInDrawFeedsTask-home-pos(3)". A null category prints as "null".
        val logTag = "$TAG-$category-pos($insertedPos)"
        // The time is taken before the checks, so early failures are also timed.
        val beginSlotTime = System.currentTimeMillis()
        // slot id is empty
        if (slotId.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjBiddingRewardSignInDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357001, null
                )
            )
            trackFillResult(
                false, beginSlotTime, 1357001
            )
            return
        }
        // bidding adm is empty
        val adm = ad?.csjAdm
        // adm is also null when ad is null, so a missing AdInfo fails here.
        if (adm.isNullOrEmpty()) {
            callback.onTaskFailure(
                CsjBiddingRewardSignInDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357015, null
                )
            )
            trackFillResult(false, beginSlotTime, 1357015)
            return
        }
        logger.i(
            AdType.CsjBidding,
            logTag,
            "execute slotId:$slotId initialized:${CsjAdManager.isInitialized()}"
        )
        if (CsjAdManager.isInitialized()) {
            // A new AdNative is created on each execute. The listener receives this task so it can
            // call trackFillResult after the load.
            TTAdManagerHolder.get().createAdNative(context).loadDrawFeedAd(
                CsjAdSlotFactory.createAdSlotBuilderForDraw(slotId)
                    .withBid(ad?.csjAdm)
                    .build(),
                CsjBiddingDrawFeedAdListener(callback, this, beginSlotTime)
            )
        } else {
            // SDK not initialized
            callback.onTaskFailure(
                CsjBiddingRewardSignInDrawFeedsTaskResult.withError(
                    insertedPos, ad, 1357003, null
                )
            )
            // Unlike the listener, this failure path records the fill even when the AdInfo is
            // null.
            trackFillResult(
                false, beginSlotTime, 1357003
            )
        }
    }
}
