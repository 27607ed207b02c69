/*
 * Holds the outcome of a CsjBiddingInterstitialTask: either the loaded TTFullScreenVideoAd or an
 * error code and message, along with the position and AdInfo passed to TaskResult. Success depends
 * only on the ad object being non-null.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjBiddingInterstitialTaskResult(
        pos: Int,
        val csjInterstitialAd: TTFullScreenVideoAd?,
        ad: AdInfo?,
        code: Int = 0,
        msg: String? = null) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int,
                        csjInterstitialAd: TTFullScreenVideoAd?,
                        ad: AdInfo?): CsjBiddingInterstitialTaskResult =
                CsjBiddingInterstitialTaskResult(pos, csjInterstitialAd, ad)

        @JvmStatic
        fun withError(pos: Int,
                      ad: AdInfo?, code: Int, msg: String?): CsjBiddingInterstitialTaskResult {
            // Because the ad object is null here, isSuccess is false whatever the code is.
            return CsjBiddingInterstitialTaskResult(pos, null, ad, code, msg)
        }
    }

    override fun isSuccess(): Boolean {
        return csjInterstitialAd != null
    }

    /**
     * On an error result this wraps a null ad together with the AdInfo.
     */
    override fun wrapAdInfo(): Any {
        return RewardAdInfo(csjInterstitialAd, this.ad)
    }

    override fun getAdSource(): Int = this.ad?.adSource ?: -1
}
