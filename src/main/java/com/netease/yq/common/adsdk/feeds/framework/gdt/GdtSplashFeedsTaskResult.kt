/*
 * Wraps the outcome of one GDT native unified ad request for a position. Success depends only on
 * whether ad data is present, and the companion factories build either form.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * GDT（广点通）开屏信息流任务结果。
 */
class GdtSplashFeedsTaskResult(
        pos: Int,
        private val gdtFeedsAd: NativeUnifiedADData?,
        ad: AdInfo?,
        code: Int = 0,
        msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, gdtFeedsAd, ad)
    }

    /**
     * Results built by withError pass null ad data, so they always report failure whatever their
     * code.
     */
    override fun isSuccess(): Boolean = gdtFeedsAd != null

    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, gdtFeedsAd: NativeUnifiedADData?, ad: AdInfo?): GdtSplashFeedsTaskResult =
                GdtSplashFeedsTaskResult(pos, gdtFeedsAd, ad)

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtSplashFeedsTaskResult =
                GdtSplashFeedsTaskResult(pos, null, ad, code, msg)
    }
}
