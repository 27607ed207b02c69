/*
 * Comparator that ranks server bidding results by their effective bid.
 */
package com.netease.yq.common.adsdk.feeds.framework

import kotlin.comparisons.compareValues
import com.netease.yq.common.adsdk.ad.AdInfo
import java.math.BigDecimal
import java.util.Comparator

/**
 * 服务端bidding结果的比较器：按 bidPrice * bidFactor 降序排列，价格或系数缺失时按 -1 处理
 */
class UpdateServerBiddingPipesComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each argument is cast to AdInfo, so sorting elements of any other type throws
        // ClassCastException.
        val price1 = if ((o1 as AdInfo).bidPrice != null && o1.bidFactor != null) o1.bidPrice!! * o1.bidFactor!! else BigDecimal("-1")
        val price2 = if ((o2 as AdInfo).bidPrice != null && o2.bidFactor != null) o2.bidPrice!! * o2.bidFactor!! else BigDecimal("-1")
        return compareValues(price2, price1)
    }
}
