/*
 * Builds a JSON snapshot of device memory, JVM heap and, from Android O, native heap figures. Each
 * figure is shown in megabytes by format, which uses the shared df pattern. Any throwable gives
 * null rather than a partly filled object.
 */
package com.netease.yq.common.adsdk.ext

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug

import org.json.JSONObject

import java.text.DecimalFormat

/**
 * Two decimals with an optional integer part, so 0.5 prints as ".50".
 */
private val df = DecimalFormat("#.00")

fun Activity.memorySummary(): JSONObject? {
    return try {
        val json = JSONObject()

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE)
        // Device-wide fields are left out when the service lookup does not return an
        // ActivityManager.
        if (activityManager is ActivityManager) {
            val memInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memInfo)
            json.put("totalMem", format(memInfo.totalMem))
            json.put("availMem", format(memInfo.availMem))
            json.put("threshold", format(memInfo.threshold))
            json.put("lowMemory", memInfo.lowMemory)
        }
        val runtime = Runtime.getRuntime()
        json.put("maxMemory", format(runtime.maxMemory()))
        json.put("totalMemory", format(runtime.totalMemory()))
        json.put("freeMemory", format(runtime.freeMemory()))


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            json.put("nativeHeapFreeSize", format(Debug.getNativeHeapFreeSize()))
            json.put("nativeHeapAllocatedSize", format(Debug.getNativeHeapAllocatedSize()))
            json.put("nativeHeapSize", format(Debug.getNativeHeapSize()))
        }

        json

    } catch (throwable: Throwable) {
        null
    }
}

private fun format(memSize: Long): String {
    // Divides bytes by 1024 twice, so 5242880 becomes "5.00 MB".
    return "${df.format(memSize * 1.0 / 1024.0 / 1024.0)} MB"
}
