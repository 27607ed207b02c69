package com.netease.cloudmusic.android.corona.monitor

private const val COMPRESS_SUFFIX = ".zip"
private const val XCRASH_MONITOR_SAMPLE = "PerfMonitor.XCrash"
private const val KEY_CRASH_STACKTRACE_MD5 = "KEY_CRASH_STACKTRACE_MD5"
private const val KEY_CRASH_UPLOAD_FILE_URL = "KEY_CRASH_UPLOAD_FILE_URL"
/**
 * 300000 ms is five minutes.
 */
private const val TOMBSTONE_REPORT_INTERVAL = 300000L

/**
 * 5 * 1024 * 1024 = 5,242,880 bytes.
 */
private const val MAX_CRASH_FILE_SIZE = 5 * 1024 * 1024

private const val TAG = CORONA_TAG
private const val XCRASH_DIR = "xcrash"

/**
 * At most 30 stack lines are reported, out of up to 1000 read.
 */
private const val MAX_REPORT_STACK_LINE = 30

private const val MAX_READ_STACK_LINE = 1000

private const val MSG_CRASH_REPORT = 0
private const val MSG_CUSTOM_REPORT = 1

//是否是从回调中上报crash
private const val MSG_ARG_FROM_CALLBACK = 0
private const val MSG_ARG_NOT_FROM_CALLBACK = 1

private const val MAX_UPLOAD_COUNT = 20
