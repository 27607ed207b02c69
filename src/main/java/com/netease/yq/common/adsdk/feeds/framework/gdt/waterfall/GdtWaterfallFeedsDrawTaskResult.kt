/*
 * Holds the outcome of one NativeUnifiedADData load: either the loaded ad object or an error code
 * and message, together with the position and AdInfo. The companion factories build one case or
 * the other. isSuccess depends only on whether an ad object is present, and wrapAdInfo packs the
 * position, ad object and AdInfo into a FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtWaterfallFeedsDrawTaskResult(
        pos: Int,
        private val gdtFeedsDrawAd: NativeUnifiedADData?,
        ad: AdInfo?,
        code: Int = 0,
        msg: String? = null) :
        TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtWaterfallFeedsDrawTaskResult {
            // Passes a null ad object, so every result built here reports isSuccess false.
            return GdtWaterfallFeedsDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtFeedsDrawAd: NativeUnifiedADData?, ad: AdInfo?): GdtWaterfallFeedsDrawTaskResult {
            // Code stays 0 and msg null; passing a null gdtFeedsDrawAd still gives a failed
            // result.
            return GdtWaterfallFeedsDrawTaskResult(pos, gdtFeedsDrawAd, ad)
        }
    }


    override fun wrapAdInfo(): FeedsAdInfo = FeedsAdInfo(pos, gdtFeedsDrawAd, ad)

    override fun getAdSource(): Int {
        // Falls back to -1 when no AdInfo was given.
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return gdtFeedsDrawAd != null
    }
}
