/*
 * Base for Meishu task results. Each subclass must expose the SDK object used for bidding and may
 * supply a label, which is empty by default.
 */
package com.netease.yq.common.adsdk.feeds.framework.ms

import com.meishu.sdk.core.s2s.ISBidding
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.feeds.framework.TaskResult

abstract class MSAbstractTaskResult(pos: Int, ad: AdInfo?, code: Int = 0, msg: String? = null): TaskResult(pos, ad, code, msg) {
    abstract fun bidding(): ISBidding?

    open fun description() = ""
}
