/*
 * Holds the outcome of a GdtFeedsDrawTask. Success depends only on whether a NativeUnifiedADData
 * is held, not on code. withError stores a null ad together with its code and message. withSuccess
 * stores the ad and relies on the defaults, code 0 and a null message. wrapAdInfo bundles
 * position, SDK ad and ad info into a FeedsAdInfo for the feed.
 */
package com.netease.yq.common.adsdk.feeds.framework.gdt

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.qq.e.ads.nativ.NativeUnifiedADData

internal class GdtFeedsDrawTaskResult(
    pos: Int,
    private val gdtFeedsDrawAd: NativeUnifiedADData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * A withSuccess call given a null ad would still count as a failure here, despite its code of
     * 0.
     */
    override fun isSuccess(): Boolean {
        return gdtFeedsDrawAd != null
    }

    override fun wrapAdInfo(): FeedsAdInfo {
        return FeedsAdInfo(pos, gdtFeedsDrawAd, ad)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): GdtFeedsDrawTaskResult {
            return GdtFeedsDrawTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            gdtFeedsDrawAd: NativeUnifiedADData?,
            ad: AdInfo?
        ): GdtFeedsDrawTaskResult {
            return GdtFeedsDrawTaskResult(pos, gdtFeedsDrawAd, ad)
        }
    }
}
