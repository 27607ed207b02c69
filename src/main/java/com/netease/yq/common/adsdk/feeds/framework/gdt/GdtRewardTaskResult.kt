/*
 * Holds the outcome of a GDT reward task as either a reward video ad or a native feed ad, together
 * with optional reward info from before and after. The primary constructor stores the video ad,
 * while the secondary one takes the feed ad first and leaves the video ad null. isSuccess is true
 * when either ad is present. wrapAdInfo copies both ads, the AdInfo and the two reward info fields
 * into a RewardAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD

class GdtRewardTaskResult(
    pos: Int, val gdtAd: RewardVideoAD?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * The feed ad is stored in the body, which runs after the primary constructor and all property
     * initializers. Because of that order, the "= null" initializer below does not overwrite it.
     */
    constructor(
        gdtFeedAd: NativeUnifiedADData?,
        pos: Int, ad: AdInfo?,
        code: Int = 0,
        msg: String? = null
    ) : this(pos, null, ad, code, msg) {
        this.gdtFeedAd = gdtFeedAd
    }

    private var gdtFeedAd: NativeUnifiedADData? = null
    /**
     * These two fields are set only by the five-argument withSuccess or by direct assignment. They
     * are read when wrapAdInfo runs, not when the result is built.
     */
    var lastRewardInfo: LFTAdRewardInfoModel? = null
    var nextRewardInfo: LFTAdRewardInfoModel? = null

    override fun isSuccess(): Boolean {
        return gdtAd != null || gdtFeedAd != null
    }

    override fun wrapAdInfo(): Any {
        // Both ad slots are always passed, so whichever one is null stays null in the
        // RewardAdInfo.
        return RewardAdInfo(gdtAd, gdtFeedAd, ad).apply {
            this.lastRewardInfo = this@GdtRewardTaskResult.lastRewardInfo
            this.nextRewardInfo = this@GdtRewardTaskResult.nextRewardInfo
        }
    }

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: RewardVideoAD?, ad: AdInfo?): GdtRewardTaskResult {
            return GdtRewardTaskResult(
                pos, gdtAd, ad
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtFeedAd: NativeUnifiedADData?,
            ad: AdInfo?
        ): GdtRewardTaskResult {
            return GdtRewardTaskResult(gdtFeedAd, pos, ad)
        }

        fun withSuccess(
            pos: Int,
            gdtFeedAd: NativeUnifiedADData?,
            ad: AdInfo?,
            lastRewardInfo: LFTAdRewardInfoModel?,
            nextRewardInfo: LFTAdRewardInfoModel?
        ): GdtRewardTaskResult {
            // Builds through the feed-ad constructor, then attaches the reward info. Unlike its
            // siblings, it has no @JvmStatic.
            return GdtRewardTaskResult(
                gdtFeedAd,
                pos,
                ad
            ).apply {
                this.lastRewardInfo = lastRewardInfo
                this.nextRewardInfo = nextRewardInfo
            }
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String? = null): GdtRewardTaskResult {
            // Both ads are null here, so isSuccess reports false.
            return GdtRewardTaskResult(
                pos, null,
                ad, code, msg
            )
        }
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
