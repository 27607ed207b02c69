/*
 * Holds the outcome of one splash ad request for a slot position and packages it, together with
 * the listener list, into SplashAdInfo for display. isSuccess depends only on hcSplashAd being
 * non-null. withError passes null for both the ad and the listeners, so its SplashAdInfo gets no
 * listeners. The bidPrice set by the task is pushed onto the current ad whenever updateAd runs.
 */
package com.netease.yq.common.adsdk.feeds.framework.huichuan

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.elravo.api.SplashAd
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * 汇川开屏Task执行结果
 * @param pos 标识第几个广告位
 * @param hcSplashAd  汇川开屏Ad
 * @param ad 原广告对象，携带了错误码、优先级、策略id等（如果有）
 **/
class HCSplashTaskResult(
    pos: Int,
    private val hcSplashAd: SplashAd?,
    ad: AdInfo?,
    private val hcAdListeners: List<SplashAd.InteractionSplashAdListener>?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    var bidPrice: BigDecimal? = null

    /**
     * After the base update, a non-null bidPrice is assigned inside apply on the current ad, if
     * there is one; when either is null, nothing is copied.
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
        return hcSplashAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(this.pos, this.hcSplashAd, this.ad, this.hcAdListeners)
    }

    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): HCSplashTaskResult {
            return HCSplashTaskResult(pos, null, ad, null, code, msg)
        }

        @JvmStatic
        fun withSuccess(
            pos: Int,
            hcSplashAd: SplashAd?,
            ad: AdInfo?,
            hcAdListeners: List<SplashAd.InteractionSplashAdListener>?
        ): HCSplashTaskResult {
            return HCSplashTaskResult(pos, hcSplashAd, ad, hcAdListeners)
        }
    }
}
