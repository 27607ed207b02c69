/*
 * Carries the outcome of a splash load. A success holds the OSET splash ad and the task's listener
 * list, which wrapAdInfo passes on to SplashAdInfo together with the position and AdInfo. An error
 * keeps only the AdInfo, code and message. Success depends only on whether the splash ad is
 * present. A bid price set by the task is copied onto the AdInfo by updateAd.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.listener.OSETSplashListener
import com.kc.openset.ad.splash.OSETSplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import java.math.BigDecimal

/**
 *奇点开屏任务结果.
 *
 */
class QDSplashTaskResult(pos: Int,
                         private val qdSplashAd: OSETSplashAd?,
                         ad: AdInfo?,
                         private val qdAdListeners: List<OSETSplashListener>?,
                         code: Int = 0,
                         msg: String? = null) : TaskResult(pos, ad,code,msg) {
    /**
     * Null unless the task set it after a successful eCPM check.
     */
    var bidPrice :BigDecimal?= null
    companion object {
        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): QDSplashTaskResult {
            // Error results pass null for both the ad and the listener list, so isSuccess is false
            // for them.
            return QDSplashTaskResult(pos, null, ad, null, code, msg)
        }
        @JvmStatic
        fun withSuccess(pos: Int, qdSplashAd: OSETSplashAd?, ad: AdInfo?, qdAdListeners: List<OSETSplashListener>?): QDSplashTaskResult {
            return QDSplashTaskResult(pos, qdSplashAd, ad, qdAdListeners)
        }
    }

    override fun wrapAdInfo(): Any {
        return SplashAdInfo(pos,qdSplashAd,ad,qdAdListeners)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    override fun isSuccess() = qdSplashAd != null

    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        // This runs after super.updateAd, so the price goes to whichever AdInfo the base class
        // holds afterwards; a null bidPrice leaves that AdInfo's price as it was.
        if(bidPrice != null) {
            this@QDSplashTaskResult.ad?.bidPrice = bidPrice
        }
    }
}
