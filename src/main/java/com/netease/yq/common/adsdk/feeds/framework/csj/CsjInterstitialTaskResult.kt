/*
 * Wraps the result of one full-screen video ad load for a feed position, so the task framework can
 * read success, source and payload the same way for every ad type. Success depends only on whether
 * an ad object is present, not on the code. The two factories produce either the ad with code 0,
 * or a null ad with the caller's code and message.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjInterstitialTaskResult(pos: Int,
                                          val csjInterstitialAd: TTFullScreenVideoAd?,
                                          ad: AdInfo?,
                                          code: Int = 0,
                                          msg: String? = null) : TaskResult(pos, ad, code, msg) {
    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo is attached.
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return csjInterstitialAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(csjInterstitialAd, ad)
    }


    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, csjInterstitialAd: TTFullScreenVideoAd?, ad: AdInfo?): CsjInterstitialTaskResult {
            return CsjInterstitialTaskResult(
                pos,
                csjInterstitialAd,
                ad,
                0,
                null
            )
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjInterstitialTaskResult {
            return CsjInterstitialTaskResult(
                pos, null, ad, code, msg
            )
        }
    }
}
