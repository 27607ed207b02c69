/*
 * Carries the outcome of a Sigmob feed task. On success it holds the loaded WindNativeAdData and
 * its WindNativeUnifiedAd; on failure it holds a code and message. withError and withSuccess are
 * the two factory paths. wrapAdInfo packs position, ad data, unified ad and AdInfo into a
 * FeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.sigmob

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.sigmob.windad.natives.WindNativeAdData
import com.sigmob.windad.natives.WindNativeUnifiedAd
import kotlin.jvm.JvmStatic

class SigmobTaskResult(pos: Int, private val windNativeAdData: WindNativeAdData?, val windNativeUnifiedAd: WindNativeUnifiedAd?,
                       ad: AdInfo?, code: Int = 0, msg: String? = null)
    : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) = SigmobTaskResult(pos, null, null, ad, code, msg)

        @JvmStatic
        fun withSuccess(pos: Int, windNativeAdData: WindNativeAdData?, windNativeUnifiedAd: WindNativeUnifiedAd?, ad: AdInfo?) = SigmobTaskResult(pos, windNativeAdData, windNativeUnifiedAd, ad)
    }

    /**
     * Success depends only on ad data being present, so withSuccess given null data still reads as
     * a failure.
     */
    override fun isSuccess() = windNativeAdData != null

    override fun wrapAdInfo(): Any = FeedsAdInfo(pos, windNativeAdData, windNativeUnifiedAd, ad)
    
    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }
}
