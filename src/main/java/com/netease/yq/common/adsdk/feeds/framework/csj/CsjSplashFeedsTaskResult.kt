/*
 * Carries the outcome of a CSJ feed-ad splash load as a TaskResult. isSuccess is true only when a
 * TTFeedAd is held, and wrapAdInfo packs the position, that feed ad and the AdInfo into a
 * SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjSplashFeedsTaskResult(
    pos: Int,
    private val csjFeedsAd: TTFeedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjSplashFeedsTaskResult {
            // Error results never hold an ad, so isSuccess is false for any code.
            return CsjSplashFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjFeedsAd: TTFeedAd?, ad: AdInfo?): CsjSplashFeedsTaskResult {
            // code and msg take their defaults, 0 and null. Passing a null feed ad here still
            // yields a failed result.
            return CsjSplashFeedsTaskResult(pos, csjFeedsAd, ad)
        }
    }

    override fun getAdSource(): Int {
        return ad?.getAdSource() ?: -1
    }

    override fun isSuccess(): Boolean {
        return csjFeedsAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, csjFeedsAd, ad)
    }
}
