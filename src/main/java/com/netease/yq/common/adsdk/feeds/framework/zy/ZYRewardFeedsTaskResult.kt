/*
 * Holds the outcome of a ZYRewardFeedsTask. withError leaves zyAd null, so isSuccess is false.
 * withSuccess carries the SDK response, its NativeAd loader and the extra JSON. wrapAdInfo turns
 * these into a RewardAdInfo, and bidding exposes the loader as IBidding.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.octopus.ad.IBidding
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdResponse
import org.json.JSONObject

class ZYRewardFeedsTaskResult(
    pos: Int,
    ad: AdInfo?,
    val zyAd: NativeAdResponse? = null,
    val adLoader: NativeAd? = null,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) : ZYAbstractTaskResult(pos, ad, code, msg) {
    /**
     * initAgain(extra) runs before initZyAdLoader(adLoader). run then returns the configured
     * RewardAdInfo itself rather than the result of either call.
     */
    override fun wrapAdInfo(): Any = RewardAdInfo(zyAd, ad).run {
        initAgain(extra)
        initZyAdLoader(adLoader)
        this
    }

    override fun bidding(): IBidding? {
        return adLoader
    }

    override fun description(): String = "章鱼激励广告-信息流"

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * Success depends only on the presence of an SDK response, not on code or msg.
     */
    override fun isSuccess(): Boolean = null != zyAd


    companion object {
        @JvmStatic
        fun withError(
            pos: Int, ad: AdInfo?, code: Int, msg: String?
        ): ZYRewardFeedsTaskResult =
            ZYRewardFeedsTaskResult(pos, ad, code = code, msg = msg)

        @JvmStatic
        fun withSuccess(
            pos: Int,
            zyAd: NativeAdResponse?,
            adLoader: NativeAd?,
            ad: AdInfo?,
            extra: JSONObject?
        ): ZYRewardFeedsTaskResult =
            ZYRewardFeedsTaskResult(pos, ad, zyAd, adLoader, extra = extra)
    }
}
