/*
 * Error-type strings; CrashMonitor writes "Crash", "Active" and "Undefine" into reports as
 * literals.
 */
package com.netease.cloudmusic.android.corona.monitor

annotation class MonitorErrorType {
    companion object {
        const val ANR = "ANR"
        const val CRASH = "Crash"
        const val ACTIVE = "Active"
        const val SLOW_METHOD = "SlowMethod"
        const val UNDEFINE = "Undefine"
    }
}
