/*
 * Carries the outcome of a QDSplashDrawFeedsTask, which counts as successful only when a draw
 * native ad is held; withError never supplies one. The ad object is private, so callers reach it
 * only through wrapAdInfo, which packs position, ad object and AdInfo into a SplashAdInfo with its
 * last argument fixed to true. bidPrice, set by the task, is copied onto the AdInfo each time
 * updateAd runs.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal

/**
 * QDSplashDraw result
 */
class QDSplashDrawFeedsTaskResult(
    pos: Int,
    qdDrawNativeAd: OSETDrawNativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) :
    TaskResult(pos, ad, code, msg) {
    var bidPrice: BigDecimal? = null

    /**
     * super.updateAd runs first so bidPrice lands on the AdInfo held afterwards; a null bidPrice
     * leaves that AdInfo untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        bidPrice?.let {
            this.ad?.setBidPrice(it)
        }

    }

    override fun getAdSource() = ad?.getAdSource() ?: -1

    override fun isSuccess(): Boolean {
        return qdDrawNativeAd != null
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(
            this.pos,
            qdDrawNativeAd,
            this.ad,
            true
        )
    }

    /**
     * Draw native ad object
     */
    private val qdDrawNativeAd: OSETDrawNativeAd? = qdDrawNativeAd

    companion object {

        @JvmStatic
        fun withSuccess(pos: Int, qdDrawNativeAd: OSETDrawNativeAd?, ad: AdInfo?)
                = QDSplashDrawFeedsTaskResult(
            pos,
            qdDrawNativeAd, ad
        )

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
            QDSplashDrawFeedsTaskResult(
                pos,
                null, ad, code, msg
            )
    }
}
