package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

/**
 * 方法的签名，类似于 Java
 */
open class MethodSignature(val methodGroup: IMethodGroup<*>, val methodName: NativeMethodName)
