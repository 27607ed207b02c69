/*
 * Declares a strategy that takes a key string and returns a Boolean.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.sp_key_stragegy

interface IFlutterSpKeyStrategy {
    fun handleSpKey(spKey: String): Boolean
}
