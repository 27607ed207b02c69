/*
 * Wraps the GDTAdSdk for the app: init parses a CsjSdkModel config from preferences, applies
 * privacy and channel settings, and starts the SDK asynchronously. The other getters then map ad
 * categories in that model to slot ids and SDK info strings. Shared state is the parsed model plus
 * two flags: initialized is set by init itself, and sdkStarted only by the start callback. Until
 * init has stored a valid model, every slot getter returns null and every *SdkInfo getter returns
 * an empty string.
 */
package com.netease.yq.common.adsdk.dsp.gdt

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.listener.BoolResultListener
import com.netease.yq.common.adsdk.model.CsjSdkModel
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object GdtAdManager {
    const val TAG = "GdtAdManager"

    /**
     * Set at the end of init only when the model is valid, so an invalid config leaves it false
     * and a later init call reads the preferences again.
     */
    private var initialized: Boolean = false
    /**
     * Written only from onStartSuccess, which can run after init has returned, so it can lag
     * behind initialized.
     */
    private var sdkStarted: Boolean = false

    /**
     * Replaced by updateSdkConf only when the new config keeps the same appId.
     */
    private var gdtSdkModel: CsjSdkModel? = null

    private fun uptimeMillis() = SystemClock.uptimeMillis()

    /**
     * Nullable because it is assigned from a safe-call chain; getNum maps null to 0.
     */
    private var num: Int? = 0


    @JvmStatic
    fun getBuyerId(): String? {
        // An exception is logged and turned into an empty string, while a normal call may still
        // return null.
        return try {
            GDTAdSdk.getGDTAdManger().getBuyerId(HashMap())
        } catch (e: Exception) {
            AdLog.e(TAG, "getBuyerId: $e")
            ""
        }
    }

    @JvmStatic
    fun getDiscoveryVideoOption(): VideoOption {
        // Built fresh on each call, with the same settings as getRewardFirstVideoOption.
        return VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(true)
            .setDetailPageMuted(false)
            .setNeedCoverImage(true)
            .setNeedProgressBar(true)
            .setEnableDetailPage(true)
            .setEnableUserControl(false)
            .build()
    }

    @JvmStatic
    fun getFullVideoFeedSdkInfo(): String {
        var slotId: String? = null
        try {
            slotId = getFullVideoFeedSlotId()
        } catch (e: Exception) {
            AdLog.e(TAG, "getFullVideoFeedSdkInfo: $e")
        }

        // Both a missing slot and a null SDK info collapse to "", so callers cannot tell the two
        // apart.
        return if (slotId == null) "" else getSdkInfo(slotId) ?: ""
    }


    @JvmStatic
    fun getFullVideoFeedSlotId(): String? {
        // forEach is inline, so the return inside the lambda leaves the whole function and the
        // first matching category wins. A null categories would throw here, which the matching
        // *SdkInfo wrapper catches and logs.
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    if (it.category == "VIDEOINTERVAL") {
                        return it.slotId
                    }
                }
            }
        }
        return null
    }


    @JvmStatic
    fun getGameRewardSlotId(): String? {
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    if (it.category == "GAMEREWARD") {
                        return it.slotId
                    }
                }
            }
        }
        return null
    }


    @JvmStatic
    fun getGameRewardVideoSdkInfo(): String {
        var slotId: String? = null
        try {
            slotId = getGameRewardSlotId()
        } catch (e: Exception) {
            AdLog.e(TAG, "getGameRewardVideoSdkInfo: $e")
        }

        // A null slot id skips the SDK call entirely.
        return if (slotId == null) "" else getSdkInfo(slotId) ?: ""
    }

    @JvmStatic
    fun getRewardFirstVideoOption(): VideoOption {
        return VideoOption.Builder()
            .setAutoPlayPolicy(1)
            .setAutoPlayMuted(true)
            .setDetailPageMuted(false)
            .setNeedCoverImage(true)
            .setNeedProgressBar(true)
            .setEnableDetailPage(true)
            .setEnableUserControl(false)
            .build()
    }

    @JvmStatic
    fun getRewardVideoSdkInfo(): String {
        var slotId: String? = null
        try {
            slotId = getRewardVideoSlotId()
        } catch (e: Exception) {
            AdLog.e(TAG, "getFullVideoFeedSdkInfo: $e")
        }

        return if (slotId == null) "" else getSdkInfo(slotId) ?: ""
    }

    @JvmStatic
    fun getRewardVideoSlotId(): String? {
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    if (it.category == "REWARDVIDEO") {
                        // Returns the first REWARDVIDEO entry's slot id even if it is null.
                        return it.slotId
                    }
                }
            }
        }
        return null
    }


    @JvmStatic
    fun getSplashSdkInfo(): String {
        var slotId: String? = null
        try {
            slotId = getSplashSlotId()
        } catch (e: Exception) {
            AdLog.e(TAG, "getSplashSdkInfo: $e")
        }

        return if (slotId == null) "" else getSdkInfo(slotId) ?: ""
    }


    @JvmStatic
    fun getSplashSlotId(): String? {
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    // The first STARTUP entry is used, while num counts all of them.
                    if (it.category == "STARTUP") {
                        return it.slotId
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getTrendFlowSdkInfo(): String {
        var slotId: String? = null
        try {
            slotId = getTrendFlowSlotId()
        } catch (e: Exception) {
            AdLog.e(TAG, "getTrendFlowSdkInfo: $e")
        }
        return if (slotId == null) "" else getSdkInfo(slotId) ?: ""
    }

    @JvmStatic
    fun getTrendFlowSlotId(): String? {
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    if (it.category == "EXPLOREFEEDNATIVE") {
                        return it.slotId
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun init(
        context: Application,
        extra: JSONObject? = null,
        needRequest: Boolean = false,
        initCallback: BoolResultListener? = null
    ) {
        if (initialized) {
            return
        }
        SplashLog.i(AdType.GDT, TAG, "init --begin")

        // Parsed again on every call until a valid model is stored, because initialized is not yet
        // set.
        gdtSdkModel = JsonHelper.fromJson(AdPreferenceHelper.getGdtSdkConf(), CsjSdkModel::class.java)
        // Runs before the validity check, so it runs on every attempt, including ones that stop at
        // the next check.
        GdtWaterfallAdManager.init()
        gdtSdkModel?.run {
            if (!isValid) {
                // Non-local return from init, because run is inline, so initialized stays false.
                return
            }

            // For example, a config with two STARTUP categories and one REWARDVIDEO sets num to 2.
            num = gdtSdkModel?.categories?.filter { it.category == "STARTUP" }?.size

            SplashLog.i(AdType.GDT, TAG, "GDTSdk init appId:$appId appName:$appName")

            val startTime = uptimeMillis()

            GlobalSetting.setEnableCollectAppInstallStatus(false) // 关闭应用安装状态获取
            // These privacy flags are passed to setAgreeReadPrivacyInfo before initWithoutStart,
            // so they are in place before the SDK starts.
            val adListMap = HashMap<String, Boolean>()
            adListMap.put(
                "android_id",
                false
            ) // false位不采集android_id
            adListMap.put("mipaddr", false) // false位不采集Wi-Fi mac地址。
            GlobalSetting.setAgreeReadPrivacyInfo(adListMap)

            // initWithoutStart registers the appId, and start then reports its result through the
            // listener.
            GDTAdSdk.initWithoutStart(context, appId)
            Log.d("【元气广告】", "【开屏广告】优量汇SDK初始化")
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {
                    Log.d("【元气广告】", "【开屏广告】优量汇SDK初始化成功 needRequest=$needRequest")
                    sdkStarted = true
                    SplashLog.i(AdType.GDT, TAG, "GDTSdk init success cost:${uptimeMillis() - startTime}ms")
                    // The waterfall request is sent only after a successful start, and the log
                    // records the time since SplashAdFetcher began.
                    if (needRequest){
                        SplashLog.i(AdType.GDT, TAG, "完成初始化 from request:${uptimeMillis()-SplashAdFetcher.instance.beginTime}ms")
                        GdtWaterfallAdManager.request(context, extra)
                    }
                    initCallback?.onResult(true)
                }

                // On failure sdkStarted stays false while initialized is still set below, so init
                // returns early on later calls and isInitialized stays false.
                override fun onStartFailed(throwable: Exception?) {
                    SplashLog.e(AdType.GDT, TAG, "GDTSdk init fail cost:${uptimeMillis() - startTime}ms exception:$throwable")
                    initCallback?.onResult(false)
                }
            })
            // Runs right after start is called, without waiting for its callback.
            GlobalSetting.setChannel(context.toGdtChannel())

            if (AdPreferenceHelper.isPersonaliseRecommendChecked()) {
                SplashLog.i(AdType.GDT, TAG, "开启个性化推荐广告")
                // Personalised ads use state 0 when the preference is checked and state 1
                // otherwise.
                GlobalSetting.setPersonalizedState(0)
            } else {
                SplashLog.i(AdType.GDT, TAG, "屏蔽个性化推荐广告")
                GlobalSetting.setPersonalizedState(1)
            }

            initialized = true
        }
    }

    @JvmStatic
    fun isWxInstalled(context: Context): Boolean {
        val config = YQAdSdk.sConfig
        // Without a config the answer is always false.
        if (config != null) {
            return config.isWXInstalled(context)
        } else {
            AdLog.e(TAG, "isWxInstalled: YQAdSdk.sConfig is null")
        }
        return false
    }

    /**
     * The match is exact and case-sensitive: "xiaomi" maps to 10, while "oppo", an empty string or
     * a missing config map to 999.
     */
    private fun Application.toGdtChannel() = when (YQAdSdk.sConfig?.getChannel() ?: "") {
        "huawei" -> 8
        "xiaomi" -> 10
        "yingyongbao" -> 9
        "OPPO" -> 6
        "vivo" -> 7
        "baidu" -> 12
        "meizu" -> 13
        else -> 999
    }

    @JvmStatic
    fun updateSdkConf() {
        // This local shadows the field, so the field is reached through this.
        val gdtSdkModel = JsonHelper.fromJson(AdPreferenceHelper.getGdtSdkConf(), CsjSdkModel::class.java)
        // A null model or an empty appId leaves the current model untouched.
        if (gdtSdkModel?.appId.isNullOrEmpty()) {
            return
        }
        // Only a config with the same appId the SDK was started with is accepted. A null current
        // model never matches, so this cannot stand in for init.
        if (gdtSdkModel?.appId == this.gdtSdkModel?.appId) {
            this.gdtSdkModel = gdtSdkModel
        }
    }

    /**
     * Unlike the typed getters, it skips a matching entry whose slotId is null and keeps looking,
     * and it does not catch exceptions, so SDK errors reach the caller.
     */
    fun getSdkInfoByAdCategory(adCategory : String): String? {
        gdtSdkModel?.apply {
            if (isValid) {
                categories!!.forEach {
                    if (it.category == adCategory) {
                        val slotId =   it.slotId
                        if (slotId != null){
                            AdLog.d(TAG, "生成sdkInfo category:$adCategory slotId:$slotId")
                            return getSdkInfo(slotId)
                        }
                    }
                }
            }
        }
        return null
    }

    private fun getSdkInfo(slotId: String): String? {
        // The name getGDTAdManger is the library's own spelling.
        return GDTAdSdk.getGDTAdManger().getSDKInfo(slotId)
    }

    @JvmStatic
    fun getNum(): Int {
       return num ?: 0
    }

    @JvmStatic
    fun isInitialized() = initialized && sdkStarted
}
