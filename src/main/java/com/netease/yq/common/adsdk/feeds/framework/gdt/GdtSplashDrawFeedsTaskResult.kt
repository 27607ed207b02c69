/*
 * Wraps one NativeUnifiedADData outcome for the task framework, with success judged solely by
 * whether ad data is present. withError always stores null data with the given code and message,
 * while withSuccess stores the data with code 0 and no message, and wrapAdInfo packs position,
 * data and AdInfo into a SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtSplashDrawFeedsTaskResult(
    pos: Int,
    private val gdtFeedsAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(
    pos,
    ad,
    code,
    msg
) {
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * The code is not consulted: a withError result is never a success, and a withSuccess result
     * given null data is not one either.
     */
    override fun isSuccess(): Boolean {
        return gdtFeedsAd != null
    }

    /**
     * Also called for failed results, in which case the SplashAdInfo carries null ad data.
     */
    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, gdtFeedsAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(
            pos: Int,
            ad: AdInfo?,
            code: Int,
            msg: String?
        ): GdtSplashDrawFeedsTaskResult {
            // Null data here is what makes isSuccess report failure.
            return GdtSplashDrawFeedsTaskResult(
                pos,
                null,
                ad,
                code,
                msg
            )
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtFeedsAd: NativeUnifiedADData?,
            ad: AdInfo?
        ): GdtSplashDrawFeedsTaskResult {
            return GdtSplashDrawFeedsTaskResult(pos, gdtFeedsAd, ad)
        }
    }
}
