/*
 * Serializable description of how a Flutter page was closed. popAction is empty by default and
 * ACTION_CONFIRM or ACTION_CANCEL otherwise.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import androidx.annotation.Keep

import java.io.Serializable
import java.util.HashMap

@Keep
data class FlutterNativeDismissModel(
    var popAction: String = "",
    var pageInfo: HashMap<String, Any?>? = null,
    var isAnimated: Boolean = false,
    var resultInfo: HashMap<String, Any?>? = null,
) : Serializable {
    companion object {
        const val ACTION_CONFIRM = "confirm"
        const val ACTION_CANCEL = "cancel"
    }
}
