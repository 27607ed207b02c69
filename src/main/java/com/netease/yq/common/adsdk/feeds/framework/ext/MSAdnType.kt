/*
 * Ad network categories, each carrying a fixed string code from "1" to "4" in declaration order.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

enum class MSAdnType(val value: String) {
    /**
     * ms非竞价
     */
    MS_OTHER_NOT_BIDDING("1"),

    /**
     * 其他
     */
    OTHER("2"),

    /**
     * 自有广告
     */
    SELF_SALE("3"),

    /**
     * ms竞价
     */
    MS_OTHER_BIDDING("4"),
}
