/*
 * Global Flutter feature switches read by other code. setFlutterNativeConfig fills them from a
 * JSON config string parsed with the manager's Gson.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.interfaces

import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * flutter 相关的一些配置项
 */
object FlutterNativeConfig {

    /**
     * 是否开启flutter about页面
     */
    @JvmField
    var flutterAboutPageEnabled: Boolean = false

    /**
     * 是否可用flutter 标签下面的作品列表
     */
    @JvmField
    var flutterCollectionsUnderTagPageEnabled: Boolean = true

    @JvmStatic
    var fallbackUrl: String? = null

    private var config: FlutterNativeConfigBean? = null

    @JvmStatic
    fun setFlutterNativeConfig(jsonStr: String) {
        // Any parse exception is swallowed and leaves the previous values in place.
        try {
            config = FlutterNativeManager.getGson().fromJson(
                jsonStr,
                FlutterNativeConfigBean::class.java
            )
            // The about page is switched off whatever aboutLofterPage says.
            flutterAboutPageEnabled = false
            // Any value but 0 enables the page, and so does a null config.
            flutterCollectionsUnderTagPageEnabled = config?.collectionsUnderTagPage != 0
            fallbackUrl = config?.fallbackUrl
        } catch (_: Exception) {
        }
    }
}
