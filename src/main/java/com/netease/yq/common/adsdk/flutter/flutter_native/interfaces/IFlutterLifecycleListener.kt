/*
 * Callbacks for a Flutter page being disposed or dismissed, with an optional dismiss model on
 * dismissal.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel

interface IFlutterLifecycleListener {

    fun onDispose()

    fun onDismiss(data: FlutterNativeDismissModel?)
}
