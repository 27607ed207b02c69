/*
 * Orders ads by a wrapped comparator first and, only on a tie, by bid price times bid factor,
 * highest first. Both items are cast to AdInfo, so any other element type throws
 * ClassCastException.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo

import java.math.BigDecimal

/**
 * 竞价价格降序比较器，前一比较器相等时按 价格 × 系数 比较
 */
class BidPriceDescendingComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        var compare = comparator.compare(o1, o2)
        if (compare == 0) {
            val o1BidPrice = (o1 as AdInfo).bidPrice
            val o1BidFactor = o1.bidFactor
            val o1Bid = if (o1BidPrice != null && o1BidFactor != null) {
                o1BidPrice.multiply(o1BidFactor)
            } else {
                // A missing price or factor counts as -1, so that ad sorts after any ad whose
                // product is zero or more.
                BigDecimal("-1")
            }
            val o2BidPrice = (o2 as AdInfo).bidPrice
            val o2BidFactor = o2.bidFactor
            val o2Bid = if (o2BidPrice != null && o2BidFactor != null) {
                o2BidPrice.multiply(o2BidFactor)
            } else {
                BigDecimal("-1")
            }
            // The arguments are swapped for descending order. For example, 10 × 1.2 = 12.0 against
            // 8 × 1.5 = 12.0 gives 0, because BigDecimal.compareTo ignores scale.
            compare = o2Bid.compareTo(o1Bid)
        }
        return compare
    }

}
