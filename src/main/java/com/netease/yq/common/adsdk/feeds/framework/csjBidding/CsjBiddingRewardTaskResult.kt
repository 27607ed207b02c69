/*
 * Carries the outcome of a CSJ reward task: a reward video ad, a feed ad, or an error code and
 * message, plus optional last and next reward info. The primary constructor takes the reward video
 * ad and the secondary one the feed ad, so any result holds at most one of the two. isSuccess is
 * true when either ad is present. wrapAdInfo packs both ads, the AdInfo and the reward info into a
 * RewardAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel

class CsjBiddingRewardTaskResult(pos: Int,
                    val csjAd: TTRewardVideoAd?,
                    ad: AdInfo?,
                    code: Int = 0,
                    msg: String? = null) : TaskResult(pos, ad, code, msg) {
    /**
     * Set only by the secondary constructor; being private, it is read only through isSuccess and
     * wrapAdInfo.
     */
    private var csjFeedAd: TTFeedAd? = null
    var lastRewardInfo: LFTAdRewardInfoModel? = null
    var nextRewardInfo: LFTAdRewardInfoModel? = null
    override fun getAdSource(): Int = ad?.adSource ?: -1


    constructor(csjFeedAd: TTFeedAd?, pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null)
            : this(pos, null, ad, code, msg) {
        this.csjFeedAd = csjFeedAd
    }

    /**
     * A result from withError holds neither ad, so it reports failure whatever its code.
     */
    override fun isSuccess(): Boolean {
        return csjAd != null || csjFeedAd != null
    }

    override fun wrapAdInfo(): Any {
        val rewardAdInfo = RewardAdInfo(csjAd, csjFeedAd, ad)
        // The reward info is copied onto the wrapper at this moment, so values assigned to this
        // result later do not reach it.
        rewardAdInfo.lastRewardInfo = lastRewardInfo
        rewardAdInfo.nextRewardInfo = nextRewardInfo
        return rewardAdInfo
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingRewardTaskResult {
            return CsjBiddingRewardTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTRewardVideoAd?, ad: AdInfo?): CsjBiddingRewardTaskResult {
            return CsjBiddingRewardTaskResult(pos, csjAd, ad)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedAd: TTFeedAd?, ad: AdInfo?): CsjBiddingRewardTaskResult {
            return CsjBiddingRewardTaskResult(csjFeedAd, pos, ad)
        }

        fun withSuccess(pos: Int, csjFeedAd: TTFeedAd?, ad: AdInfo?,lastRewardInfo:LFTAdRewardInfoModel?,nextRewardInfo:LFTAdRewardInfoModel?): CsjBiddingRewardTaskResult {
            val csjBiddingRewardTaskResult=CsjBiddingRewardTaskResult(csjFeedAd, pos, ad)
            csjBiddingRewardTaskResult.lastRewardInfo=lastRewardInfo
            csjBiddingRewardTaskResult.nextRewardInfo=nextRewardInfo
            return csjBiddingRewardTaskResult
        }


    }
}
