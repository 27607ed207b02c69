/*
 * Wraps the outcome of one Baidu splash ad load for the bidding framework. A success result holds
 * the SplashAd and its interaction listeners. An error result holds a null ad with a code and
 * message. isSuccess checks only whether the SplashAd is non-null. wrapAdInfo packages pos, the
 * ad, the AdInfo and the listeners into a SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import java.math.BigDecimal

class BDSplashTaskResult(
    pos: Int,
    private val bdAd: SplashAd?,
    ad: AdInfo?,
    private val bdyAdListeners: List<SplashInteractionListener>?,
    code: Int = 0,
    msg: String? = null,
) : BDAbstractTaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?,
        ): BDSplashTaskResult {
            return BDSplashTaskResult(
                pos,
                null,
                ad,
                null,
                code,
                msg,
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            bdAd: SplashAd?,
            ad: AdInfo?,
            zyAdListeners: List<SplashInteractionListener>?,
        ): BDSplashTaskResult {
            return BDSplashTaskResult(
                pos,
                bdAd,
                ad,
                zyAdListeners,
            )
        }
    }

    /**
     * Copied onto the AdInfo by updateAd, so it must be set before updateAd is called. While it is
     * null, the new AdInfo's own bidPrice is left as it is.
     */
    var bidPrice: BigDecimal? = null

    override fun updateAd(ad: AdInfo?) {
        // The parent stores the new AdInfo first, so the price below lands on the new AdInfo
        // rather than the old one.
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.bidPrice = it
        }
    }


    override fun description(): String {
        return "百度开屏广告"
    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo is attached.
        return ad?.adSource ?: -1
    }

    override fun bidding(): SplashAd? {
       return bdAd
    }

    override fun isSuccess(): Boolean {
        // Results from withError always pass a null SplashAd, so they report failure whatever
        // their code is.
        return bdAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, bdAd, ad, bdyAdListeners)
    }
}
