/*
 * Carries the outcome of a Sigmob splash load. Error results hold only a code and a message.
 * Success results hold the loaded WindSplashAD and the listener list, which wrapAdInfo packs into
 * a SplashAdInfo. isSuccess depends only on whether the ad object is present.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.sigmob.windad.Splash.WindSplashAD
import com.sigmob.windad.Splash.WindSplashADListener
import java.math.BigDecimal

class SigmobSplashTaskResult(
    pos: Int, private val windSplashAD: WindSplashAD?, ad: AdInfo?,
    private val windSplashADListeners: List<WindSplashADListener>?, code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): SigmobSplashTaskResult =
            SigmobSplashTaskResult(pos, null, ad, null, code, msg)

        @JvmStatic
        fun withSuccess(
            pos: Int, windSplashAD: WindSplashAD?,
            ad: AdInfo?, windSplashADListeners: List<WindSplashADListener>?
        ): SigmobSplashTaskResult = SigmobSplashTaskResult(
            pos,
            windSplashAD,
            ad,
            windSplashADListeners
        )
    }

    /**
     * Set by the task after a successful load; updateAd copies it onto the new AdInfo after the
     * base update, so it is applied last.
     */
    var bidPrice: BigDecimal? = null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let { this.ad?.bidPrice = it }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * withError always passes null here, so error results never count as successful, and neither
     * does a success built with a null ad object.
     */
    override fun isSuccess(): Boolean = windSplashAD != null

    override fun wrapAdInfo(): Any = SplashAdInfo(pos, windSplashAD, ad, windSplashADListeners)
}
