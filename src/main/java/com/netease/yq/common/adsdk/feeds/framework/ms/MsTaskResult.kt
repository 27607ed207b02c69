/*
 * Holds the outcome of one Meishu feed request. Whether it succeeded depends only on whether it
 * holds a RecyclerAdData, which is also returned as the bidding handle and wrapped with pos and ad
 * into a FeedsAdInfo. The code and message passed to the parent describe failures.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.FeedsAdInfo

class MsTaskResult(
    pos: Int, private val msAd: RecyclerAdData?, ad: AdInfo?, code: Int = 0,
    msg: String? = null
) : MSAbstractTaskResult(pos, ad, code, msg) {
    /**
     * The code is not consulted, so withSuccess given a null ad still reports failure.
     */
    override fun isSuccess(): Boolean {
        return msAd != null
    }

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, msAd, ad)
    }

    override fun getAdSource() = ad?.adSource ?: -1

    /**
     * Returns the loaded ad itself, so this is null for every failed result.
     */
    override fun bidding(): ISBidding? {
        return msAd
    }

    override fun description(): String {
        return "美数信息流广告"
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MsTaskResult {
            return MsTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, msAd: RecyclerAdData?, ad: AdInfo?): MsTaskResult {
            return MsTaskResult(pos, msAd, ad)
        }
    }
}
