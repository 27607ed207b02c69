/*
 * Holds the outcome of one UnifiedInterstitialAD load: either the ad object or an error code and
 * message, together with the position and AdInfo. The companion factories build one case or the
 * other. isSuccess depends only on whether an ad object is present, and wrapAdInfo hands the
 * interstitial and AdInfo to a RewardAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

/**
 * 瀑布流-插屏-优量汇
 */
class GdtWaterfallInterstitialTaskResult(
    pos: Int,
    private val gdtInterstitialAd: UnifiedInterstitialAD?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): GdtWaterfallInterstitialTaskResult {
            // Passes a null interstitial, so every result built here reports isSuccess false.
            return GdtWaterfallInterstitialTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtInterstitialAd: UnifiedInterstitialAD?,
            ad: AdInfo?
        ): GdtWaterfallInterstitialTaskResult {
            // Code stays 0 and msg null; passing a null gdtInterstitialAd still gives a failed
            // result.
            return GdtWaterfallInterstitialTaskResult(pos, gdtInterstitialAd, ad)
        }
    }

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was given.
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return gdtInterstitialAd != null
    }

    override fun wrapAdInfo(): Any {
        // The declared type is Any, and unlike the feeds result the position is not carried into
        // the wrapper.
        return RewardAdInfo(gdtInterstitialAd, ad)
    }

}
