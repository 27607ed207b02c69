/*
 * Initializes the Gamma ad SDK from a JSON config stored in preferences, first checking it is
 * valid and counting its STARTUP categories. The SDK call is posted to the UI thread, and the
 * initialized flag is set only inside that posted block, after the call returns without an
 * exception. updateSdkConfig swaps in a newer stored config only when its appId matches the cached
 * one.
 */
package com.netease.yq.common.adsdk.dsp.gamma

import android.app.Application
import android.util.Pair

import avg.g40.a_2
import avg.g40.b

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.model.CsjCategory
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils

import org.json.JSONObject

/**
 * gamma 初始化
 * sdk 的初始化会切换到 UI 线程中执行。
 */
object GammaAdManager {

    /**
     * Read on the caller's thread by init but written on the UI thread, so it stays false until
     * the posted block has run.
     */
    private var initialized = false
    private var gammaSdkModel: CsjSdkModel? = null
    /**
     * Count of STARTUP categories, or null when the config has no category list; for example,
     * [STARTUP, BANNER, STARTUP] gives 2.
     */
    private var num: Int? = 0

    const val TAG = "GammaAdManager"

    /**
     * gamma 初始化
     */
    @JvmStatic
    fun init(
        context: Application,
        extra: JSONObject?,
        needRequest: Boolean
    ) {
        if (initialized) {
            // 已经初始化过
            SplashLog.i(AdType.GAMMA, TAG, "gamma已经初始化")
            return
        }
        SplashLog.i(AdType.GAMMA, TAG, "init --begin")
        gammaSdkModel = JsonHelper.fromJson(
            AdPreferenceHelper.getGammerSdkConf(),
            CsjSdkModel::class.java
        )

        // The config must report isValid as exactly true; otherwise nothing is posted and num
        // keeps its earlier value.
        if (gammaSdkModel == null || gammaSdkModel?.isValid != true) {
            SplashLog.i(AdType.GAMMA, TAG, "gamma对象不合法，不初始化")
            return
        }
        var startUpArray: List<CsjCategory>? = null
        if (gammaSdkModel != null && gammaSdkModel!!.categories != null) {
            // The match is exact and case-sensitive, so "startup" is not counted.
            startUpArray = gammaSdkModel!!.categories!!.filter {
                it.category == "STARTUP"
            }
            num = startUpArray.size
        } else {
            num = null
        }

        SplashLog.i(AdType.GAMMA, TAG, "init appId:" + gammaSdkModel!!.appId)
        AdLog.d("【元气广告】", "【开屏广告】GammarSdk初始化")
        // init returns before this block runs, so isInitialized can still be false right after
        // init.
        UiUtils.runOnUiThread {
            // sConfig 为 null 时不初始化
            if(YQAdSdk.sConfig != null){
                try {
                    a_2.e(
                        ContextHelper.getAppContext(),
                        b().b(2).c("DeviceID") {
                            // Falls back to an empty device ID if sConfig or its deviceId is null
                            // when this supplier runs.
                            Pair(YQAdSdk.sConfig?.deviceId ?: "", false)
                        }.a(ContextHelper.getAppContext())
                    )
                    initialized = true
                    AdLog.d("【元气广告】", "【开屏广告】GammaSdk初始化成功:" + YQAdSdk.sConfig?.deviceId)
                } catch (ignore: Exception) {
                    // The exception is only logged; initialized stays false, so a later init call
                    // tries again.
                    AdLog.e("【元气广告】", "【开屏广告】GammaSdk初始化异常：" + ignore.message)
                }
            }
            else{
                SplashLog.i(AdType.GAMMA, TAG, "sConfig is null, skip Origin init")
            }

        }
    }

    @JvmStatic
    fun updateSdkConfig() {
        val gammaSdkModel = JsonHelper.fromJson(
            AdPreferenceHelper.getGammerSdkConf(),
            CsjSdkModel::class.java
        )
        // A missing or empty stored appId leaves the cached model as it is.
        if (gammaSdkModel?.appId.isNullOrEmpty()) {
            return
        }
        // A config stored under a different appId is ignored, and so is any config read before
        // init has cached a model.
        if (gammaSdkModel?.appId == this.gammaSdkModel?.appId) {
            this.gammaSdkModel = gammaSdkModel
        }
    }


    /**
     * Reports 0 both when no category list was present and when none are STARTUP.
     */
    @JvmStatic
    fun getNum():Int = num ?: 0

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
