/*
 * Hook at group level that sees a call before the callbacks for each method. Returning true stops
 * the call from being forwarded to those callbacks.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 按分组结果拦截，当返回 true 时候，将不转发给具体实现的 Callback
 */
interface IGroupInterceptor {
    fun onMethodCalled(
        methodGroup: IMethodGroup<*>,
        methodName: NativeMethodName,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result?
    ): Boolean
}
