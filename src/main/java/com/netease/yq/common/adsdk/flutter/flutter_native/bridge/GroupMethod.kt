/*
 * Holds one method group's registered methods and an optional interceptor for that group.
 * methodsMap keys a string to a list of Method entries. Calls reach the interceptor only while it
 * is still reachable.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import org.json.JSONObject

class GroupMethod(val methodGroup: IMethodGroup<*>) : IGroupInterceptor {
    /**
     * Held weakly, so this holder does not keep the interceptor alive.
     */
    private var groupInterceptorRef: WeakReference<IGroupInterceptor>? = null
    val methodsMap: MutableMap<String, MutableList<Method>> = HashMap()

    fun unregisterGroupInterceptor() {
        groupInterceptorRef?.clear()
        groupInterceptorRef = null
    }

    fun getGroupInterceptor() = groupInterceptorRef?.get()

    /**
     * Returns true only when a live interceptor claims the call. Returns false when no interceptor
     * was registered, when it was unregistered, or when it has been collected.
     */
    override fun onMethodCalled(
        methodGroup: IMethodGroup<*>,
        methodName: NativeMethodName,
        params: JSONObject?,
        methodResult: IMethodResult?,
        flutterResult: MethodChannel.Result?
    ) = groupInterceptorRef?.get()?.onMethodCalled(
        methodGroup,
        methodName,
        params,
        methodResult,
        flutterResult
    ) ?: false

    /**
     * Replaces any previously registered interceptor.
     */
    fun registerGroupInterceptor(interceptor: IGroupInterceptor) {
        groupInterceptorRef = WeakReference(interceptor)
    }
}
