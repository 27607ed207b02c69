/*
 * Carries a GdtTask outcome: the SDK ad data when a load succeeds, plus the position, AdInfo, code
 * and message kept by TaskResult. The factories fix gdtAd to null for errors.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

class GdtTaskResult(
    pos: Int,
    private val gdtAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(
    pos,
    ad,
    code,
    msg
) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtTaskResult {
            return GdtTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, gdtAd: NativeUnifiedADData?, ad: AdInfo?): GdtTaskResult {
            return GdtTaskResult(pos, gdtAd, ad)
        }
    }

    /**
     * Success depends only on gdtAd and never on code: withError and onNoAD pass null, while
     * withSuccess leaves code at 0.
     */
    override fun isSuccess(): Boolean {
        return gdtAd != null
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun wrapAdInfo(): FeedsAdInfo {
        return FeedsAdInfo(pos, gdtAd, ad)
    }
}
