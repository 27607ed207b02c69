/*
 * Holds the outcome of one feed ad load, where success means only that a non-null native view ad
 * object was passed in. The withSuccess and withError factories build the two cases, and
 * wrapAdInfo packs the position, ad object and AdInfo into a FeedsAdInfo. A caller may set
 * bidPrice, which updateAd then copies onto the attached AdInfo.
 */
package com.netease.yq.common.adsdk.feeds.framework.qidian

import com.kc.openset.ad.native_view.OSETNativeViewAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.netease.yq.common.adsdk.model.FeedsAdInfo

import java.math.BigDecimal

/**
 * 奇点信息流广告 task result
 */
class QDFeedsTaskResult(
    pos: Int,
    private val qdNativeViewAd: OSETNativeViewAd?,
    ad: AdInfo?,
    code: Int = 0,
    msg: String? = null
) : TaskResult(pos, ad, code, msg) {

    /**
     * Stays null unless a caller sets it, and only a non-null value is copied by updateAd.
     */
    var bidPrice: BigDecimal? = null

    override fun isSuccess(): Boolean {
        return qdNativeViewAd != null
    }

    override fun wrapAdInfo(): Any {
        return FeedsAdInfo(pos, qdNativeViewAd, ad)
    }

    /**
     * The base update runs first, so the price is written onto whatever ad it leaves in place. A
     * null bidPrice leaves that ad's own price untouched.
     */
    override fun updateAd(ad: AdInfo?) {
        super.updateAd(ad)
        if (bidPrice != null) {
            this.ad?.bidPrice = bidPrice
        }
    }

    /**
     * Returns -1 when no AdInfo is attached.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    companion object {
        @JvmStatic
        fun withSuccess(pos: Int, qdNativeViewAd: OSETNativeViewAd?, ad: AdInfo?): QDFeedsTaskResult {
            return QDFeedsTaskResult(pos, qdNativeViewAd, ad)
        }

        @JvmStatic
        fun withError(pos: Int, ad: AdInfo?, code: Int, msg: String?): QDFeedsTaskResult {
            // With no ad object, isSuccess is false for this result.
            return QDFeedsTaskResult(pos, null, ad, code, msg)
        }
    }

}
