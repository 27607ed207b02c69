/*
 * Carries the outcome of a feeds splash load. A success holds the OSET native view ad; an error
 * holds only the AdInfo, code and message. Success is judged purely by whether the ad object is
 * present. The bid price set by the task travels with the result and is copied onto the AdInfo
 * when updateAd runs.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal

/**
 *奇点信息流开屏任务结果.
 *
 */
class QDSplashFeedsTaskResult(
    pos: Int,
    private val qdNativeViewAd: OSETNativeViewAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {
    var bidPrice :BigDecimal?= null
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): QDSplashFeedsTaskResult {
            // Error results always pass a null ad, so isSuccess is false for them.
            return QDSplashFeedsTaskResult(pos, null, ad,code,msg)
        }
        @JvmStatic
        fun withSuccess(pos: Int, qdNativeViewAd: OSETNativeViewAd?, ad: AdInfo?): QDSplashFeedsTaskResult {
            return QDSplashFeedsTaskResult(pos, qdNativeViewAd, ad)
        }
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos,qdNativeViewAd,ad)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * A withSuccess result built with a null ad also reports failure.
     */
    override fun isSuccess() = qdNativeViewAd != null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // This runs after super.updateAd, so the price lands on whichever AdInfo the base class
        // holds afterwards; a null bidPrice leaves that AdInfo's price untouched.
        if(bidPrice != null) {
            this@QDSplashFeedsTaskResult.ad?.bidPrice = bidPrice
        }
    }
}
