/*
 * Wraps a MethodChannel.Result so that only the first error, notImplemented or success call
 * reaches it. Each call drops the wrapped reference, which makes every later call a no-op.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel

class LofterMethodChannelResultWrapper(private var mResult: MethodChannel.Result?) : MethodChannel.Result {
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        mResult?.error(errorCode, errorMessage, errorDetails)
        mResult = null
    }

    override fun notImplemented() {
        mResult?.notImplemented()
        mResult = null
    }

    override fun success(result: Any?) {
        mResult?.success(result)
        mResult = null
    }

    /**
     * Null once any reply has been sent.
     */
    fun getResult() = mResult
}
