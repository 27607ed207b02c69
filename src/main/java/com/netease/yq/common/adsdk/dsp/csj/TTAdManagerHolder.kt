/*
 * Performs the one-time setup of the CSJ ad SDK and exposes its ad manager. init builds a config
 * with buildConfig, calls TTAdSdk.init and then start, and forwards the start outcome to the
 * optional callback. The init flag is set as soon as start has been requested, not when its
 * callback fires; isInitialized therefore also requires the SDK to report ready.
 */
package com.netease.yq.common.adsdk.dsp.csj

import android.app.Application
import android.os.SystemClock
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.listener.BoolResultListener
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog

object TTAdManagerHolder {

    const val TAG = "TTAdManagerHolder"

    /**
     * Because this is set right after start is requested, a later init call returns at once even
     * if the first start fails, and that later call's callback is never invoked.
     */
    private var sInit = false

    @JvmStatic
    fun buildConfig(appId: String?, appName: String?, sdkGeo: Boolean): TTAdConfig {
        // Debug logging follows the global SDK config and is off when that config is missing.
        val isDebug = YQAdSdk.sConfig?.isDebugMode() ?: false

        val builder = TTAdConfig.Builder()
            .appId(appId)
            .allowShowNotify(true)
            .debug(isDebug)
            .directDownloadNetworkType(4)
            .supportMultiProcess(false)

        AdLog.d(TAG, "穿山甲 sdkGeo= $sdkGeo")
        // Reports phone state, Wi-Fi state and alist as not permitted, and lets location use
        // follow sdkGeo.
        builder.customController(object : TTCustomController() {

            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun isCanUseWifiState(): Boolean {
                return false
            }

            override fun alist(): Boolean {
                return false
            }

            override fun userPrivacyConfig(): MutableMap<String, Any> {
                return mutableMapOf<String, Any>().apply {
                    put("mcod", "0")
                }
            }

            override fun isCanUseLocation(): Boolean {
                return sdkGeo
            }
        })

        // A null or empty appName leaves the builder's app name unset.
        appName?.let {
            if (it.isNotEmpty()) {
                builder.appName(it)
            }
        }
        return builder.build()
    }

    @JvmStatic
    fun init(
        context: Application,
        appId: String,
        appName: String?,
        sdkGeo: Boolean,
        initCallback: BoolResultListener?
    ) {
        if (sInit) {
            return
        }
        // Uptime start point for the cost figures logged in both start callbacks.
        val beginInitTime = SystemClock.uptimeMillis()
        SplashLog.i(
            AdType.CSJ,
            TAG,
            "TTAdSdk appId:$appId appName:$appName sdkGeo:$sdkGeo"
        )
        TTAdSdk.init(context, buildConfig(appId, appName, sdkGeo))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                SplashLog.i(
                    AdType.CSJ,
                    TAG,
                    "TTAdSdk init success:" + TTAdSdk.isSdkReady() + " cost:" + (SystemClock.uptimeMillis() - beginInitTime) + "ms"
                )
                // The callback receives true on success and false from fail, in whatever thread
                // the SDK uses for these calls.
                initCallback?.onResult(true)
            }

            override fun fail(code: Int, msg: String?) {
                SplashLog.e(
                    AdType.CSJ,
                    TAG,
                    "TTAdSdk init fail code:$code msg:$msg success:" + TTAdSdk.isSdkReady() + " cost:" + (SystemClock.uptimeMillis() - beginInitTime) + "ms"
                )
                initCallback?.onResult(false)
            }
        })

        sInit = true
    }

    @JvmStatic
    fun get(): TTAdManager {
        // Returns the SDK manager without checking sInit or readiness, so callers should check
        // isInitialized first.
        return TTAdSdk.getAdManager()
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return sInit && TTAdSdk.isSdkReady()
    }

}
