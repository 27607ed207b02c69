/*
 * Supplies an ad-winning listener that ignores the winning result, so winning triggers nothing
 * here.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

class NewRequestModeAdWinningListener : PageWork.OnAdWinningListener {

    override fun onAdWinning(result: TaskResult) {
        // 无需处理
    }
}
