/*
 * Sorts ads by final bid, bidPrice times bidFactor, from highest to lowest.
 */
package com.netease.yq.common.adsdk.reward

import com.netease.yq.common.adsdk.ad.AdInfo
import java.math.BigDecimal
import java.util.Comparator

/**
 * 广告比价策略（按最终出价从高到低排序） 返回值含义如下：
 * 1 ：表示o2的最终出价高于o1的最终出价
 * -1： 表示o1的最终出价高于o2的最终出价
 * 0：表示o1的最终出价与o2的最终出价相等
 */
class BidPriceComparator : Comparator<AdInfo> {
    override fun compare(o1: AdInfo, o2: AdInfo): Int {
        // A missing price or factor scores -1, so that ad sorts after one priced 2.0×1.5=3.0.
        val p1 = if (o1.bidPrice == null || o1.bidFactor == null) BigDecimal("-1") else o1.bidPrice.multiply(
            o1.bidFactor
        )
        val p2 = if (o2.bidPrice == null || o2.bidFactor == null) BigDecimal("-1") else o2.bidPrice.multiply(
            o2.bidFactor
        )
        // Swapped operands give descending order; compareTo ignores scale, so 3.0 and 3.00 tie.
        return p2.compareTo(p1)
    }
}
