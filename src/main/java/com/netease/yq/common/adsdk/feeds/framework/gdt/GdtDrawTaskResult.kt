/*
 * Holds the outcome of GdtDrawTask: the loaded native ad on success, or an error code and message
 * on failure. wrapAdInfo packs the ad into a UnityAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.UnityAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtDrawTaskResult(
        insertedPos: Int,
        private val gdtAd: NativeUnifiedADData?,
        ad: AdInfo?,
        code: Int = 0,
        msg: String? = null
) : TaskResult(insertedPos, ad, code, msg) {

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * Success depends only on whether a loaded ad is present, and code and msg are ignored, so
     * withSuccess called with a null ad gives a failed result with code 0.
     */
    override fun isSuccess(): Boolean {
        return gdtAd != null
    }

    override fun wrapAdInfo(): UnityAdInfo {
        return UnityAdInfo(ad, null, gdtAd)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtDrawTaskResult {
            return GdtDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: NativeUnifiedADData?, ad: AdInfo?): GdtDrawTaskResult{
            return GdtDrawTaskResult(pos, gdtAd, ad)
        }
    }
}
