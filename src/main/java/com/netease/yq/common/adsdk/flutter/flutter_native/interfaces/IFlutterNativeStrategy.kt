/*
 * Handles a Flutter call addressed by module and method name, with parsed JSON params, and answers
 * through the channel result.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * Flutter 端调用Native端特定的实现
 */
interface IFlutterNativeStrategy {
    fun onNativeMethodCall(
        moduleName: String,
        methodName: String,
        params: JSONObject,
        result: MethodChannel.Result
    )
}
