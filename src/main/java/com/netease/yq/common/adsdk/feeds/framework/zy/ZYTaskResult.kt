/*
 * Wraps the outcome of a native feed request. It holds the NativeAdResponse, the NativeAd loader
 * that produced it and the AdInfo, or else an error code and message. Success means the response
 * is non-null, while the loader, not the response, is the bidding handle. wrapAdInfo builds a
 * FeedsAdInfo and attaches the loader to it.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.octopus.ad.IBidding
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdResponse

class ZYTaskResult(
    pos: Int,
    ad: AdInfo?,
    val zyAd: NativeAdResponse?,
    val adLoader: NativeAd?,
    code: Int = 0,
    msg: String? = null
) : ZYAbstractTaskResult(pos, ad, code, msg) {

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): ZYTaskResult {
            // Both the response and the loader are null, so isSuccess and bidding give false and
            // null.
            return ZYTaskResult(pos, ad, null, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, zyAd: NativeAdResponse?, adLoader: NativeAd?, ad: AdInfo?): ZYTaskResult {
            return ZYTaskResult(pos, ad, zyAd, adLoader)
        }

    }

    override fun wrapAdInfo(): Any {
        // initZyAdLoader runs on the new FeedsAdInfo, even when adLoader is null.
        return FeedsAdInfo(pos, zyAd, ad).apply { initZyAdLoader(adLoader) }
    }

    override fun bidding(): IBidding? {
        // Returns the loader, which can be null even when zyAd is set.
        return adLoader
    }

    override fun description(): String {
        return "章鱼信息流广告"
    }

    override fun getAdSource(): Int {
        return ad?.getAdSource() ?: -1
    }

    override fun isSuccess(): Boolean {
        return zyAd != null
    }

}
