/*
 * Holds the outcome of a CSJ bidding splash load. Success means only that a splash ad object is
 * present, so every `withError` result, which passes a null ad, reports failure. `wrapAdInfo`
 * bundles the position, the splash ad and the bid info into a `SplashAdInfo`.
 */
package com.netease.yq.common.adsdk.feeds.framework.csjBidding

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjBiddingSplashTaskResult(
    pos: Int,
    private val csjAd: CSJSplashAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, csjAd, ad)
    }

    override fun isSuccess(): Boolean {
        return csjAd != null
    }

    override fun getAdSource(): Int {
        // Returns -1 when no `AdInfo` was given.
        return ad?.adSource ?: -1
    }

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjBiddingSplashTaskResult {
            return CsjBiddingSplashTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: CSJSplashAd?, ad: AdInfo?): CsjBiddingSplashTaskResult {
            return CsjBiddingSplashTaskResult(pos, csjAd, ad)
        }
    }
}
