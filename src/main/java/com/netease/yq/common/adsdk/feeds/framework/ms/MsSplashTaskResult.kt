/*
 * Carries the outcome of one splash load, either the loaded splash ad or an error code and
 * message. withSuccess also keeps the task's listener list, which wrapAdInfo passes into
 * SplashAdInfo. The task sets bidPrice after building a success result. updateAd then copies that
 * price onto whatever AdInfo the result ends up holding.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.ad.splash.SplashAdEventListener
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

class MsSplashTaskResult(
    pos: Int,
    private val msAd: ISplashAd<*>?,
    ad: AdInfo?,
    private val msAdListeners: List<SplashAdEventListener>?,
    code: Int = 0,
    msg: String? = null
) : MSAbstractTaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withSuccess(
            pos: Int,
            msAd: ISplashAd<*>?,
            ad: AdInfo?,
            msAdListeners: List<SplashAdEventListener>
        ): MsSplashTaskResult =
            MsSplashTaskResult(pos, msAd, ad, msAdListeners)

        /**
         * Both the ad and the listener list are null here, so isSuccess is false and SplashAdInfo
         * gets no listeners.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MsSplashTaskResult =
            MsSplashTaskResult(pos, null, ad, null, code, msg)
    }

    /**
     * Set by the task only on success, scaled from ecpm by dividing by 100. It stays null for
     * error results.
     */
    var bidPrice: BigDecimal? = null

    /**
     * Runs after the base update, so a non-null bidPrice replaces any price on the new ad. A null
     * bidPrice leaves the ad as it is.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.apply {
            this@MsSplashTaskResult.ad?.bidPrice = this
        }
    }

    override fun getAdSource(): Int =
        ad?.adSource ?: -1

    override fun isSuccess(): Boolean =
        msAd != null

    override fun wrapAdInfo(): Any =
        SplashAdInfo(pos, msAd, ad, msAdListeners)

    override fun description(): String =
        "美数开机广告"

    override fun bidding(): ISBidding? = msAd
}
