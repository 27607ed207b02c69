/*
 * Holds the outcome of a Kuaishou interstitial load, either a loaded ad with its extra JSON or an
 * error code and message. Success is decided only by whether an ad is present, and wrapAdInfo
 * packages that ad and its AdInfo for callers.
 */
package com.netease.yq.common.adsdk.feeds.framework.kuaishou

import com.kwad.sdk.api.KsInterstitialAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import org.json.JSONObject

class KSInterstitialTaskResult(
    pos: Int, private val ksInterstitialAd: KsInterstitialAd?, ad: AdInfo?,
    code: Int = 0, msg: String? = null,
    private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): KSInterstitialTaskResult {
            // Passes no ad, so isSuccess is false for every result built here.
            return KSInterstitialTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, ksInterstitialAd: KsInterstitialAd?,
            ad: AdInfo?, extra: JSONObject?
        ): KSInterstitialTaskResult {
            // Code stays 0 and the message stays null, the constructor defaults.
            return KSInterstitialTaskResult(pos, ksInterstitialAd, ad, extra = extra)
        }
    }

    override fun wrapAdInfo(): Any {
        val adWrap = RewardAdInfo(ksInterstitialAd, ad)
        // Error results carry a null extra here, since only withSuccess supplies one.
        adWrap.initAgain(extra)
        return adWrap
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    /**
     * The code field plays no part; an ad being present is all that counts.
     */
    override fun isSuccess(): Boolean = ksInterstitialAd != null
}
