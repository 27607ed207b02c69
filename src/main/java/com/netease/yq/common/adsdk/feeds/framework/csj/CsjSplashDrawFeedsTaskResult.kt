/*
 * Wraps the outcome of a draw-feed splash load as a TaskResult. Success depends only on whether a
 * TTDrawFeedAd is held, and wrapAdInfo bundles the position, that ad and the AdInfo into a
 * SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.csj

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class CsjSplashDrawFeedsTaskResult(
    pos: Int,
    private val csjDrawFeedsAd: TTDrawFeedAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): CsjSplashDrawFeedsTaskResult {
            // Passing null for the ad makes every error result report isSuccess false, whatever
            // code is given.
            return CsjSplashDrawFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, csjDrawFeedsAd: TTDrawFeedAd?, ad: AdInfo?): CsjSplashDrawFeedsTaskResult {
            return CsjSplashDrawFeedsTaskResult(pos, csjDrawFeedsAd, ad)
        }
    }

    override fun getAdSource(): Int {
        // Returns -1 when no AdInfo was supplied.
        return ad?.getAdSource() ?: -1
    }

    override fun isSuccess(): Boolean {
        return csjDrawFeedsAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, csjDrawFeedsAd, ad)
    }
}
