/*
 * Holds the result of loading a Kuaishou native ad shown as a splash at position pos. It pairs the
 * SDK ad and its listener list with the AdInfo, or carries an error code and message when loading
 * failed. withError leaves both SDK fields null, and withSuccess keeps the default code 0 and a
 * null message. wrapAdInfo hands all of it to SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

/**
 * 快手-开屏广告为信息流广告.
 *
 * @property ksNativeAd KsNativeAd?
 * @property ksNativeAdListeners List<KsLoadManager.NativeAdListener>?
 */
class KSSplashFeedsTaskResult(
    pos: Int,
    private val ksNativeAd: KsNativeAd?,
    ad: AdInfo?,
    private val ksNativeAdListeners: MutableList<KsLoadManager.NativeAdListener>?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    var bidPrice: BigDecimal? = null
    /**
     * After the base update, a non-null bidPrice is written onto whatever ad holds, so the price
     * from loading carries over to the AdInfo now in use.
     */
    override fun updateAd(newAd: AdInfo?) {
        super.updateAd(newAd)
        bidPrice?.apply {
            ad?.bidPrice = this
        }
    }

    override fun getAdSource() = ad?.adSource ?: -1
    /**
     * Only the SDK ad decides success, so a withSuccess call given a null ad still reports
     * failure.
     */
    override fun isSuccess() = ksNativeAd != null
    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, ksNativeAd, ad, ksNativeAdListeners)
    }

    companion object {
        @JvmStatic
        fun withError(
            pos: Int, ad: AdInfo?, code: Int, msg: String?
        ): KSSplashFeedsTaskResult {
            return KSSplashFeedsTaskResult(
                pos, null, ad, null, code, msg
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            ksNativeAd: KsNativeAd?,
            ad: AdInfo?,
            ksNativeAdListeners: MutableList<KsLoadManager.NativeAdListener>?
        ): KSSplashFeedsTaskResult {
            return KSSplashFeedsTaskResult(
                pos, ksNativeAd, ad, ksNativeAdListeners
            )
        }
    }
}
