/*
 * Carries the outcome of a CSJ reward task: a reward video ad, a feed ad, or an error code and
 * message. The primary constructor holds the video ad, and the secondary one holds a feed ad and
 * leaves `csjAd` null. The companion factories choose between the two. `wrapAdInfo` packs both ad
 * objects and the last and next reward info into a `RewardAdInfo` for consumers.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.LFTAdRewardInfoModel
import kotlin.jvm.JvmStatic

class CsjRewardTaskResult(
    pos: Int,
    val csjAd: TTRewardVideoAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    // 上次激励信息
    var lastRewardInfo: LFTAdRewardInfoModel? = null

    // 下次激励信息
    var nextRewardInfo: LFTAdRewardInfoModel? = null

    // 穿山甲信息流广告对象
    private var csjFeedAd: TTFeedAd? = null

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, csjAd: TTRewardVideoAd?, ad: AdInfo?) =
            CsjRewardTaskResult(pos, csjAd, ad)

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedAd: TTFeedAd?, ad: AdInfo?) =
            CsjRewardTaskResult(csjFeedAd, pos, ad)

        fun withSuccess(
            pos: Int, csjFeedAd: TTFeedAd?, ad: AdInfo?,
            lastRewardInfo: LFTAdRewardInfoModel?,
            nextRewardInfo: LFTAdRewardInfoModel?
        ): CsjRewardTaskResult {
            val result = CsjRewardTaskResult(csjFeedAd, pos, ad)
            result.lastRewardInfo = lastRewardInfo
            result.nextRewardInfo = nextRewardInfo
            return result
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
            CsjRewardTaskResult(pos, null, ad, code, msg)
    }

    /**
     * Feed ad comes first in the argument list. On this path `csjAd` is always null.
     */
    constructor(
        csjFeedAd: TTFeedAd?, pos: Int, ad: AdInfo?,
        code: Int = 0, msg: String? = null
    ) : this(pos, null, ad, code, msg) {
        this.csjFeedAd = csjFeedAd
    }

    override fun wrapAdInfo(): Any {
        val info = RewardAdInfo(csjAd, csjFeedAd, ad)
        info.lastRewardInfo = lastRewardInfo
        info.nextRewardInfo = nextRewardInfo
        return info
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Success depends only on an ad object being present, not on `code`. Error results have both
     * ad objects null.
     */
    override fun isSuccess(): Boolean = csjAd != null || csjFeedAd != null
}
