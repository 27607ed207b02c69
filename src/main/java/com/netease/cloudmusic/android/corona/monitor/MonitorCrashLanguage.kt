/*
 * Language strings matching the values crash reports send.
 */
package com.netease.cloudmusic.android.corona.monitor

annotation class MonitorCrashLanguage {
    companion object {
        const val JAVA = "Java"
        const val NATIVE = "Native"
    }
}
