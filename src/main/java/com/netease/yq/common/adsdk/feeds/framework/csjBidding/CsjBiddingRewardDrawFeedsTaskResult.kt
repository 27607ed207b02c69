/*
 * Carries the outcome of the bidding reward draw-feed task: either a loaded TTDrawFeedAd with
 * optional reward infos, or an error code and message. Success is judged only by whether the ad is
 * non-null. Because the error factory passes null, it always yields a failed result. wrapAdInfo
 * copies the ad, the AdInfo and both reward infos into a RewardAdInfo for the caller.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel

class CsjBiddingRewardDrawFeedsTaskResult(
    pos: Int,
    val csjDrawFeedAd: TTDrawFeedAd?,
    ad: com.netease.yq.common.adsdk.ad.AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {
    /**
     * Set only by the five-argument withSuccess; null in every other result, including all error
     * results.
     */
    var lastRewardInfo: LFTAdRewardInfoModel? = null
    var nextRewardInfo: LFTAdRewardInfoModel? = null

    companion object {
        @JvmStatic
        fun withSuccess(
            pos: Int,
            csjDrawFeedAd: TTDrawFeedAd?,
            ad: com.netease.yq.common.adsdk.ad.AdInfo?,
        ): CsjBiddingRewardDrawFeedsTaskResult {
            return CsjBiddingRewardDrawFeedsTaskResult(
                pos,
                csjDrawFeedAd,
                ad,
            )
        }

        fun withSuccess(
            pos: Int,
            csjDrawFeedAd: TTDrawFeedAd?,
            ad: com.netease.yq.common.adsdk.ad.AdInfo?,
            lastRewardInfo: LFTAdRewardInfoModel?,
            nextRewardInfo: LFTAdRewardInfoModel?,
        ): CsjBiddingRewardDrawFeedsTaskResult {
            val result = CsjBiddingRewardDrawFeedsTaskResult(
                pos,
                csjDrawFeedAd,
                ad,
            )
            result.lastRewardInfo = lastRewardInfo
            result.nextRewardInfo = nextRewardInfo
            return result
        }

        /**
         * Passes null for the ad, so isSuccess is false whatever code is given, including 0.
         */
        @JvmStatic
        fun withError(
            pos: Int,
            ad: com.netease.yq.common.adsdk.ad.AdInfo?,
            code: Int,
            msg: String?,
        ): CsjBiddingRewardDrawFeedsTaskResult {
            return CsjBiddingRewardDrawFeedsTaskResult(
                pos,
                null,
                ad,
                code,
                msg,
            )
        }
    }

    /**
     * A result built by withSuccess with a null ad also reports failure here.
     */
    override fun isSuccess(): Boolean {
        return csjDrawFeedAd != null
    }

    /**
     * Copies the reward infos explicitly, since RewardAdInfo is built from only the ad and the
     * AdInfo.
     */
    override fun wrapAdInfo(): Any {
        return RewardAdInfo(csjDrawFeedAd, ad).also {
            it.lastRewardInfo = lastRewardInfo
            it.nextRewardInfo = nextRewardInfo
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }
}
