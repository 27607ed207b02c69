/*
 * Holds the outcome of a sign-in feed ad task for the framework. withError leaves the native ad
 * null and keeps the error code and message, while withSuccess keeps the ad with code 0 and a null
 * message. isSuccess looks only at whether the ad is non-null, so withSuccess given a null ad
 * reads as a failure. wrapAdInfo packs the position, native ad and AdInfo into a
 * RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtRewardSignInFeedsTaskResult constructor(
    pos: Int,
    private val gdtFeedsDrawAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {


    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String? = null
        ): GdtRewardSignInFeedsTaskResult {
            return GdtRewardSignInFeedsTaskResult(
                pos,
                null,
                ad, code, msg
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, gdtFeedsDrawAd: NativeUnifiedADData?,
            ad: AdInfo?
        ): GdtRewardSignInFeedsTaskResult {
            return GdtRewardSignInFeedsTaskResult(
                pos,
                gdtFeedsDrawAd, ad
            )
        }
    }

    /**
     * Decided only by the stored ad; code and msg play no part in it.
     */
    override fun isSuccess(): Boolean {
        return gdtFeedsDrawAd != null
    }

    /**
     * Called on failures as well; the wrapped ad is then null.
     */
    override fun wrapAdInfo(): RewardFeedsAdInfo {
        return RewardFeedsAdInfo(
            pos,
            gdtFeedsDrawAd,
            ad
        )
    }

    /**
     * Returns -1 when no AdInfo was given.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1
}
