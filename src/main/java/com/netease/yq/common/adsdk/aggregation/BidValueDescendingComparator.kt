/*
 * Sorts ads by bid price times bid factor, largest first; an ad missing either value scores -1, so
 * it falls after any non-negative bid.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.ad.AdInfo
import java.math.BigDecimal

/**
 * 竞价降序排序
 */
class BidValueDescendingComparator : Comparator<AdInfo> {

    override fun compare(o1: AdInfo, o2: AdInfo): Int {
        val val2 = if (o2.bidPrice != null && o2.bidFactor != null) {
            o2.bidPrice.multiply(o2.bidFactor)
        } else {
            BigDecimal("-1")
        }
        val val1 = if (o1.bidPrice != null && o1.bidFactor != null) {
            o1.bidPrice.multiply(o1.bidFactor)
        } else {
            BigDecimal("-1")
        }
        // The arguments are swapped to get descending order, e.g. 2×1.5=3 comes before 1×2=2.
        return compareValues(val2, val1)
    }
}
