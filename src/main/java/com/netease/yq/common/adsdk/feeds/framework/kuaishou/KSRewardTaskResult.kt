/*
 * Carries one reward-ad load outcome from KSRewardTask. It is either a failure built by withError
 * with a code and message, or a success built by withSuccess that holds the SDK ad, with bidPrice
 * set afterwards by the caller.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsRewardVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import java.math.BigDecimal

class KSRewardTaskResult(
    pos: Int,
    private val ksRewardVideoAd: KsRewardVideoAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int,
                      ad: AdInfo?,
                      code: Int,
                      msg: String?): KSRewardTaskResult {
            return KSRewardTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int,
                        ksRewardVideoAd: KsRewardVideoAd?,
                        ad: AdInfo?): KSRewardTaskResult {
            return KSRewardTaskResult(pos, ksRewardVideoAd, ad)
        }
    }

    var bidPrice: BigDecimal? = null

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * bidPrice is applied after the base update, so it lands on the ad the result holds
     * afterwards; when bidPrice is null, the ad's price is left alone.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let { this.ad?.bidPrice = it }
    }

    /**
     * Success depends only on the SDK ad being present, so a withError result is never successful,
     * whatever its code.
     */
    override fun isSuccess(): Boolean {
        return this.ksRewardVideoAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(ksRewardVideoAd, ad)
    }

}
