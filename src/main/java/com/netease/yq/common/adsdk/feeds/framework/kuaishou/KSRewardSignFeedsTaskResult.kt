/*
 * Carries the outcome of one Kuaishou native feed load, either a loaded ad with its listeners or
 * an error code and message. The factory methods set up the two cases. isSuccess tells them apart
 * only by whether an ad is present. On success, wrapAdInfo packages the ad, the AdInfo and the
 * listeners for display.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

class KSRewardSignFeedsTaskResult : TaskResult {

    /**
     * Set by the task after withSuccess, then copied onto the AdInfo by updateAd.
     */
    var bidPrice:BigDecimal? = null

    private val ksNativeAd: KsNativeAd?

    private val ksNativeAdListeners:List<KsLoadManager.NativeAdListener>?

    constructor(pos: Int, ksNativeAd: KsNativeAd?, ad: AdInfo?, ksNativeAdListeners:List<KsLoadManager.NativeAdListener>?, code: Int = 0, msg: String? = null):super(pos, ad, code, msg) {
        this.ksNativeAd = ksNativeAd
        this.ksNativeAdListeners = ksNativeAdListeners
    }

    /**
     * Runs super first so the new ad is stored, then writes bidPrice onto it if the price is set.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let { this.ad?.bidPrice = it }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Error results always pass a null ad, so they never count as success whatever their code.
     */
    override fun isSuccess(): Boolean {
        return ksNativeAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardFeedsAdInfo(pos, ksNativeAd, ad, ksNativeAdListeners)
    }

    companion object {

        /**
         * Builds a result with no ad and no listeners.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): KSRewardSignFeedsTaskResult {
            return KSRewardSignFeedsTaskResult(pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, ksNativeAd: KsNativeAd?, ad: AdInfo?, ksNativeAdListeners:List<KsLoadManager.NativeAdListener>?): KSRewardSignFeedsTaskResult {
            return KSRewardSignFeedsTaskResult(pos, ksNativeAd, ad,ksNativeAdListeners)
        }

    }

}
