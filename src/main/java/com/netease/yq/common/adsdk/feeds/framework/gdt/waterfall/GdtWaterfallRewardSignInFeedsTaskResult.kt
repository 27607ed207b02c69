/*
 * Holds the outcome of a GDT sign-in feeds task: either a loaded NativeUnifiedADData or an error
 * code and message, built through withSuccess or withError. Success depends only on whether the
 * native ad is present, so every withError result reports failure. wrapAdInfo passes the position,
 * native ad and AdInfo to a RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData
import kotlin.jvm.JvmStatic

class GdtWaterfallRewardSignInFeedsTaskResult(
    pos: Int,
    private val gdtFeedsDrawAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallRewardSignInFeedsTaskResult {
            return GdtWaterfallRewardSignInFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtFeedsDrawAd: NativeUnifiedADData?, ad: AdInfo?): GdtWaterfallRewardSignInFeedsTaskResult {
            return GdtWaterfallRewardSignInFeedsTaskResult(pos, gdtFeedsDrawAd, ad)
        }
    }

    override fun wrapAdInfo(): RewardFeedsAdInfo {
        return RewardFeedsAdInfo(pos, gdtFeedsDrawAd, ad)
    }

    override fun getAdSource() = ad?.adSource ?: -1

    override fun isSuccess() = gdtFeedsDrawAd != null

}
