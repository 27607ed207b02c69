/*
 * Callback that receives an engine id together with its FlutterEngine.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import io.flutter.embedding.engine.FlutterEngine

interface IEngineCallback {
    fun onEnginedUsed(engineId: String, engine: FlutterEngine)
}
