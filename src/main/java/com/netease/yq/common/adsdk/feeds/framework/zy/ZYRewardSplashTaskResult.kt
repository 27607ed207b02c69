/*
 * Holds the result of a reward splash load. On success it keeps the SplashAd, the shared listener
 * list and a bid price; on failure it keeps a code and message. The SplashAd also serves as the
 * bidding handle, and wrapAdInfo packs the ad, AdInfo and listeners into a RewardAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.octopus.ad.IBidding
import com.octopus.ad.SplashAd
import com.octopus.ad.SplashAdListener

import java.math.BigDecimal

import kotlin.jvm.JvmStatic

class ZYRewardSplashTaskResult(pos: Int, private val zyAd: SplashAd?, ad: AdInfo?,
                               private val zyAdListeners: List<SplashAdListener>?,
                               code: Int = 0, msg: String? = null) : ZYAbstractTaskResult(pos, ad, code, msg) {

    companion object {

        /**
         * Passes null for both the ad and the listeners, so isSuccess reports false.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
                ZYRewardSplashTaskResult(pos, null, ad, null, code, msg)

        @JvmStatic
        fun withSuccess(pos: Int, zyAd: SplashAd?,
                        ad: AdInfo?,
                        zyAdListeners: List<SplashAdListener>?) =
                ZYRewardSplashTaskResult(pos, zyAd, ad, zyAdListeners)

    }

    /**
     * Set by ZYRewardSplashTask right after a successful load, holding the SDK price divided by
     * 100.
     */
    var bidPrice: BigDecimal? = null

    /**
     * After the base update, copies bidPrice onto whatever this.ad now holds, so the price
     * survives the swap; nothing is written if either bidPrice or this.ad is null.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let { price ->
            this.ad?.bidPrice = price
        }

    }

    override fun isSuccess() = zyAd != null

    override fun wrapAdInfo(): Any = RewardAdInfo(zyAd, ad, zyAdListeners)

    override fun bidding(): IBidding? {
        return zyAd
    }

    override fun description(): String = "章鱼激励广告-启动页"

    override fun getAdSource() = ad?.adSource ?: -1
}
