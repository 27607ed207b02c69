/*
 * Carries the result of a GDT splash request: the loaded SplashAD and the listener list the task
 * relays SDK events to, packaged into SplashAdInfo for the consumer. Success means the SplashAD is
 * non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener

class GdtSplashTaskResult(
        pos: Int,
        private val gdtAd: SplashAD?,
        ad: AdInfo?,
        private val gdtAdListeners: List<SplashADListener>? = null,
        code: Int = 0,
        msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    override fun wrapAdInfo(): Any {
        // The listeners are packaged together with the ad object and the AdInfo.
        return SplashAdInfo(pos, gdtAd, gdtAdListeners, ad)
    }

    override fun isSuccess(): Boolean = gdtAd != null
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        /**
         * Error results carry neither an ad object nor listeners, so isSuccess returns false for
         * them.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtSplashTaskResult =
                GdtSplashTaskResult(pos, null, ad, null, code, msg)

        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: SplashAD?, ad: AdInfo?, gdtListeners: List<SplashADListener>?): GdtSplashTaskResult =
                GdtSplashTaskResult(pos, gdtAd, ad, gdtListeners)
    }
}
