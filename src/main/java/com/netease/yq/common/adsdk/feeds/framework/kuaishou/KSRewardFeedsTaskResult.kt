/*
 * Holds the outcome of KSRewardFeedsTask, built through withSuccess or withError: a loaded
 * KsNativeAd on success, or an error code and message on failure. Success depends only on whether
 * the native ad is present, and the bid price set by the task is reapplied whenever the AdInfo is
 * replaced.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsNativeAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal

class KSRewardFeedsTaskResult(
    pos: Int, private val ksNativeAd: KsNativeAd?, ad: AdInfo?, code: Int = 0, msg: String? =null
) : TaskResult(pos, ad, code, msg) {
    var bidPrice: BigDecimal? = null

    /**
     * After the parent swaps in the new AdInfo, the stored bidPrice is copied onto it so the
     * replacement keeps the loaded price; when bidPrice is null, as on error results, nothing is
     * copied.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if(bidPrice != null){
            this.ad?.setBidPrice(bidPrice!!)
        }
    }

    override fun getAdSource(): Int {
        return ad?.getAdSource() ?: -1
    }
    /**
     * The code field plays no part here: a withError result has no native ad, so it always fails.
     */
    override fun isSuccess(): Boolean {
        return ksNativeAd != null
    }

    /**
     * Pairs the native ad with its AdInfo for the consumer.
     */
    override fun wrapAdInfo(): Any {
        return RewardAdInfo(ksNativeAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?)
                = KSRewardFeedsTaskResult(pos, null, ad, code, msg)

        @JvmStatic
        fun withSuccess(pos: Int, ksNativeAd: KsNativeAd?, ad: AdInfo?)
                = KSRewardFeedsTaskResult(pos, ksNativeAd, ad)
    }
}
