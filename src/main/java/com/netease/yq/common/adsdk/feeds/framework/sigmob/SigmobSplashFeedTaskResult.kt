/*
 * Holds the outcome of a Sigmob splash-feed load: the SDK ad data and loader on success, or an
 * error code and message on failure. Success depends only on non-null ad data, so withError
 * results, which pass nulls, always report failure. wrapAdInfo packs position, ad data, loader and
 * AdInfo into a SplashAdInfo. updateAd carries the bid price set by the task onto the AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd

import java.math.BigDecimal

/**
 * @description：开屏任务结果
 */
class SigmobSplashFeedTaskResult(
    pos: Int,
    private val windNativeAdData: WindNativeAdData?,
    private val windNativeUnifiedAd: WindNativeUnifiedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    override fun getAdSource(): Int = ad?.getAdSource() ?: -1
    /**
     * withSuccess can still pass null data; such a result also counts as a failure, with code 0.
     */
    override fun isSuccess(): Boolean = windNativeAdData != null
    /**
     * The task sets this after construction; while it is null, updateAd copies no price.
     */
    var bidPrice: BigDecimal? = null
    override fun wrapAdInfo(): Any {
        return SplashAdInfo(
            pos, windNativeAdData,windNativeUnifiedAd, ad
        )
    }

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // Runs after the base update, so the price is written onto the ad held afterwards; a null
        // bidPrice leaves any price already on the ad untouched.
        if (this.bidPrice!=null){
            this.ad?.bidPrice = this.bidPrice
        }

    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): SigmobSplashFeedTaskResult {
            return SigmobSplashFeedTaskResult(pos,null,null,ad,code,msg)
        }


        @JvmStatic
        fun withSuccess(
            pos: Int, windNativeAdData: WindNativeAdData?, windNativeUnifiedAd: WindNativeUnifiedAd?,ad:AdInfo?
        ): SigmobSplashFeedTaskResult {
            // Code and msg keep their defaults of 0 and null, which mark a success.
            return SigmobSplashFeedTaskResult(pos, windNativeAdData,windNativeUnifiedAd, ad)
        }
    }
}
