/*
 * Carries the outcome of one BeiZi interstitial load: on success, the ad object and its relay
 * listeners; on failure, a code and message. The factories fill only one side, and isSuccess and
 * wrapAdInfo read the ad object.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

import org.json.JSONObject

class BZInterstitialTaskResult(
    pos: Int,
    private val bzInterstitialAd: InterstitialAd?,
    private val bzInterstitialAdListeners: List<InterstitialAdListener>?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * Wraps the ad, listeners and AdInfo in a RewardAdInfo and calls initAgain with extra, which
     * is null for results built by withError.
     */
    override fun wrapAdInfo(): Any {
        return RewardAdInfo(bzInterstitialAd, bzInterstitialAdListeners, ad).apply {
            initAgain(extra)
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Success depends only on the ad object, not on code; withError always stores null, and
     * withSuccess given a null ad also reports failure.
     */
    override fun isSuccess(): Boolean {
        return bzInterstitialAd != null
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): BZInterstitialTaskResult {
            // Ad and listeners are null and extra keeps its null default.
            return BZInterstitialTaskResult(pos, null, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            bzInterstitialAd: InterstitialAd?,
            bzInterstitialAdListeners: List<InterstitialAdListener>?,
            ad: AdInfo?,
            extra: JSONObject?
        ): BZInterstitialTaskResult {
            // code stays 0 and msg stays null by default.
            return BZInterstitialTaskResult(pos, bzInterstitialAd, bzInterstitialAdListeners, ad, extra = extra)
        }
    }
}
