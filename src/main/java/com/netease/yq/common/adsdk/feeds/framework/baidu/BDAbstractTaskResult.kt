/*
 * Base for Baidu results whose description defaults to an empty string and whose subclasses must
 * supply a possibly null bidding splash ad.
 */
package com.netease.yq.common.adsdk.feeds.framework.baidu

import com.baidu.mobads.sdk.api.SplashAd
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

abstract class BDAbstractTaskResult(
    pos: Int, ad: AdInfo?, code:Int = 0,  msg : String? = null
) : TaskResult(pos, ad, code, msg) {
    open fun description(): String {
        return ""
    }
    abstract fun bidding() : SplashAd?
}
