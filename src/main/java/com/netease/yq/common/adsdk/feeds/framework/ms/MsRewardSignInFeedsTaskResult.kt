/*
 * Holds the outcome of one Meishu recycler-ad load for a sign-in reward feed slot. Success depends
 * only on whether the ad object is present. withError stores a null ad together with an error code
 * and message. On success, wrapAdInfo packages the position, the SDK ad and the AdInfo into a
 * RewardFeedsAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo

import kotlin.jvm.JvmStatic

class MsRewardSignInFeedsTaskResult(
    pos: Int,
    private val msAd: RecyclerAdData?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : MSAbstractTaskResult(pos, ad, code, msg) {

    override fun bidding(): ISBidding? {
        // The loaded ad object itself is returned as the bidding handle, so it is null for error
        // results.
        return msAd
    }

    override fun getAdSource(): Int {
        // -1 marks a result that carries no AdInfo.
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return msAd != null
    }

    override fun wrapAdInfo(): Any {
        return RewardFeedsAdInfo(pos, msAd, ad)
    }

    override fun description(): String {
        return "美数签到信息流广告"
    }

    companion object {

        @JvmStatic
        fun withSuccess(pos: Int, msAd: RecyclerAdData?, ad: AdInfo?): MsRewardSignInFeedsTaskResult =
            MsRewardSignInFeedsTaskResult(pos, msAd, ad)

        /**
         * Passes a null ad, so isSuccess is false and bidding returns null.
         */
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MsRewardSignInFeedsTaskResult =
            MsRewardSignInFeedsTaskResult(pos, null, ad, code, msg)
    }
}
