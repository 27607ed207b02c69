/*
 * Carries the outcome of a DefaultRewardTask, optionally with the previous and newly fetched
 * reward info, and copies both into a RewardAdInfo for display. Error results keep the given code,
 * but isSuccess does not read it. Success depends on the ad and, when the ad has a reward info
 * URL, on nextRewardInfo being set.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel

/**
 * 默认请求的task类型的结果model
 *
 * @see DefaultRewardTask
 * @see PageWork
 */
class DefaultRewardTaskResult(
    pos: Int,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {
    companion object {
        /**
         * 构造一个错误类型的结果
         *
         * @param pos 位置
         * @param ad 广告数据
         * @param code 错误码
         * @param msg 错误信息
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String? = null): TaskResult {
            return DefaultRewardTaskResult(pos, ad, code, msg)
        }

        /**
         * 构造一个正常的结果
         *
         * @param pos 位置
         * @param ad 广告数据
         */
        @JvmStatic
        fun withSuccess(pos: Int, ad: AdInfo?): TaskResult {
            return DefaultRewardTaskResult(pos, ad)
        }

        /**
         * The reward info fields are set after construction, so results made by the two-argument
         * withSuccess keep both of them null.
         */
        @JvmStatic
        fun withSuccess(
            pos: Int,
            ad: AdInfo?,
            lastRewardInfo: LFTAdRewardInfoModel?,
            nextRewardInfo: LFTAdRewardInfoModel?
        ): TaskResult = DefaultRewardTaskResult(pos, ad).apply {
            this.lastRewardInfo = lastRewardInfo
            this.nextRewardInfo = nextRewardInfo
        }
    }
    /**
     * 上一次激励的内容
     */
    var lastRewardInfo: LFTAdRewardInfoModel? = null

    /**
     * 这次刷新的内容
     */
    var nextRewardInfo: LFTAdRewardInfoModel? = null

    /**
     * 是否成功
     */
    override fun isSuccess() = if (ad?.rewardInfoUrl.isNullOrEmpty()) {
        // 没有rewardInfoUrl时不请求奖励信息，有广告即算成功
        ad != null
    } else {
        // With a URL, an ad alone is not enough: a result that lacks nextRewardInfo, as every
        // withError result does, reports failure.
        ad != null && nextRewardInfo != null
    }

    /**
     * 包装单独类型的AdInfo，用于展示
     *
     * @see PageWork
     * @see RewardAdInfo
     */
    override fun wrapAdInfo() = RewardAdInfo(ad).apply {
        this.lastRewardInfo = this@DefaultRewardTaskResult.lastRewardInfo
        this.nextRewardInfo = this@DefaultRewardTaskResult.nextRewardInfo
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: 0
    }

}
