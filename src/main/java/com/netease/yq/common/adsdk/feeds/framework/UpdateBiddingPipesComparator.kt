/*
 * Comparator that ranks AdInfo items by their effective bid.
 */
package com.netease.yq.common.adsdk.feeds.framework

import kotlin.comparisons.compareValues
import com.netease.yq.common.adsdk.ad.AdInfo
import java.math.BigDecimal
import java.util.Comparator

/**
 * 按 bidPrice * bidFactor 降序排列，价格或系数缺失时按 -1 处理
 */
class UpdateBiddingPipesComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val price1 = if((o1 as AdInfo).bidPrice != null && (o1 as AdInfo).bidFactor != null) (o1 as AdInfo).bidPrice!! * (o1 as AdInfo).bidFactor!! else BigDecimal("-1")
        val price2 = if((o2 as AdInfo).bidPrice != null && (o2 as AdInfo).bidFactor != null) (o2 as AdInfo).bidPrice!! * (o2 as AdInfo).bidFactor!! else BigDecimal("-1")
        // The arguments are swapped, so higher products sort first: price 2 with factor 1.5 gives
        // 3, which ranks ahead of price 2.5 with factor 1, which gives 2.5.
        return compareValues(price2, price1)
    }
}
