/*
 * Holds the result of a draw-feed reward ad load, plus the reward info models that the load task
 * attaches on success. withSuccess sets both models after construction, and wrapAdInfo copies them
 * onto the RewardAdInfo it builds, so consumers see them alongside the ad. Success means only that
 * an ad object is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel

class CsjRewardDrawFeedsTaskResult(pos: Int,
                                    val csjDrawFeedAd: TTDrawFeedAd?,
                                    ad: AdInfo?,
                                    code: Int = 0,
                                    msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    override fun wrapAdInfo(): Any {
        val result = RewardAdInfo(csjDrawFeedAd, ad)
        // The reward info references are read when wrapAdInfo is called, so later changes to these
        // fields affect only later wraps.
        result.lastRewardInfo = this@CsjRewardDrawFeedsTaskResult.lastRewardInfo
        result.nextRewardInfo = this@CsjRewardDrawFeedsTaskResult.nextRewardInfo
        return result
    }

    /**
     * Stays null for error results and when the task had no reward info URL.
     */
    var lastRewardInfo : LFTAdRewardInfoModel? = null

    var nextRewardInfo : LFTAdRewardInfoModel? = null

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return csjDrawFeedAd != null
    }

    companion object{
        fun withSuccess(pos: Int, csjDrawFeedAd: TTDrawFeedAd?, ad: AdInfo?, lastRewardInfo: LFTAdRewardInfoModel?, nextRewardInfo: LFTAdRewardInfoModel?): CsjRewardDrawFeedsTaskResult{
            val result = CsjRewardDrawFeedsTaskResult(pos, csjDrawFeedAd, ad, 0, null)
            result.lastRewardInfo = lastRewardInfo
            result.nextRewardInfo = nextRewardInfo
            return result
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjRewardDrawFeedsTaskResult {
            return CsjRewardDrawFeedsTaskResult(
                pos, null, ad, code, msg
            )
        }
    }
}
