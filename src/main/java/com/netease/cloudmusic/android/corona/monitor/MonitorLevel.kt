/*
 * Severity strings that callers can pass as customReport's level.
 */
package com.netease.cloudmusic.android.corona.monitor

annotation class MonitorLevel {
    companion object {
        const val ERROR = "error"
        const val WARN = "warn"
        const val INFO = "info"
    }
}
