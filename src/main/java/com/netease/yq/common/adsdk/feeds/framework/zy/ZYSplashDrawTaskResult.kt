/*
 * Holds the outcome of a DrawAd splash load: either the loaded DrawAd with its NativeAdResponse,
 * or an error code and message. Success is judged only by whether a DrawAd is present. The DrawAd
 * also serves as the bidding handle, and wrapAdInfo packs the pieces into a SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.octopus.ad.DrawAd
import com.octopus.ad.IBidding
import com.octopus.ad.NativeAdResponse

import java.math.BigDecimal

class ZYSplashDrawTaskResult(
    pos: Int,
    private val zyDrawAd: DrawAd?,
    private val zyNativeAdResponse: NativeAdResponse?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : ZYAbstractTaskResult(pos, ad, code, msg) {

    /**
     * Price set by the task after a successful load; it stays null on error results and reaches
     * the ad only through updateAd.
     */
    var bidPrice: BigDecimal? = null

    companion object {
        @JvmStatic
        fun withError(
            pos: Int, ad: AdInfo?, code: Int, msg: String?
        ): ZYSplashDrawTaskResult {
            // Both SDK objects are null here, so isSuccess returns false and bidding returns null.
            return ZYSplashDrawTaskResult(pos, null, null, ad = ad, code = code, msg = msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            zyDrawAd: DrawAd?,
            zyNativeAdResponse: NativeAdResponse?,
            ad: AdInfo?
        ): ZYSplashDrawTaskResult {
            return ZYSplashDrawTaskResult(pos, zyDrawAd, zyNativeAdResponse, ad)
        }
    }

    override fun getAdSource(): Int
         = ad?.adSource ?: -1

    override fun updateAd(ad: AdInfo?) {
        // The base update runs first so the stored price lands on the ad it now holds; a null
        // bidPrice leaves that ad's price untouched.
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.bidPrice = it
        }
    }

    override fun isSuccess(): Boolean {
        return zyDrawAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(
            pos, zyDrawAd, zyNativeAdResponse, ad
        )
    }

    override fun description(): String {
        return "章鱼开机广告"
    }

    override fun bidding(): IBidding? {
        return zyDrawAd
    }

}
