/*
 * Implements the PageWork logger by passing every info and error call, with or without an ad type,
 * straight to the matching RewardLog method.
 */
package com.netease.yq.common.adsdk.reward

import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog

class FetchAdThenWatchLogger : PageWork.Logger {

    override fun i(tag: String?, msg: String?) {
        RewardLog.i(tag, msg)
    }

    override fun e(tag: String?, msg: String?) {
        RewardLog.e(tag, msg)
    }

    /**
     * Nullable tag and msg reach RewardLog exactly as received, without checks here.
     */
    override fun i(adType: AdType, tag: String?, msg: String?) {
        RewardLog.i(adType,tag,msg)
    }

    override fun e(adType: AdType, tag: String?, msg: String?) {
        RewardLog.e(adType,tag,msg)
    }
}
