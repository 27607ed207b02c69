/*
 * Carries the outcome of one splash load. A success holds the SDK splash object and its listener
 * list; an error holds only a code and message. Success depends only on the SDK object being
 * present, so withError results are never successful. wrapAdInfo packs the object, listeners and
 * ad into a SplashAdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.beizi

import com.beizi.fusion.AdListener
import com.beizi.fusion.SplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.math.BigDecimal

class BZSplashTaskResult(
        pos: Int,
        private val bzAd: SplashAd?,
        ad: AdInfo?,
        private val bzAdListeners: MutableList<AdListener>?,
        code: Int = 0,
        msg: String? = null)
    : TaskResult(pos, ad, code,msg) {

    var bidPrice: BigDecimal? = null

    /**
     * After super.updateAd runs, this.ad gets the bid price stored at load; a null price writes
     * nothing, leaving the ad's own value.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (bidPrice != null) {
            AdLog.d("【元气广告】", "倍孜更新广告对象 价格：$bidPrice")
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos, bzAd, bzAdListeners, ad)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return bzAd != null
    }

    companion object {

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): BZSplashTaskResult {
            return BZSplashTaskResult(pos, null, ad, null, code,msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, bzAd: SplashAd?, ad: AdInfo?, bzAdListeners: MutableList<AdListener>?): BZSplashTaskResult {
            return BZSplashTaskResult(pos, bzAd, ad, bzAdListeners)
        }
    }
}
