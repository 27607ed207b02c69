/*
 * Holds the outcome of an interstitial load, following the same pattern as GdtFeedsDrawTaskResult:
 * success means a non-null UnifiedInterstitialAD is held. withError passes null plus a code and
 * message, while withSuccess keeps the defaults of 0 and null. The ad is public, and wrapAdInfo
 * wraps it with the ad info in a RewardAdInfo that does not include pos.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD

internal class GdtInterstitialTaskResult(
    pos: Int,
    val gdtInterstitialAd: UnifiedInterstitialAD?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * A null ad gives -1.
     */
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return gdtInterstitialAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(gdtInterstitialAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtInterstitialTaskResult {
            return GdtInterstitialTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtInterstitialAd: UnifiedInterstitialAD?,
            ad: AdInfo?
        ): GdtInterstitialTaskResult {
            return GdtInterstitialTaskResult(pos, gdtInterstitialAd, ad)
        }
    }

}
