/*
 * Gson model of the Flutter config, whose fields default to 1, 1 and an empty fallback URL.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import androidx.annotation.Keep

@Keep
data class FlutterNativeConfigBean(
    val aboutLofterPage: Int = 1,
    val collectionsUnderTagPage: Int = 1,
    val fallbackUrl :String = "",
)
