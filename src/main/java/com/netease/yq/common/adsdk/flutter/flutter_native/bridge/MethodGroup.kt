/*
 * Group enum whose constant names match the method-name prefixes. groupValueOf throws for any
 * other string.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

/**
 * Native 端定义的方法分组：c / b / t
 */
enum class MethodGroup : IMethodGroup<MethodGroup> {
    c, b, t;

    override fun groupValueOf(groupName: String): MethodGroup = valueOf(groupName)
}
