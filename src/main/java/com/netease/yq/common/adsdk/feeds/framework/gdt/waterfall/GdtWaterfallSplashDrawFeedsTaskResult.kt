/*
 * Holds the outcome of the GDT splash draw-feed task. withError stores no ad data along with the
 * given code and message, while withSuccess keeps the loaded NativeUnifiedADData with code 0.
 * isSuccess depends only on whether that ad data is present, and wrapAdInfo packs the position,
 * the ad data and the AdInfo into a SplashAdInfo for the consumer.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt.waterfall

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 聚合开屏-drawfeeds优量汇task结果
 */
class GdtWaterfallSplashDrawFeedsTaskResult(
    pos: Int,
    private val gdtFeedsAd: NativeUnifiedADData?,
    ad: AdInfo?, code: Int = 0, msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
            GdtWaterfallSplashDrawFeedsTaskResult(
                pos,
                null,
                ad,
                code,
                msg
            )

        @JvmStatic
        fun withSuccess(pos: Int, gdtFeedsAd: NativeUnifiedADData?, ad: AdInfo?) =
            GdtWaterfallSplashDrawFeedsTaskResult(pos, gdtFeedsAd, ad)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return gdtFeedsAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, gdtFeedsAd, ad)
    }

}
