/*
 * Host callbacks for init start, each xCrash log path, and the outcome of crash and custom
 * reports.
 */
package com.netease.cloudmusic.android.corona

interface CoronaEventListener {
    fun onCoronaInit()
    fun onCrashCallback(logPath: String)
    fun onCrashMessageReport(type: String?, message: String?, stacktrace: String?, result: Boolean)
}
