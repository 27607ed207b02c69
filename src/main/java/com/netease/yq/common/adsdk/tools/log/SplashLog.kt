/*
 * Logs splash ad messages straight to android.util.Log under the mark 开屏广告, optionally suffixed
 * with the network label, and holds an issue buffer gated by canReport.
 */
package com.netease.yq.common.adsdk.tools.log

import android.util.Log

import com.netease.yq.common.adsdk.tools.issue.Issue

object SplashLog {
    private const val MARK = "开屏广告"

    private const val canReport = false

    @JvmStatic
    fun e(adType: AdType? = null, tag: String?, msg: String?) {
        Log.e(if (adType != null) "$MARK-${adType.toName()}" else MARK, "$tag >> $msg")
    }

    @JvmStatic
    fun i(adType: AdType? = null, tag: String?, msg: String?) {
        Log.i(if (adType != null) "$MARK-${adType.toName()}" else MARK, "$tag >> $msg")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        e(null, tag, msg)
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        i(null, tag, msg)
    }

    /**
     * Grows by one Issue name plus :::: per track call while reporting is on.
     */
    val logInfo = StringBuffer()

    @JvmStatic
    fun report() {
        if (!canReport) return
        Log.i("$MARK" , "收集统计")
    }

    @JvmStatic
    fun track(issue: Issue, ext: String?) {
        // With canReport false, this method and report return at once, so nothing is appended.
        if (!canReport) return
        logInfo.append(issue.toString()).append("::::")
    }
}
