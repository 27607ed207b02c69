/*
 * Holds the outcome of a CSJ splash load as a TaskResult. isSuccess depends only on whether a
 * CSJSplashAd is held, and wrapAdInfo hands the position, that ad and the AdInfo to SplashAdInfo,
 * with a null ad on failures.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjSplashTaskResult(
    pos: Int,
    private val csjAd: CSJSplashAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjSplashTaskResult {
            // Error results never hold an ad, so isSuccess is false for any code.
            return CsjSplashTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjAd: CSJSplashAd?, ad: AdInfo?): CsjSplashTaskResult {
            // code and msg default to 0 and null; a null ad still gives a failed result.
            return CsjSplashTaskResult(pos, csjAd, ad)
        }
    }

    override fun getAdSource(): Int {
        return ad?.getAdSource() ?: -1
    }

    override fun isSuccess(): Boolean {
        return csjAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, csjAd, ad)
    }
}
