/*
 * Pairs a method group with an action and resolves them to the NativeMethodName constant named
 * group_action.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

class DynamicNativeMethod(val group: IMethodGroup<*>, val action: String) {

    fun toMethodName(): NativeMethodName = NativeMethodName.valueOf(group.name + "_" + action)
}
