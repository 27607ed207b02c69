/*
 * Logs reward ad messages through AdLog under the mark 激励广告, adding the network label when given;
 * the two-argument overloads pass a null type for Java callers.
 */
package com.netease.yq.common.adsdk.tools.log

object RewardLog {
    private const val MARK = "激励广告"

    @JvmStatic
    fun e(adType: AdType? = null, tag: String?, msg: String?) {
        AdLog.e(if (adType != null) "$MARK-${adType.toName()}" else MARK, "$tag >> $msg")
    }

    @JvmStatic
    fun i(adType: AdType? = null, tag: String?, msg: String?) {
        AdLog.i(if (adType != null) "$MARK-${adType.toName()}" else MARK, "$tag >> $msg")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        e(null, tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        i(null, tag, msg)
    }
}
