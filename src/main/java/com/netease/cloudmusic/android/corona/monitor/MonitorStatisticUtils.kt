/*
 * Defines shared string keys and fixed values for monitor log payloads, plus a formatter that
 * turns epoch milliseconds into an ISO 8601 style text with a fixed +08:00 offset.
 */
package com.netease.cloudmusic.android.corona.monitor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val MONITOR_COMMON_KEY_ACTION: String = "action"
const val MONITOR_COMMON_KEY_LANGUAGE:String = "language"
const val MONITOR_COMMON_VALUE_ACTION: String = "mobile_monitor"
const val MONITOR_COMMON_KEY_MSPM: String = "mspm"
const val MONITOR_COMMON_VALUE_MSPM: String = "NativeApplication"
const val MONITOR_COMMON_KEY_TYPE: String = "type"
const val MONITOR_COMMON_KEY_CATEGORY: String = "category"
const val MONITOR_COMMON_ACTIVE_APP_VERSION: String = "appVersion"
const val MONITOR_COMMON_ACTIVE_OS_VERSION: String = "osVersion"
const val MONITOR_COMMON_ACTIVE_KEY_MESSAGE: String = "message"
const val MONITOR_COMMON_ACTIVE_KEY_TAGS: String = "tags"
const val MONITOR_COMMON_ACTIVE_CRASH_TIME: String = "crashTime"
const val MONITOR_COMMON_ACTIVE_KEY_LEVEL: String = "level"

/**
 * A new SimpleDateFormat is built on each call, so callers on different threads never share one,
 * which matters because that class is not thread-safe. Example: time 0 gives
 * "1970-01-01T08:00:00.000+0800".
 */
fun getISO8601Timestamp(time: Long): String {
    //设置日期格式
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+0800'", Locale.CHINA)
    // the pattern writes a fixed +0800 offset, so format in that zone
    df.timeZone = TimeZone.getTimeZone("GMT+08:00")
    return df.format(Date(time))
}
