/*
 * Receives checkAwardStatus results; on failure it also gets the watched and required times in
 * milliseconds.
 */
package com.netease.yq.common.adsdk.waterfall.reward

import com.netease.yq.common.adsdk.model.FeedsAdInfo

interface RewardVerifyListener {
    /**
     * 满足条件回调
     */
    fun onMeetConditions(ad: FeedsAdInfo, position: Int)

    /**
     * 不满足条件回调
     */
    fun onNotMeetConditions(ad: FeedsAdInfo, position: Int, watchTime: Long, minStayTime: Long)
}
