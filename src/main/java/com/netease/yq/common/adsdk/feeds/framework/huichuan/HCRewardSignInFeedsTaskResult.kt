/*
 * Carries the outcome of an HC reward sign-in feed task: slot position, the loaded native ad if
 * any, the ad info, and an error code and message. withError builds a result with no native ad,
 * withSuccess one with code 0, and wrapAdInfo packages position, native ad and ad info into a
 * RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.elravo.api.NativeAd

import org.json.JSONObject

class HCRewardSignInFeedsTaskResult(
    pos: Int,
    private val hcNativeAd: NativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
    private val extra: JSONObject? = null
) : TaskResult(pos, ad, code, msg) {
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): HCRewardSignInFeedsTaskResult {
            return HCRewardSignInFeedsTaskResult(pos, null,
                ad, code, msg, null)
        }

        @JvmStatic
        fun withSuccess(pos: Int, hcNativeAd: NativeAd?,
                        ad: AdInfo?, extra: JSONObject?): HCRewardSignInFeedsTaskResult {
            return HCRewardSignInFeedsTaskResult(pos, hcNativeAd,
                ad, 0, null, extra)
        }
    }

    /**
     * Success depends only on a native ad being present, not on the code value.
     */
    override fun isSuccess() = hcNativeAd != null

    override fun getAdSource() = ad?.adSource ?: -1

    override fun wrapAdInfo(): Any = RewardFeedsAdInfo(pos, hcNativeAd, ad)

}
