/*
 * Runs the Flutter-side setup in a fixed order: it installs the bridge's common method callback on
 * FlutterEngineManager, runs the early ANR optimisation init, and then calls initPowerImage.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules

import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.anr_opt.AnrOptUtil
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterEngineManager
import com.netease.yq.common.adsdk.tools.log.AdLog
import kotlin.jvm.JvmStatic

object FlutterBizManager {

    @JvmStatic
    fun initialize() {
        FlutterEngineManager.commonMethodCallback = LofterFlutterBridge.CommonMethodCallback()
        AnrOptUtil.initWhenMiddleApplicationEarly()
        initPowerImage()
    }


    /**
     * Only writes a debug log; no image setup happens here.
     */
    private fun initPowerImage() {
        AdLog.d("FlutterBizManagerAd", "initPowerImage")
    }
}
