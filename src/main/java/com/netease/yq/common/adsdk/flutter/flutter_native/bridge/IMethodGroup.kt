/*
 * Maps a group name string to a constant of enum type T.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

interface IMethodGroup<T : Enum<T>> {
    fun groupValueOf(groupName: String):T
}
