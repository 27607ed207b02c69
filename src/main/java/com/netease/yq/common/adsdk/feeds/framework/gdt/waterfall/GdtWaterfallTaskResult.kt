/*
 * Holds the outcome of one GDT waterfall request: the slot position, the AdInfo, the loaded GDT ad
 * if any, and an error code and message. isSuccess depends only on gdtAd being non-null, so the
 * code is ignored. withError and withSuccess build the two cases, and wrapAdInfo packages the
 * position and both ads into a FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtWaterfallTaskResult(
    pos: Int,
    private val gdtAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * Returns -1 when ad is null, the same fallback the task uses.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    override fun isSuccess() = gdtAd != null

    override fun wrapAdInfo(): FeedsAdInfo {
        return FeedsAdInfo(pos, gdtAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ) = GdtWaterfallTaskResult(pos, null, ad, code, msg)

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtAd: NativeUnifiedADData?,
            ad: AdInfo?
        ) = GdtWaterfallTaskResult(pos, gdtAd, ad)
    }
}
