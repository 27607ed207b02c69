/*
 * Implements the ad-winning listener as a no-op, so a winning task result triggers nothing.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class HorseRacingWinningListener : PageWork.OnAdWinningListener {
    override fun onAdWinning(taskResult: TaskResult) {
    }
}
