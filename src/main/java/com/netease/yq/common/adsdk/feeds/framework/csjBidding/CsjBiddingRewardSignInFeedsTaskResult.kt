/*
 * Holds the outcome of the reward sign-in bidding feed task: the loaded feed ad on success, or an
 * error code and message on failure, together with the position and ad info.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjBiddingRewardSignInFeedsTaskResult(pos: Int, private val csjTTFeedsAd: TTFeedAd?, ad: AdInfo?, code: Int = 0, msg: String? = null) :
        TaskResult(pos, ad, code, msg) {

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Success depends only on the feed ad being present, not on the code.
     */
    override fun isSuccess(): Boolean = csjTTFeedsAd != null

    override fun wrapAdInfo(): Any {
        // On error results the wrapped feed ad is null.
        return RewardFeedsAdInfo(pos, csjTTFeedsAd, ad)
    }

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, csjFeedsAd: TTFeedAd?, ad: AdInfo?): CsjBiddingRewardSignInFeedsTaskResult {
            // Keeps the default code 0 and null message.
            return CsjBiddingRewardSignInFeedsTaskResult(pos, csjFeedsAd, ad)
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingRewardSignInFeedsTaskResult {
            // Passes a null feed ad, so isSuccess returns false.
            return CsjBiddingRewardSignInFeedsTaskResult(pos, null, ad, code, msg)
        }
    }
}
