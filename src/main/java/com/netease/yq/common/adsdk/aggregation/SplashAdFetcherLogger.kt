/*
 * Adapts PageWork.Logger to SplashLog. Each error and info call is forwarded unchanged with its
 * tag and message, and with its AdType when the overload carries one.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.feeds.framework.PageWork
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog

class SplashAdFetcherLogger : PageWork.Logger {

    override fun e(tag: String?, msg: String?) {
        SplashLog.e(tag, msg)
    }

    override fun i(tag: String?, msg: String?) {
        SplashLog.i(tag, msg)
    }

    /**
     * These overloads pass the AdType through, so SplashLog receives the ad type along with the
     * tag and message.
     */
    override fun e(adType: AdType, tag: String?, msg: String?) {
        SplashLog.e(adType, tag, msg)
    }

    override fun i(adType: AdType, tag: String?, msg: String?) {
        SplashLog.i(adType, tag, msg)
    }
}
