/*
 * Carries the outcome of a Meishu interstitial load. A result counts as a success only when an
 * InterstitialAd is present, and that same object is exposed for bidding. wrapAdInfo packages the
 * ad, its loader and AdInfo into a RewardAdInfo and applies the extra JSON through initAgain.
 * Results from withError hold no ad, loader or extra.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.interstitial.InterstitialAd
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class MSInterstitialTaskResult(pos: Int,
                               private val msInterstitialAd: InterstitialAd?,
                               private val interstitialAdLoader: InterstitialAdLoader?,
                               ad: AdInfo?,
                               code: Int = 0,
                               msg: String? = null,
                               private val extra: JSONObject? = null
): MSAbstractTaskResult(pos, ad, code, msg) {
    override fun isSuccess() = msInterstitialAd != null

    override fun description() = "美数激励广告-插屏"

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun wrapAdInfo(): Any {
        // Does not check isSuccess, so on an error result it wraps a null ad and loader and passes
        // a null extra to initAgain.
        return RewardAdInfo(msInterstitialAd, interstitialAdLoader, this.ad).apply { initAgain(extra) }
    }

    /**
     * The InterstitialAd itself serves as the bidding object. It is null for error results.
     */
    override fun bidding(): ISBidding? = this.msInterstitialAd

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MSInterstitialTaskResult {
            return MSInterstitialTaskResult(pos = pos, ad = ad, msInterstitialAd = null, interstitialAdLoader = null, code = code, msg = msg, extra = null)
        }

        @JvmStatic
        fun withSuccess(pos: Int, msInterstitialAd: InterstitialAd?, interstitialAdLoader: InterstitialAdLoader?, ad: AdInfo?, extra: JSONObject?): MSInterstitialTaskResult {
            return MSInterstitialTaskResult(pos = pos, msInterstitialAd = msInterstitialAd, interstitialAdLoader = interstitialAdLoader, ad = ad, extra = extra)
        }
    }
}
