/*
 * Holds the outcome of one Draw ad request for the feed framework. Success means only that a
 * non-null OSETDrawNativeAd is held, and updateAd copies any bid price the task set onto the
 * AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import java.math.BigDecimal

class QDDrawFeedsTaskResult(
    pos: Int,
    private val qdDrawNativeAd: OSETDrawNativeAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * withError always passes a null ad object, so its results never report success; withSuccess
     * keeps code 0.
     */
    companion object {
        @JvmStatic
        fun withSuccess(
            pos: Int,
            qdDrawNativeAd: OSETDrawNativeAd?,
            ad: AdInfo?
        ) = QDDrawFeedsTaskResult(pos, qdDrawNativeAd, ad)

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?) =
            QDDrawFeedsTaskResult(pos, null, ad, code, msg)
    }

    override fun getAdSource(): Int {
        return ad?.adSource ?: -1
    }

    /**
     * The copy happens after super.updateAd, onto whatever this.ad then holds; error results have
     * no price and leave it untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (null != bidPrice) {
            // 更新广告的竞价价格
            this.ad?.bidPrice = bidPrice
        }
    }

    override fun isSuccess(): Boolean {
        return null != qdDrawNativeAd
    }

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, qdDrawNativeAd, ad)
    }

    var bidPrice: BigDecimal? = null
}
