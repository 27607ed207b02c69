/*
 * Holds the outcome of a Kuaishou splash ad load. A result counts as a success only when a splash
 * ad object is present. wrapAdInfo bundles that ad, its AdInfo and the load listeners into a
 * SplashAdInfo. A bid price set on the result is copied onto the AdInfo whenever updateAd replaces
 * it, and the companion factories build either an ad-less error result or a success result.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

class KSSplashTaskResult(pos: Int,
                   private val ksSplashScreenAd: KsSplashScreenAd?,
                   ad: AdInfo?,
                   private val ksAdListeners: List<KsLoadManager.SplashScreenAdListener?>?,
                   code: Int = 0,
                   msg: String? = null) : TaskResult(pos, ad, code, msg) {
    override fun isSuccess() = ksSplashScreenAd != null

    /**
     * Falls back to -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    var bidPrice: BigDecimal? = null

    /**
     * The copy runs after super.updateAd, so it acts on the AdInfo that call leaves in place. A
     * null bidPrice leaves that AdInfo's own price untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (bidPrice != null) {
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, ksSplashScreenAd, ad, ksAdListeners)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): KSSplashTaskResult {
            return KSSplashTaskResult(pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, ksSplashScreenAd: KsSplashScreenAd?, ad: AdInfo?, ksAdListeners: List<KsLoadManager.SplashScreenAdListener?>?): KSSplashTaskResult {
            return KSSplashTaskResult(pos, ksSplashScreenAd, ad, ksAdListeners)
        }
    }
}
