/*
 * Sends SDK messages to Android Log under the fixed tag YQWebViewSdk, or YQWebViewSdk-<tag> in the
 * two-argument forms; a null message is logged as an empty string.
 */
package com.netease.yq.common.webview

import android.util.Log

/**
 *
 * SDK 内部日志
 *
 */
object SdkLog {
    const val TAG = "YQWebViewSdk"

    fun d(msg: String?) {
        Log.d(TAG, msg ?: "")
    }

    fun e(msg: String?) {
        Log.e(TAG, msg ?: "")
    }

    fun i(msg: String?) {
        Log.i(TAG, msg ?: "")
    }

    fun d(tag: String?, msg: String?) {
        // For tag YQWebView the logged tag becomes YQWebViewSdk-YQWebView; a null tag gives
        // YQWebViewSdk-null.
        Log.d("$TAG-$tag", msg ?: "")
    }

    fun e(tag: String?, msg: String?) {
        Log.e("$TAG-$tag", msg ?: "")
    }

    fun i(tag: String?, msg: String?) {
        Log.i("$TAG-$tag", msg ?: "")
    }
}
