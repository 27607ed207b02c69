/*
 * Pairs a group and method name with a callback that is held weakly, and forwards each call to
 * that callback.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

/**
 * 持有回调弱引用的方法，调用时转发给回调
 */
class Method(methodGroup: IMethodGroup<*>,
             methodName: NativeMethodName,
             val callbackRef: WeakReference<IMethodCallback>
) : MethodSignature(methodGroup, methodName), IMethodCallback {
    @Throws(JSONException::class)
    override fun onMethodCalled(methodName: NativeMethodName, params: JSONObject?, methodResult: IMethodResult?, flutterResult: MethodChannel.Result?) {
        // If the callback has been collected, the call is dropped silently and nothing here
        // replies to flutterResult.
        callbackRef.get()?.onMethodCalled(methodName, params, methodResult, flutterResult)
    }
}
