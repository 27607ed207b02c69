/*
 * Receiver for a native method call, given the method name, optional JSON params and two optional
 * result channels. It may throw JSONException.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import org.json.JSONObject

interface IMethodCallback {
    @Throws(JSONException::class)
    fun onMethodCalled(
        methodName: NativeMethodName,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result?
    )
}
