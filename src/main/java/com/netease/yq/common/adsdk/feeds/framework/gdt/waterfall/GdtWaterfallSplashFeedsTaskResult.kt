/*
 * Task result that carries a GDT native unified ad for a splash slot. It is built through
 * withError or withSuccess, and success depends only on whether that native ad object is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData

internal class GdtWaterfallSplashFeedsTaskResult(
    pos: Int,
    private val gdtFeedsAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallSplashFeedsTaskResult {
            // The error form always stores a null native ad, so isSuccess reports false whatever
            // code is given.
            return GdtWaterfallSplashFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, gdtFeedsAd: NativeUnifiedADData?, ad: AdInfo?
        ): GdtWaterfallSplashFeedsTaskResult {
            return GdtWaterfallSplashFeedsTaskResult(pos, gdtFeedsAd, ad)
        }
    }

    /**
     * Falls back to -1 when no AdInfo is attached.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun isSuccess(): Boolean {
        // The code and msg fields play no part here, so withSuccess called with a null native ad
        // still reports failure.
        return gdtFeedsAd != null
    }

    override fun wrapAdInfo(): Any {
        // The wrapped SplashAdInfo bundles the position, the native ad (null on error results) and
        // the AdInfo.
        return SplashAdInfo(pos, gdtFeedsAd, ad)
    }
}
