/*
 * Holds the result of one draw-feed task and is built through withError or withSuccess. Success
 * depends only on whether a TTDrawFeedAd is held, not on the code. withError always stores a null
 * ad, while withSuccess leaves the code at 0 and the message null. wrapAdInfo packs the position,
 * draw ad and AdInfo into a RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

/**
 * desc   : 穿山甲 feeds 聚合结果
 */

class CsjBiddingRewardSignInDrawFeedsTaskResult(
    pos: Int, private val csjDrawFeedAd: TTDrawFeedAd?, ad: AdInfo?,
    code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): CsjBiddingRewardSignInDrawFeedsTaskResult {
            return CsjBiddingRewardSignInDrawFeedsTaskResult(
                pos, null, ad, code, msg
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            csjDrawFeedAd: TTDrawFeedAd?,
            ad: AdInfo?
        ): CsjBiddingRewardSignInDrawFeedsTaskResult {
            // If a null draw ad is passed here, isSuccess still returns false even though the code
            // is 0.
            return CsjBiddingRewardSignInDrawFeedsTaskResult(
                pos, csjDrawFeedAd, ad
            )
        }
    }

    override fun isSuccess(): Boolean {
        return csjDrawFeedAd != null
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * On a failed result this wraps a null draw ad.
     */
    override fun wrapAdInfo(): Any {
        return RewardFeedsAdInfo(pos, csjDrawFeedAd, ad)
    }
}
