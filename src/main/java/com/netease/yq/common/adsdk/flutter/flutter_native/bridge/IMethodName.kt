/*
 * Lets a method-name enum resolve the group constant for a prefix string.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

interface IMethodName<G : Enum<G>> {
    fun groupValueOf(groupName: String): G
}
