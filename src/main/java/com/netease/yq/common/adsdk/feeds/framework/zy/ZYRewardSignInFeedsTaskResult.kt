/*
 * Carries the result of one Octopus native feed ad load for a reward sign-in slot. On success it
 * holds a NativeAdResponse and its NativeAd loader; on failure it holds an error code and message.
 * Success is judged only by whether the response is present, and the loader also serves as the
 * bidding handle.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.octopus.ad.IBidding
import com.octopus.ad.NativeAd
import com.octopus.ad.NativeAdResponse

import kotlin.jvm.JvmStatic

class ZYRewardSignInFeedsTaskResult(pos: Int, ad: AdInfo?,
                                    val zyAd: NativeAdResponse? = null,
                                    val adLoader: NativeAd? = null,
                                    code: Int = 0, msg: String? = null) :
        ZYAbstractTaskResult(pos, ad, code, msg) {

    companion object{

        /**
         * Leaves zyAd and adLoader null, so isSuccess reports false.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
                ZYRewardSignInFeedsTaskResult(pos, ad, code = code, msg = msg)

        @JvmStatic
        fun withSuccess(pos: Int, zyAd: NativeAdResponse?,
                        adLoader: NativeAd?,
                        ad: AdInfo?) =
                ZYRewardSignInFeedsTaskResult(pos, ad, zyAd, adLoader)
    }

    override fun isSuccess() = zyAd != null

    /**
     * Wraps the response and the original AdInfo, then gives the wrapper the loader so it can
     * reach it later.
     */
    override fun wrapAdInfo(): Any = RewardFeedsAdInfo(pos, zyAd, ad).also { wrapper ->
        wrapper.initZyAdLoader(adLoader)
    }

    override fun bidding(): IBidding? {
        return adLoader
    }

    override fun description(): String = "章鱼激励签到广告-信息流"

    /**
     * Falls back to -1 when there is no AdInfo.
     */
    override fun getAdSource() = ad?.adSource ?: -1
}
