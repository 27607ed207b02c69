/*
 * Holds the outcome of one Meishu feed-ad task: a success carries the RecyclerAdData, a failure
 * carries only a code and message. isSuccess depends only on whether msAd is non-null, not on the
 * code.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import org.json.JSONObject

class MSRewardFeedsTaskResult(pos: Int, private val msAd: RecyclerAdData?,
                              ad: AdInfo?, code: Int = 0, msg: String? = null,
                              private val extra: JSONObject? = null) :
    MSAbstractTaskResult(pos, ad, code, msg) {

    override fun description(): String {
        return "美数激励广告-信息流"
    }

    override fun wrapAdInfo(): Any {
        // The ad data, possibly null, and the AdInfo are wrapped, and then extra is applied
        // through initAgain.
        return RewardAdInfo(this.msAd, ad).apply {
            initAgain(extra)
        }
    }

    override fun bidding(): ISBidding? {
        // The ad data itself serves as the bidding handle, so error results return null.
        return msAd
    }

    override fun getAdSource(): Int
         = this.ad?.adSource ?: -1

    override fun isSuccess(): Boolean
         = msAd != null

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MSRewardFeedsTaskResult {
            return MSRewardFeedsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int, msAd: RecyclerAdData?, ad: AdInfo?, extra: JSONObject?): MSRewardFeedsTaskResult {
            // code and msg keep their defaults, 0 and null.
            return MSRewardFeedsTaskResult(pos, msAd, ad, extra = extra)
        }
    }
}
