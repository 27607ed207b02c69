/*
 * Records the outcome of loading a native ad for one slot position and turns it into a
 * SplashAdInfo for display. Success depends only on hcNativeAd being non-null, so withError
 * results, which pass null, always count as failures, and withSuccess given a null ad fails too.
 * bidPrice is held here and pushed onto the current ad each time updateAd runs.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.elravo.api.NativeAd
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * 汇川inner封装Task执行结果（原生扩展）
 * @param pos 标识第几个广告位
 * @param hcNativeAd  汇川原生模板Ad
 * @param ad 原广告对象，携带了错误码、优先级、策略id等（如果有）
 **/
class HCSplashFeedTaskResult(
    pos: Int,
    private val hcNativeAd: NativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null,
) : TaskResult(pos, ad, code, msg) {

    var bidPrice: BigDecimal? = null


    /**
     * Runs the base update first; then, when bidPrice and the current ad are both non-null,
     * assigns the price inside apply, where the ad is the nearest receiver. If either is null,
     * nothing is copied.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.apply {
                bidPrice = it
            }
        }
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess(): Boolean {
        return hcNativeAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(this.pos, this.hcNativeAd, this.ad)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): HCSplashFeedTaskResult {
            return HCSplashFeedTaskResult(pos, null, ad, code, msg)
        }

        @JvmStatic
        fun withSuccess(pos: Int, hcNativeAd: NativeAd?, ad: AdInfo?): HCSplashFeedTaskResult {
            return HCSplashFeedTaskResult(pos, hcNativeAd, ad)
        }
    }
}
