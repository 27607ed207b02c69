/*
 * Reads the stored Baidu SDK configuration into a cached model, starts the Baidu ad SDK with its
 * app id, and reports whether that start succeeded and how many STARTUP categories the model
 * lists. getNum returns 0 and isInitialized stays false until init has run, and updateSdkConfig
 * later swaps in a fresh model only under the same app id.
 */
package com.netease.yq.common.adsdk.dsp.baidu

import android.app.Application
import android.util.Log
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object BDAdManager {
  const val TAG = "BaiduAdManager"
  /**
   * Set only by the SDK's success callback, so it stays false while initialization is pending or
   * after a failure, and init runs the SDK setup again on each call until then.
   */
  private var initialized = false
  private var num: Int? = 0

  private var bdSdkModel: CsjSdkModel? = null
  @JvmStatic
  fun init(context: Application, extra: JSONObject?, needRequest: Boolean) {
    if (initialized) {
      return
    }
    SplashLog.i(AdType.BD, TAG, "init --begin")
    bdSdkModel = JsonHelper.fromJson<CsjSdkModel>(AdPreferenceHelper.getBDSdkConf(), CsjSdkModel::class.java)
    bdSdkModel?.run {
      // Because run is inline, this return leaves init itself, so an invalid model skips SDK setup
      // and num keeps its previous value.
      if (!isValid) {
        return
      }

      num = this.categories?.filter { it.category == "STARTUP" }?.size
      SplashLog.i(AdType.BD, TAG, "init appId:${this.appId}")

      Log.d("【元气广告】", "【开屏广告】百度SDK初始化")
      BDAdConfig.Builder()
          .setAppsid(bdSdkModel!!.appId)
          .setDialogParams(
              BDDialogParams.Builder()
                  .setDlDialogType(0)
                  .setDlDialogAnimStyle(0)
                  .build())
          .setDebug(false) //是否开启调试模式
          .putExtraParam("pk_change_rc", "false")
          .setWXAppid(YQAdSdk.sConfig.wxAppId)
          .setBDAdInitListener(object : BDAdConfig.BDAdInitListener {
            override fun success() {
              AdLog.d("【元气广告】", "【开屏广告】百度SDK初始化成功")
              initialized = true
            }

            override fun fail() {
              AdLog.e("百度SDK初始化失败")
            }
          }).build(context).init()

      // Runs right after init() is called, not in the success callback; personalised ads are
      // limited exactly when personalised recommendation is not checked.
      MobadsPermissionSettings.setLimitPersonalAds(!AdPreferenceHelper.isPersonaliseRecommendChecked())
    }
  }

  // Only refreshes the cached model when the stored app id is unchanged
  @JvmStatic
  fun updateSdkConfig() {
    val bdSdkConf = JsonHelper.fromJson<CsjSdkModel>(AdPreferenceHelper.getBDSdkConf(), CsjSdkModel::class.java)
    // A null parse or an empty app id keeps the old model, and nothing is cached here if init
    // never stored one, since a null cached app id never equals a non-empty one.
    if (!bdSdkConf?.appId.isNullOrEmpty() && bdSdkConf?.appId == bdSdkModel?.appId) {
      bdSdkModel = bdSdkConf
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
