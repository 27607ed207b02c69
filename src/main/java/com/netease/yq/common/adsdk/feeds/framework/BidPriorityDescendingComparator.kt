/*
 * Sorts ads by bidPriority, highest first. Swapping the arguments to compareValues reverses the
 * order, so nulls come last.
 */
package com.netease.yq.common.adsdk.feeds.framework

import com.netease.yq.common.adsdk.ad.AdInfo

/**
 * 竞价优先级降序比较器
 */
class BidPriorityDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val p1 = (o1 as AdInfo).bidPriority
        val p2 = (o2 as AdInfo).bidPriority
        return compareValues(p2, p1)
    }

}
