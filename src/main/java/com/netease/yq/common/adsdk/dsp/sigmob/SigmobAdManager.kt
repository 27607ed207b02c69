/*
 * Sets up the Sigmob (WindAds) SDK for splash ads from a config stored in preferences. init parses
 * and validates a CsjSdkModel and counts its STARTUP categories for getNum. It then configures the
 * shared WindAds instance with the app id, the secret and a privacy controller, initialises it,
 * applies the user's personalised-ad preference and starts it; results are only logged.
 * updateSdkConfig refreshes the cached model from the same preference when the app id is
 * unchanged, without reinitialising the SDK. The private fields are singleton state, so init must
 * run before the other methods report anything but defaults.
 */
package com.netease.yq.common.adsdk.dsp.sigmob

import android.app.Application
import android.util.Log
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.sigmob.windad.OnInitializationListener
import com.sigmob.windad.OnStartListener
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds
import com.sigmob.windad.WindCustomController
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object SigmobAdManager {
    const val TAG = "SigmobAdManager"

    /**
     * Set once init has handed the options to WindAds; every later init call then returns
     * immediately.
     */
    private var initialized: Boolean = false
    private var sigmobSdkModel: CsjSdkModel? = null
    /**
     * STARTUP category count; null when the model lists no categories, which getNum turns into 0.
     */
    private var num: Int? = 0

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }

    @JvmStatic
    fun getNum(): Int {
        return num ?: 0
    }
    @JvmStatic
    fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
        if (initialized) {
            return
        }
        SplashLog.i(AdType.SIGMOB, TAG, "init --begin")
        sigmobSdkModel =
            JsonHelper.fromJson(
                AdPreferenceHelper.getSigmobSdkConf(),
                CsjSdkModel::class.java
            )
        // Without a valid model the SDK is never touched and initialized stays false, so a later
        // init call tries again.
        if (sigmobSdkModel == null || !sigmobSdkModel!!.isValid) {
            return
        }
        // Example: categories STARTUP, BANNER, STARTUP give num 2.
        num = sigmobSdkModel?.categories?.count {
            it.category == "STARTUP"
        }
        SplashLog.i(AdType.SIGMOB, TAG, "init appId:${sigmobSdkModel!!.appId}")
        Log.d("【元气广告】","【开屏广告】SigmobSDK初始化")
        val instance = WindAds.sharedAds()
        // The !! operators rely on the null check above; the app id and the secret both come from
        // the same model.
        val sigmobAdOptions = WindAdOptions(sigmobSdkModel!!.appId, sigmobSdkModel!!.appSecret)
        // The controller refuses location, phone state, OAID, SIM operator and installed-app list
        // access, but getDevOaid still supplies the OAID from the global config, or an empty
        // string.
        sigmobAdOptions.setCustomController(object : WindCustomController() {
            override fun isCanUseLocation(): Boolean {
                return false
            }

            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun isCanUseOaid(): Boolean {
                return false
            }

            override fun getDevOaid(): String {
                return YQAdSdk.sConfig?.oaid ?: ""
            }

            override fun isCanUseSimOperator(): Boolean {
                return false
            }

            override fun isCanUseAppList(): Boolean {
                return false
            }

        })
        // Success and failure are only logged; no state here depends on the outcome.
        val mAdInitializationListener = object : OnInitializationListener{
            override fun onInitializationSuccess() {
                AdLog.d("【元气广告】","【开屏广告】SigmobSDK初始化成功")
            }

            override fun onInitializationFail(message: String?) {
                AdLog.d("【元气广告】","【开屏广告】SigmobSDK初始化失败："+message)
            }

        }
        instance.init(context,sigmobAdOptions,mAdInitializationListener)
        // The flag is set right after init is requested, not in onInitializationSuccess, so a
        // failure reported later through the listener still leaves it true and blocks further init
        // calls.
        initialized = true
        AdLog.d("【元气广告】","【开屏广告】sigmob 开始启动")
        // Personalised ads follow the user's preference as read at this moment; later changes to
        // that preference are not applied here.
        instance.setPersonalizedAdvertisingOn(AdPreferenceHelper.isPersonaliseRecommendChecked())
        instance.start(object : OnStartListener {
            override fun onStartSuccess() {
                AdLog.d("【元气广告】","【开屏广告】sigmob onStartSuccess")
            }
            override fun onStartFail(message: String?) {
                AdLog.d("【元气广告】","【开屏广告】sigmob onStartFail："+message)
            }
        });

    }
    @JvmStatic
    fun updateSdkConfig() {
        val sdkModel =
            JsonHelper.fromJson(
                AdPreferenceHelper.getSigmobSdkConf(),
                CsjSdkModel::class.java
            )
        // A missing model or a blank appId keeps the cached model.
        if (sdkModel?.appId.isNullOrEmpty()) {
            return
        }
        // Only a config with the same appId replaces the cached model; the running SDK keeps the
        // credentials it was started with, and num is not recounted.
        if (sdkModel!!.appId != sigmobSdkModel?.appId) return
        sigmobSdkModel = sdkModel
    }


}
