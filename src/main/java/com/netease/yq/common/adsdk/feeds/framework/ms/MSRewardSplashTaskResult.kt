/*
 * Holds the outcome of a Meishu splash task: either a loaded splash ad or an error code and
 * message. Success depends only on whether an ad object is held, so every withError result is a
 * failure. The task sets bidPrice after construction, and updateAd copies it onto the ad info.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.ad.splash.ISplashAd
import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import java.math.BigDecimal

class MSRewardSplashTaskResult(
    pos: Int,
    private val msAd: ISplashAd<*>?, // 保持类型与实际加载的一致
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : MSAbstractTaskResult(pos, ad, code, msg) {

    // 出价
    var bidPrice: BigDecimal? = null

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): MSRewardSplashTaskResult {
            return MSRewardSplashTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, msAd: ISplashAd<*>?, ad: AdInfo?): MSRewardSplashTaskResult {
            return MSRewardSplashTaskResult(pos, msAd, ad)
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * A result built by withSuccess with a null ad still reports failure here.
     */
    override fun isSuccess(): Boolean {
        return msAd != null
    }

    /**
     * The splash ad itself is returned as the bidding object; for that to compile, ISplashAd has
     * to be an ISBidding.
     */
    override fun bidding(): ISBidding? {
        return msAd
    }

    override fun description(): String {
        return "美数激励广告-启动页"
    }

    /**
     * Runs the parent update first, then writes bidPrice onto whatever ad info the result holds; a
     * null bidPrice leaves the ad's price untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let { price ->
            this.ad?.bidPrice = price
        }
    }

    override fun wrapAdInfo(): Any {
        return RewardAdInfo(msAd, ad)
    }
}
