/*
 * Task result base whose subclasses must return a possibly null bidding handle and may override
 * description(), which otherwise returns an empty string.
 */
package com.netease.yq.common.adsdk.feeds.framework.zy

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult
import com.octopus.ad.IBidding

abstract class ZYAbstractTaskResult(pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null) :
    TaskResult(pos, ad, code, msg) {
    open fun description(): String {
        return ""
    }

    abstract fun bidding(): IBidding?
}
