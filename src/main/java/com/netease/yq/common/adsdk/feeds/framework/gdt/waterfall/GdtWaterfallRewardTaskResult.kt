/*
 * Holds the outcome of a GDT reward task, which may carry a RewardVideoAD or a NativeUnifiedADData
 * together with optional last and next reward info. The primary constructor sets the video ad, and
 * the secondary one, taking the native ad as its first parameter, sets the native ad instead. The
 * withSuccess overloads pick between the two by argument type. wrapAdInfo copies both ads, the
 * AdInfo and the reward info into a RewardAdInfo, and isSuccess is true when either ad is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoAD
import kotlin.jvm.JvmStatic

class GdtWaterfallRewardTaskResult(
    pos: Int,
    val gdtAd: RewardVideoAD?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: RewardVideoAD?, ad: AdInfo?): GdtWaterfallRewardTaskResult {
            return GdtWaterfallRewardTaskResult(pos, gdtAd, ad)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtFeedAd: NativeUnifiedADData?, ad: AdInfo?): GdtWaterfallRewardTaskResult {
            // Putting the native ad first selects the secondary constructor, so gdtAd stays null
            // and only gdtFeedAd is set.
            return GdtWaterfallRewardTaskResult(gdtFeedAd, pos, ad)
        }

        fun withSuccess(
            pos: Int,
            gdtFeedAd: NativeUnifiedADData?,
            ad: AdInfo?,
            lastRewardInfo: LFTAdRewardInfoModel?,
            nextRewardInfo: LFTAdRewardInfoModel?
        ): GdtWaterfallRewardTaskResult {
            // The reward info is assigned after construction and is later copied into the
            // RewardAdInfo by wrapAdInfo.
            val result = GdtWaterfallRewardTaskResult(gdtFeedAd, pos, ad)
            result.lastRewardInfo = lastRewardInfo
            result.nextRewardInfo = nextRewardInfo
            return result
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallRewardTaskResult {
            // Neither ad is set, so isSuccess is false for every error result.
            return GdtWaterfallRewardTaskResult(pos, null, ad, code, msg)
        }
    }

    private var gdtFeedAd: NativeUnifiedADData? = null
    var lastRewardInfo: LFTAdRewardInfoModel? = null
    var nextRewardInfo: LFTAdRewardInfoModel? = null

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(gdtAd, gdtFeedAd, ad)
            .also { info ->
                info.lastRewardInfo = lastRewardInfo
                info.nextRewardInfo = nextRewardInfo
            }
    }

    override fun getAdSource() = ad?.adSource ?: -1
    override fun isSuccess() = gdtAd != null || gdtFeedAd != null

    /**
     * The gdtFeedAd initializer to null runs as part of the primary constructor call, and this
     * body runs afterwards, so the assignment here is the value that remains.
     */
    constructor (gdtFeedAd: NativeUnifiedADData?, pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null) :
            this(pos, null, ad, code, msg) {
        this.gdtFeedAd = gdtFeedAd
    }
}
