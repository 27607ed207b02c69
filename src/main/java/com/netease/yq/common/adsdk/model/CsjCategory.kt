/*
 * Per-category ad configuration: slot id, locations, bid price and factor, preload settings and
 * extra props, with category constants.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
class CsjCategory {
    var category: String? = null
    var locations: List<String>? = null
    var slotId: String? = null
    var slotIdType: Int = 0
    var bidPrice: BigDecimal? = null
    /**
     * The default factor of 1 makes price() equal bidPrice.
     */
    var bidFactor: Int = 1
    /**
     * Effective bid is bidPrice times bidFactor, e.g. 1.50 with factor 2 gives 3.00; null when
     * bidPrice is null.
     */
    fun price() = bidPrice?.run { multiply(BigDecimal(bidFactor)) }
    var preload: Boolean = false // 是否预加载
    var preloadExpireSec: Int = 0 // 预加载有效时间（单位秒）
    var props: Props? = null
    /**
     * False when props is absent.
     */
    val isPlayAgain get() = props?.playAgain ?: false
    /**
     * Leaves out props, so playAgain is not shown.
     */
    override fun toString(): String {
        return "CsjCategory(category=$category, locations=$locations, slotId=$slotId, slotIdType=$slotIdType, bidPrice=$bidPrice, bidFactor=$bidFactor, preload=$preload, preloadExpireSec=$preloadExpireSec)"
    }

    @Keep
    class Props {
        var playAgain: Boolean = false
    }

    /**
     * Known values for category.
     */
    companion object {
        const val CATEGORY_SPLASH = "STARTUP"
        const val CATEGORY_REWARD = "REWARDVIDEO"
        const val CATEGORY_TAG_RECOMMEND = "TAGNATIVE"
        const val CATEGORY_TAG_HOT = "TAGHOT"
        const val CATEGORY_TAG_NEW = "TAGNEW"
        const val CATEGORY_EXPLORE = "EXPLOREFEEDNATIVE"
        const val CATEGORY_SINGLE_POST_PAGE = "SINGLEPOSTPAGE"
        const val CATEGORY_SEARCH_NATIVE = "SEARCHNATIVE"
        const val CATEGORY_VIDEOINTERVAL = "VIDEOINTERVAL"
        const val CATEGORY_GAMEREWARD = "GAMEREWARD"
    }
}
