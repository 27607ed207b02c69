/*
 * Reads the stored SDK configuration, counts its STARTUP categories and starts the ad SDK with a
 * controller that refuses every permission it is asked about. init writes ksSdkModel, num and
 * initialized into this object. updateSdkConfig, getNum and isInitialized read or refresh that
 * state. The initialized flag changes only in the SDK's asynchronous callbacks, so isInitialized
 * reports the callback outcome, not whether init was called.
 */
package com.netease.yq.common.adsdk.dsp.kuaishou

import android.app.Application
import android.util.Log
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsInitCallback
import com.kwad.sdk.api.SdkConfig
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object KSAdManager {
    const val TAG = "KSAdManager"
    /**
     * Count of STARTUP categories from the last valid config; null when that config has no
     * category list, which getNum turns into 0.
     */
    private var num: Int? = 0
    /**
     * Holds the last parsed model even when it is invalid; updateSdkConfig may replace it later.
     */
    private var ksSdkModel: CsjSdkModel? = null
    /**
     * Becomes true only in the init success callback, and either failure callback clears it, so a
     * later init call runs the full setup again.
     */
    private var initialized = false

    @JvmStatic
    fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
        if (initialized) return
        SplashLog.i(AdType.KS,TAG,"init --begin")
        var sdkData = JsonHelper.fromJson(
            AdPreferenceHelper.getKSSdkConf(),
            CsjSdkModel::class.java
        )
        ksSdkModel = sdkData
        // A missing or invalid config stops here, before num is counted or the SDK is touched.
        if (ksSdkModel?.isValid != true) return
        // Example: categories STARTUP, BANNER, STARTUP give num 2.
        num = ksSdkModel?.categories?.filter {
            it.category?.equals("STARTUP") == true
        }?.size
        SplashLog.i(AdType.KS,TAG, "init appId:" + ksSdkModel!!.appId)
        // Every query returns false, denying the SDK MAC address, installed packages, phone state,
        // network state and location.
        val ksCustomController: KsCustomController = object : KsCustomController {
            override fun canUseMacAddress(): Boolean {
                return false
            }

            override fun canReadInstalledPackages(): Boolean {
                return false
            }

            override fun canUsePhoneState(): Boolean {
                return false
            }

            override fun canUseNetworkState(): Boolean {
                return false
            }

            override fun canReadLocation(): Boolean {
                return false
            }
        }
        Log.d("【元气广告】","【开屏广告】快手SDK初始化")
        // Set before init so the user's personalised-recommendation choice applies from the SDK's
        // first use.
        KsAdSDK.setPersonalRecommend(AdPreferenceHelper.isPersonaliseRecommendChecked())
        KsAdSDK.init(
            context, SdkConfig.Builder()
                .appId(ksSdkModel!!.appId.toString())
                .showNotification(true)
                .debug(false) // 是否开启debug, 发布版本请务必关闭该选项
                .customController(ksCustomController)
                .setInitCallback(object : KsInitCallback {
                    override fun onFail(code: Int, msg: String) {
                        SplashLog.i(AdType.KS,TAG,"快手初始化失败 $code  $msg")
                        initialized = false
                    }

                    override fun onSuccess() {
                        Log.d("【元气广告】","【开屏广告】快手SDK初始化成功")
                        initialized = true
                    }
                })
                .setStartCallback(object : KsInitCallback {
                    override fun onFail(code: Int, msg: String) {
                        SplashLog.i(AdType.KS,TAG,"快手启动失败$code $msg")
                        initialized = false
                    }
                    override fun onSuccess() {
                        SplashLog.i(AdType.KS,TAG, "快手启动成功")
                    }
                })
                .build()
        )
        // Called after init; its outcome arrives in the start callback, whose failure path also
        // clears initialized.
        KsAdSDK.start()
    }

    @JvmStatic
    fun updateSdkConfig(){
        val sdkData = JsonHelper.fromJson(
            AdPreferenceHelper.getKSSdkConf(),
            CsjSdkModel::class.java
        )
        // Keeps the refreshed model only when its appId is non-empty and equals the current one;
        // num is not recounted.
        if(!sdkData?.appId.isNullOrEmpty() && sdkData?.appId == ksSdkModel?.appId) {
           ksSdkModel = sdkData
        }
    }

    @JvmStatic
    fun getNum(): Int {
        return num ?: 0
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }
}
