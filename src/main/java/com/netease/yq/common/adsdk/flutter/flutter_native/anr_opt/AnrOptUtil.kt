/*
 * Initializes FlutterNativeManager with the application context at a moment picked by a fixed
 * strategy. Each entry point runs the init only when the strategy equals its own constant, and
 * otherwise it only logs. mInitStrategy is a private val set to InitWhenFirstCall. So
 * initWhenFirstCall is the only path that reaches FlutterNativeManager.init, and
 * initWhenMiddleApplicationEarly never does.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.anr_opt

import android.app.Application
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

object AnrOptUtil {
    const val TAG = "AnrOptUtil"

    /**
     * 启动策略
     */
    private val mInitStrategy = InitStrategy.InitWhenFirstCall

    @JvmStatic
    fun initWhenFirstCall() {
        AdLog.d(TAG, "initWhenFirstCall, mInitStrategy:$mInitStrategy, thread: ${Thread.currentThread().name}")
        when (mInitStrategy) {
            InitStrategy.InitWhenFirstCall -> {
                val context: Application = ContextHelper.getApp()
                FlutterNativeManager.init(context)
            }
            else -> {

            }
        }
    }

    @JvmStatic
    fun initWhenMiddleApplicationEarly() {
        AdLog.d(TAG, "initWhenMiddleApplicationEarly, mInitStrategy:$mInitStrategy")
        when (mInitStrategy) {
            InitStrategy.InitWhenMiddleApplicationEarly -> {
                val context: Application = ContextHelper.getApp()
                FlutterNativeManager.init(context)
            }
            else -> {

            }
        }
    }

    /**
     * Runs once, when the object is first accessed, and logs the strategy in effect.
     */
    init {
        AdLog.d(TAG, "initStrategy: $mInitStrategy")
    }

    enum class InitStrategy {
        InitWhenMiddleApplicationEarly, // 在 Middle Application 早期初始化
        InitWhenFirstCall // 第一次调用时初始化
    }

}
