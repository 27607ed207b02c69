/*
 * Carries the outcome of loading a Kuaishou draw ad for a splash slot at position pos. A success
 * result holds the SDK ad, and an error result holds only a code and a message; the two factory
 * methods build each kind, and wrapAdInfo packs the result into a SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsDrawAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

/**
 * 快手-开屏-Draw 信息流广告.
 *
 * @property ksDrawAd KsDrawAd?
 */
class KSSplashDrawFeedsTaskResult(
    pos: Int, private val ksDrawAd: KsDrawAd?, ad: AdInfo?, code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    var bidPrice: BigDecimal? = null
    /**
     * After the base update, a non-null bidPrice is copied onto whatever ad holds, so a price set
     * at load time is not lost.
     */
    override fun updateAd(newAd: AdInfo?) {
        super.updateAd(newAd)
        bidPrice?.apply {
            ad?.bidPrice = this
        }
    }
    override fun getAdSource() = ad?.adSource ?: -1
    /**
     * Success depends only on the SDK ad, so every withError result reports failure.
     */
    override fun isSuccess() = ksDrawAd != null
    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, ksDrawAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(
            pos: Int, ad: AdInfo?, code: Int, msg: String?
        ): KSSplashDrawFeedsTaskResult {
            return KSSplashDrawFeedsTaskResult(
                pos, null, ad, code, msg
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, ksDrawAd: KsDrawAd?, ad: AdInfo?
        ): KSSplashDrawFeedsTaskResult {
            return KSSplashDrawFeedsTaskResult(
                pos, ksDrawAd, ad
            )
        }
    }
}
