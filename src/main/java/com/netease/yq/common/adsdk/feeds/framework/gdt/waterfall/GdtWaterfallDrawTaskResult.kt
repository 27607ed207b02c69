/*
 * Carries the outcome of a GDT waterfall draw task: the loaded SDK ad on success, or a code and
 * message on failure. Success depends only on whether the SDK ad is present, and wrapAdInfo
 * packages the AdInfo and the SDK ad into a UnityAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.UnityAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtWaterfallDrawTaskResult(pos: Int,
                                 private val gdtAd: NativeUnifiedADData?,
                                 ad: AdInfo?,
                                 code: Int = 0,
                                 msg: String? = null) : TaskResult(pos, ad, code, msg) {
    override fun getAdSource(): Int = ad?.adSource ?: -1
    /**
     * withSuccess given a null gdtAd still produces a failed result, with code 0.
     */
    override fun isSuccess(): Boolean = gdtAd != null
    override fun wrapAdInfo(): UnityAdInfo = UnityAdInfo(ad, null, gdtAd)

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallDrawTaskResult {
            return GdtWaterfallDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: NativeUnifiedADData?, ad: AdInfo?): GdtWaterfallDrawTaskResult {
            return GdtWaterfallDrawTaskResult(pos, gdtAd, ad)
        }
    }

}
