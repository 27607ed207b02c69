/*
 * Returns the group's constant name by casting the receiver to Enum.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

val <T : Enum<T>> IMethodGroup<T>.name get():String = (this as Enum<T>).name
