/*
 * Carries the outcome of one Sigmob reward sign-in feed load: success means native ad data is
 * present, failure means it is null alongside an error code and message. The two factory methods
 * produce that split. A bid price set after construction is copied onto the AdInfo whenever
 * updateAd runs, and wrapAdInfo packages position, ad data and AdInfo together.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import android.content.Context

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.sigmob.windad.natives.WindNativeAdData

import java.math.BigDecimal

class SigmobRewardSignInFeedTaskResult : TaskResult {
    private val windNativeAdData: WindNativeAdData?
    private var bidPrice: BigDecimal? = null

    constructor(context: Context, pos: Int, windNativeAdData: WindNativeAdData?, ad: AdInfo?, code: Int = 0, msg: String? = null) : super(pos, ad, code, msg) {
        this.windNativeAdData = windNativeAdData
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Success depends only on the ad data, not on code, so withSuccess given null data still reads
     * as a failure.
     */
    override fun isSuccess(): Boolean {
        return windNativeAdData != null
    }

    /**
     * bidPrice is re-applied after the parent updates the ad, so the price carries over to the new
     * AdInfo; a null bidPrice leaves the new ad's price untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.also {
            this.ad?.bidPrice = it
        }

    }

    override fun wrapAdInfo(): Any {
        return RewardFeedsAdInfo(pos, windNativeAdData, ad)
    }

    fun getBidPrice(): BigDecimal? {
        return bidPrice
    }

    fun setBidPrice(bidPrice: BigDecimal?) {
        this.bidPrice = bidPrice
    }

    companion object {
        @JvmStatic
        fun withSuccess(
            context: Context,
            pos: Int,
            windNativeAdData: WindNativeAdData?,
            ad: AdInfo?
        ): SigmobRewardSignInFeedTaskResult {
            return SigmobRewardSignInFeedTaskResult(context, pos, windNativeAdData, ad)
        }

        @JvmStatic
        fun withError(
            context: Context,
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): SigmobRewardSignInFeedTaskResult {
            return SigmobRewardSignInFeedTaskResult(context, pos, null, ad, code, msg)
        }
    }
}
