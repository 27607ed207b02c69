/*
 * Holds the outcome of an Octopus splash ad request. It is either an error with a code and
 * message, or a loaded SplashAd together with its listeners. Success depends only on whether the
 * SplashAd is non-null, and that same object is returned as the bidding handle. wrapAdInfo packs
 * the position, ad, listeners and AdInfo into a SplashAdInfo for callers. A price stored in
 * bidPrice is copied onto the AdInfo whenever updateAd is called.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.octopus.ad.IBidding
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener
import java.math.BigDecimal

/**
 * 开屏广告
 */
class ZYSplashTaskResult(
    pos: Int,
    private val zyAd: SplashAd?,
    ad: AdInfo?,
    private val zyAdListeners: List<SplashAdListener>?,
    code: Int = 0,
    msg: String? = null
) : ZYAbstractTaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): ZYSplashTaskResult {
            // Passes null for both the SplashAd and the listeners, so isSuccess is false whatever
            // the code is.
            return ZYSplashTaskResult(pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, zyAd: SplashAd?, ad: AdInfo?, zyAdListeners: List<SplashAdListener>?
        ): ZYSplashTaskResult {
            return ZYSplashTaskResult(pos, zyAd, ad, zyAdListeners)
        }

    }

    /**
     * While this stays null, updateAd leaves the AdInfo's bid price unchanged.
     */
    var bidPrice: BigDecimal? = null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // Reads this.ad after super.updateAd has run, so the price goes to whatever ad the base
        // class holds at that point.
        bidPrice?.let { this.ad?.setBidPrice(it) }
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, zyAd, zyAdListeners, ad)
    }

    override fun bidding(): IBidding? {
        return zyAd
    }

    override fun description(): String {
        return "章鱼开机广告"
    }

    override fun getAdSource(): Int {
        // Returns -1 when there is no AdInfo.
        return ad?.getAdSource() ?: -1
    }

    override fun isSuccess(): Boolean {
        return zyAd != null
    }

}
