/*
 * Holds the result of one HCRewardFeedsTask for a position: either a loaded NativeAd with its
 * AdInfo and extra JSON, or an error code and message. Success depends only on whether a NativeAd
 * is held.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.elravo.api.NativeAd

import org.json.JSONObject

class HCRewardFeedsTaskResult constructor(
    pos: Int,
    private val hcNativeAd: NativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) :
    TaskResult(pos, ad, code, msg) {

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): HCRewardFeedsTaskResult {
            // Error results never hold a NativeAd, so isSuccess is false for them, and extra stays
            // null.
            return HCRewardFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            hcNativeAd: NativeAd?,
            ad: AdInfo?,
            extra: JSONObject?
        ): HCRewardFeedsTaskResult {
            return HCRewardFeedsTaskResult(pos, hcNativeAd, ad, extra = extra)
        }
    }

    /**
     * A withSuccess call given a null NativeAd also reports failure.
     */
    override fun isSuccess(): Boolean = hcNativeAd != null

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(hcNativeAd, ad).apply {
            // extra is passed to initAgain after wrapping. It can be null.
            initAgain(extra)
        }
    }

    override fun getAdSource(): Int = ad?.adSource ?: -1
}
