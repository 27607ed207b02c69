/*
 * Holds one parsed xCrash log, filled field by field by CrashMonitor.parseCrashFile and read when
 * the report map is built.
 */
package com.netease.cloudmusic.android.corona.monitor

data class CrashModel(var crashType: String = "") {
    var crashTime = ""
    var appId = ""
    var rooted = ""
    var apiLevel = ""
    var osVersion = ""
    var appVersion = ""
    var abi = ""
    var url: String? = ""
    var stackTraceShort = ""
    var javaStackTrace = ""
    var faultAddr = ""
    var nativeBackTrace = ""
    var anrMainTrace = ""
    var message = ""
    var process = ""
    var foreground = ""
    var startTime = ""
    var size = 0L
    var large = false

    /**
     * Equality and hashCode use only crashType, so two models of the same type but with different
     * stacks count as equal, and a hashed set keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CrashModel) {
            return crashType == other.crashType
        }
        return false
    }

    override fun hashCode(): Int {
        return crashType.hashCode()
    }


}
