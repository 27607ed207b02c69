/*
 * Logs a pre-fetch failure under the SplashAdFetcher tag and does nothing else.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.tools.log.AdLog

object PreFetchErrorHandler : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        AdLog.e("SplashAdFetcher", "fetchAdForPre error:$err")
    }
}
