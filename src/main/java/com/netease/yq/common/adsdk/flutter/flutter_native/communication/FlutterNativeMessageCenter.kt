/*
 * Keeps Flutter lifecycle listeners keyed by unique id, held only weakly, so lookups return null
 * once a listener is removed or garbage-collected.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterLifecycleListener

import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * description: Flutter生命周期回调中心
 */
object FlutterNativeMessageCenter {
    private val flutterLifecycleListeners =
        HashMap<String, WeakReference<IFlutterLifecycleListener>>()

    fun addFlutterLifecycleListener(uniqueId: String, listener: IFlutterLifecycleListener) {
        // Adding under an existing id replaces the previous listener.
        flutterLifecycleListeners[uniqueId] = WeakReference(listener)
    }

    fun getFlutterLifecycleListener(uniqueId: String): IFlutterLifecycleListener? {
        return flutterLifecycleListeners[uniqueId]?.get()
    }

    fun removeFlutterLifecycleListener(uniqueId: String) {
        flutterLifecycleListeners.remove(uniqueId)
    }
}
