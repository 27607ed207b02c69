/*
 * Holds the outcome of an interstitial load: error results keep only position, ad info, code and
 * message, while success results also keep the SDK ad object, its listener list and extra JSON.
 * Success is judged by the ad object alone, and wrapAdInfo packs the three objects into a
 * RewardAdInfo initialized with extra.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.octopus.ad.InterstitialAd
import com.octopus.ad.InterstitialAdListener
import org.json.JSONObject

class ZYInterstitialTaskResult(
    pos: Int,
    private val zyInterstitialAd: InterstitialAd?,
    private val zyInterstitialAdListeners: List<InterstitialAdListener>?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): ZYInterstitialTaskResult {
            return ZYInterstitialTaskResult(
                pos,
                null,
                null,
                ad,
                code,
                msg
            )
        }

        /**
         * The code defaults to 0 here.
         */
        @JvmStatic
        fun withSuccess(
            pos: Int,
            zyInterstitialAd: InterstitialAd?,
            zyInterstitialAdListeners: List<InterstitialAdListener>?,
            ad: AdInfo?, extra: JSONObject?): ZYInterstitialTaskResult {
            return ZYInterstitialTaskResult(
                pos,
                zyInterstitialAd,
                zyInterstitialAdListeners,
                ad,
                extra = extra
            )
        }
    }

    /**
     * Ignores code; a withSuccess result built with a null ad object still counts as failed.
     */
    override fun isSuccess(): Boolean {
        return zyInterstitialAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(zyInterstitialAd, zyInterstitialAdListeners, ad).apply {
            initAgain(extra)
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1
}
