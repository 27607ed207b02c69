/*
 * Holds one task's outcome: the loaded NativeAd on success, or a code and message on failure.
 * Success is decided by whether the ad is present, not by the code.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.elravo.api.NativeAd

class HCTaskResult(
    pos: Int,
    private val hcNativeAd: NativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {

    /**
     * Packs the position, native ad and AdInfo into a FeedsAdInfo.
     */
    override fun wrapAdInfo(): Any =
        FeedsAdInfo(pos, hcNativeAd, ad)

    override fun isSuccess(): Boolean {
        // A non-null ad counts as success whatever code was passed.
        return hcNativeAd != null
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): HCTaskResult {
            return HCTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, hcNativeAd: NativeAd?, ad: AdInfo?): HCTaskResult {
            return HCTaskResult(pos, hcNativeAd, ad)
        }
    }
}
