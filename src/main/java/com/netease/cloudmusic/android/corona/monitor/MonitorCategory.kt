/*
 * Category strings; the report maps send "Error" as a literal.
 */
package com.netease.cloudmusic.android.corona.monitor

annotation class MonitorCategory {
    companion object {
        const val ERROR = "Error"
        const val PERF = "Perf"
    }
}
