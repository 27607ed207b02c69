/*
 * Routes calls that arrive from a Flutter method channel to native callbacks registered by group
 * and action. groupMethodsMap is keyed by group name, and each GroupMethod maps an action to a
 * list of Method entries that hold their callbacks weakly, plus an optional interceptor. On each
 * call the group's interceptor is asked first. If it does not claim the call, every callback
 * listed for the action is invoked, and a missing group or action answers notImplemented. An
 * interceptor can attach only to a group that already has registered methods.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import androidx.annotation.MainThread
import com.netease.yq.common.adsdk.track.AdCrashTools
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference
import org.json.JSONObject

@MainThread
class ContainerBridge : IFlutterBridge {

    companion object {
        const val TAG = "ContainerBridge"
    }

    // group name -> GroupMethod
    private val groupMethodsMap = hashMapOf<String, GroupMethod>()

    /**
     * 由分组和action动态组合的调用，转换为NativeMethodName后分发；无法转换时直接返回
     */
    override fun forwardFromMethodChannel(dynamicMethod: DynamicNativeMethod, params: JSONObject?, methodResult: IMethodResult?, flutterResult: MethodChannel.Result?) {
        // If group and action match no NativeMethodName, valueOf throws. The exception is logged
        // and the call is answered notImplemented.
        val methodName: NativeMethodName = try {
            // For example, a group named g with action a_b is looked up as the constant g_a_b.
            dynamicMethod.toMethodName()
        } catch (e: Exception) {
            AdCrashTools.logException("forwardFromMethodChannel", e)
            // The null falls through to the elvis, so the method returns right after
            // notImplemented, or with Unit when flutterResult is null.
            null
        } ?: return flutterResult?.notImplemented() ?: Unit

        synchronized(groupMethodsMap) {
            // A missing group or interceptor gives null, which is not equal to true, so dispatch
            // goes on to the callbacks. Only an explicit true from the interceptor stops it.
            val intercepted = groupMethodsMap[dynamicMethod.group.name]?.getGroupInterceptor()?.onMethodCalled(dynamicMethod.group, methodName, params, methodResult, flutterResult) == true

            if (!intercepted) {
                // Callbacks whose referent was collected are skipped. notImplemented is sent only
                // when the group or action has no list at all. An existing list that is empty, or
                // holds only cleared references, sends no reply.
                groupMethodsMap[dynamicMethod.group.name]?.methodsMap?.get(methodName.action)?.forEach { method ->
                    method.callbackRef.get()?.onMethodCalled(methodName, params, methodResult, flutterResult)
                } ?: flutterResult?.notImplemented()
            }
        }
    }

    /**
     * Same dispatch as the dynamic overload, but the group comes from the method name itself, so
     * no name lookup can throw.
     */
    override fun forwardFromMethodChannel(methodName: NativeMethodName, params: JSONObject?, methodResult: IMethodResult?, flutterResult: MethodChannel.Result?) {
        synchronized(groupMethodsMap) {
            val methodGroup = methodName.group
            val intercepted = groupMethodsMap[methodGroup.name]?.getGroupInterceptor()?.onMethodCalled(methodGroup, methodName, params, methodResult, flutterResult) == true
            if (!intercepted) {
                groupMethodsMap[methodGroup.name]?.methodsMap?.get(methodName.action)?.forEach { method ->
                    method.callbackRef.get()?.onMethodCalled(methodName, params, methodResult, flutterResult)
                } ?: flutterResult?.notImplemented()
            }
        }
    }

    /**
     * Creates the group entry and the action list on first use, then appends. Registering the same
     * callback twice adds two entries, so it fires twice per call. Only a WeakReference is kept,
     * so the caller must hold the callback strongly to keep receiving calls.
     */
    override fun registerNativeMethod(methodName: NativeMethodName, callback: IMethodCallback) {
        synchronized(groupMethodsMap) {
            val group = methodName.group
            if (groupMethodsMap[group.name] == null) {
                groupMethodsMap[group.name] = GroupMethod(group)
            }
            if (groupMethodsMap[group.name]!!.methodsMap[methodName.action] == null) {
                groupMethodsMap[group.name]!!.methodsMap[methodName.action] = ArrayList()
            }
            val method = Method(group, methodName, WeakReference(callback))
            groupMethodsMap[group.name]!!.methodsMap[methodName.action]!!.add(method)
        }
    }

    /**
     * Takes the lock once per name, not once for the whole list.
     */
    override fun registerNativeMethods(methodNames: List<NativeMethodName>, callback: IMethodCallback) {
        methodNames.forEach { methodName ->
            registerNativeMethod(methodName, callback)
        }
    }

    /**
     * Drops the whole action list, with every callback under it. The group entry and its
     * interceptor remain.
     */
    override fun unregisterNativeMethod(methodName: NativeMethodName) {
        val callbacks = groupMethodsMap[methodName.group.name]?.methodsMap?.get(methodName.action)
        if (callbacks != null) {
            synchronized(groupMethodsMap) {
                // The lookup is repeated under the lock because the first check ran outside it.
                val callbacks2 = groupMethodsMap[methodName.group.name]?.methodsMap?.get(methodName.action)
                if (callbacks2 != null) {
                    groupMethodsMap[methodName.group.name]?.methodsMap?.remove(methodName.action)
                }
            }
        }
    }


    /**
     * Removes every entry whose callback equals this one, and also prunes entries whose callback
     * was already collected. If the list ends up empty, the action key is removed so later calls
     * get notImplemented.
     */
    override fun unregisterNativeMethod(methodName: NativeMethodName, callback: IMethodCallback) {
        val methodGroup = methodName.group
        val callbacks = groupMethodsMap[methodGroup.name]?.methodsMap?.get(methodName.action)
        if (callbacks != null) {
            synchronized(groupMethodsMap) {
                val callbacks = groupMethodsMap[methodGroup.name]?.methodsMap?.get(methodName.action)
                if (callbacks != null) {
                    val iterator = groupMethodsMap[methodGroup.name]?.methodsMap?.get(methodName.action)?.iterator()
                    while (iterator?.hasNext() == true) {
                        val next = iterator.next()
                        if (next.callbackRef.get() == null) {
                            iterator.remove()
                        } else if (next.callbackRef.get() == callback) {
                            iterator.remove()
                        }
                    }
                    val callbacks2 = groupMethodsMap[methodGroup.name]?.methodsMap?.get(methodName.action)
                    // The list was found non-null under this same lock, and only the loop above
                    // changed it, so the assertion holds.
                    if (callbacks2!!.isEmpty()) {
                        groupMethodsMap[methodGroup.name]?.methodsMap?.remove(methodName.action)
                    }
                }
            }
        }
    }


    override fun unregisterNativeMethods(methodNames: List<NativeMethodName>, callback: IMethodCallback) {
        methodNames.forEach { methodName ->
            unregisterNativeMethod(methodName, callback)
        }
    }

    /**
     * Does nothing when the group has no registered methods yet. So at least one of a group's
     * methods must be registered before its interceptor is set.
     */
    override fun registerGroupInterceptor(methodGroup: IMethodGroup<*>, groupInterceptor: IGroupInterceptor) {
        val callbacks = groupMethodsMap[methodGroup.name]
        if (callbacks != null) {
            synchronized(groupMethodsMap) {
                val callbacks = groupMethodsMap[methodGroup.name]
                if (callbacks != null) {
                    groupMethodsMap[methodGroup.name]!!.registerGroupInterceptor(groupInterceptor)
                }
            }
        }
    }

    override fun unregisterGroupInterceptor(methodGroup: IMethodGroup<*>) {
        synchronized(groupMethodsMap) {
            val callbacks = groupMethodsMap[methodGroup.name]
            if (callbacks != null) {
                // Clears only the interceptor; the group's method lists stay registered.
                groupMethodsMap[methodGroup.name]!!.unregisterGroupInterceptor()
            }
        }
    }

    override fun clearCallbacks() {
        // Drops every group together with its callbacks and interceptor.
        groupMethodsMap.clear()
    }
}
