/*
 * Receives a call's result as an optional string.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

interface IMethodResult {
    fun onResultReturned(result: String?)
}
