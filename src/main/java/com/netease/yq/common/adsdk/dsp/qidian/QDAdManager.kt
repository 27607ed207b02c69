/*
 * Holds the process-wide configuration for the QD splash ad source, parsed from preferences into a
 * CsjSdkModel. init loads and validates that model, counts its STARTUP categories for getNum and
 * builds a privacy controller. updateSdkConfig later refreshes the model from the same preference,
 * but only when the app id still matches. All state lives in the singleton's private fields, so
 * init must run before getNum or updateSdkConfig give anything beyond defaults.
 */
package com.netease.yq.common.adsdk.dsp.qidian

import android.app.Application
import com.kc.openset.config.controller.OSETCustomController
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object QDAdManager {
    const val TAG = "QDAdManager"

    /**
     * init returns at once while this is true, and isInitialized reports it.
     */
    private var initialized: Boolean = false
    private var qdSdkModel: CsjSdkModel? = null
    /**
     * Count of STARTUP categories from the last valid config; it stays 0 until init passes
     * validation, and it becomes null when the model has no category list, which getNum maps to 0.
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
        SplashLog.i(AdType.QD, TAG, "init --begin")
        qdSdkModel =
            JsonHelper.fromJson(
                AdPreferenceHelper.getQDSdkConf(),
                CsjSdkModel::class.java
            )
        // A null model, or one that fails isValid, ends init here and leaves num at its previous
        // value.
        if (qdSdkModel == null || !qdSdkModel!!.isValid) {
            return
        }
        // Example: categories STARTUP, STARTUP, BANNER give num 2; a null categories list makes
        // the ?. chain yield null.
        num = qdSdkModel?.categories?.count {
            it.category == "STARTUP"
        }
        SplashLog.i(AdType.QD, TAG, "init appId:${qdSdkModel!!.appId}")
                    // The controller is built but not handed to any SDK call
                    object : OSETCustomController() {
                    // The controller denies location, installed-package, phone-state, MAC and OAID
                    // use and returns empty device identifiers, while allowing network state,
                    // storage and personalised ads.
                    override fun canReadLocation(): Boolean {
                        return false
                    }

                    override fun canReadInstalledPackages(): Boolean {
                        return false
                    }

                    override fun canUsePhoneState(): Boolean {
                        return false
                    }

                    override fun canUseNetworkState(): Boolean {
                        return true;
                    }

                    override fun getImei(): String {
                        return ""
                    }

                    override fun canUseStoragePermission(): Boolean {
                        return true;
                    }

                    override fun getAndroidId(): String {
                        return ""
                    }

                    override fun canUseMacAddress(): Boolean {
                        return false
                    }

                    override fun getMacAddress(): String {
                        return ""
                    }

                    override fun getOaid(): String {
                        // Falls back to an empty string when the global config or its oaid is
                        // null.
                        return YQAdSdk.sConfig?.oaid ?: ""
                    }

                    override fun canUsePersonalizedAd(): Boolean {
                        return true;
                    }

                    override fun canUseOaid(): Boolean {
                        return false
                    }

                }
    }

    @JvmStatic
    fun updateSdkConfig() {
        val sdkModel =
            JsonHelper.fromJson(
                AdPreferenceHelper.getQDSdkConf(),
                CsjSdkModel::class.java
            )
        // A missing model or a blank appId leaves the current model untouched.
        if (sdkModel?.appId.isNullOrEmpty()) {
            return
        }
        // Replacement needs the same appId as the model init stored; with no stored model the
        // comparison is against null and the update is dropped. Example: stored "a" with current
        // "a" replaces the model, stored "b" is ignored. num is not recounted here.
        if (sdkModel!!.appId != qdSdkModel?.appId) return
        qdSdkModel = sdkModel
    }

}
