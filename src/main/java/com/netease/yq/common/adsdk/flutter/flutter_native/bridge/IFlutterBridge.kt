/*
 * Declares the bridge contract: interceptors per group, callbacks registered against native method
 * names, and entry points that forward a MethodChannel call with JSON params to those
 * registrations. A result may go back through an IMethodResult, a MethodChannel.Result, or both,
 * and either may be null.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import org.json.JSONObject

/**
 * Flutter 胶水层接口
 */
interface IFlutterBridge {
    /**
     * 按 Group 注册和反注册拦截器
     */
    fun registerGroupInterceptor(methodGroup: IMethodGroup<*>, groupInterceptor: IGroupInterceptor)
    fun unregisterGroupInterceptor(methodGroup: IMethodGroup<*>)

    /**
     * Registers one callback against one native method name.
     */
    fun registerNativeMethod(methodName: NativeMethodName, callback: IMethodCallback)
    /**
     * Registers the same callback for every name in the list.
     */
    fun registerNativeMethods(methodNames: List<NativeMethodName>, callback: IMethodCallback)

    /**
     * 移除指定 callback 注册的 Method
     */
    fun unregisterNativeMethod(methodName: NativeMethodName, callback: IMethodCallback)
    fun unregisterNativeMethods(methodNames: List<NativeMethodName>, callback: IMethodCallback)
    /**
     * Overload that takes no callback argument, only the method name.
     */
    fun unregisterNativeMethod(methodName: NativeMethodName)

    /**
     * 将插件内用 MethodChannel 通信的信息转发到 Native
     */
    @Throws(IllegalArgumentException::class, JSONException::class)
    fun forwardFromMethodChannel(
        dynamicMethod: DynamicNativeMethod,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result? = null
    )

    /**
     * Overload keyed by the enum name instead of a DynamicNativeMethod. It declares only
     * JSONException.
     */
    @Throws(JSONException::class)
    fun forwardFromMethodChannel(
        methodName: NativeMethodName,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result? = null
    )

    /**
     * 清理所有 Callbacks
     */
    fun clearCallbacks()
}
