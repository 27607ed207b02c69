/*
 * Shows one DSP reward ad and reports its outcome to an OnWatchListener. show() collects display
 * and tracking values from the AdInfo, the preloaded reward info and the extra JSON into one map.
 * It then takes one of two paths. On the first, it hands the map to CommonViewDataHelper and
 * starts a native dialog or full-screen Activity, which reports back through two local broadcasts.
 * On the second, it opens a Flutter route and registers platform views on the engine it receives,
 * and the Flutter page reports back through onMethodCalled. watchCurAdSuccess decides whether a
 * user close counts as success; it is set by a reward-start status or by onWatchCurAdSuccess.
 * onDestroy unregisters the receivers and clears adInfo, after which every adInfo?. tracking call
 * does nothing.
 */
package com.netease.yq.common.adsdk.reward.dsp

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.BiddingMusicStrategyUtils
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IEngineCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterEngineManager
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.reward.GiftRewardAdFetcher
import com.netease.yq.common.adsdk.reward.OnWatchListener
import com.netease.yq.common.adsdk.reward.RewardAdDisplay
import com.netease.yq.common.adsdk.reward.RewardAdHelper
import com.netease.yq.common.adsdk.reward.dsp.platform.BDNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.BZNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.CommonButtonViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.CommonChildButtonViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.CsjFeedsNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.GdtFeedsNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.KSNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.MSNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.SigmobNativeViewFactory
import com.netease.yq.common.adsdk.reward.dsp.platform.ZYNativeViewFactory
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.hook.BaseAdClickProcess
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.preference.AdPreferenceHelper
import com.netease.yq.common.adsdk.tools.system.BroadCastHelper
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.view.common.activity.CommonAdFullScreenViewActivity
import com.netease.yq.common.adsdk.view.common.activity.CommonAdViewActivity
import com.netease.yq.common.adsdk.view.common.helper.CommonViewDataHelper

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformViewFactory

import org.json.JSONObject

/**
 * remainSlotCount above 1 turns into hasNextAd; curOrderId is sent as orderId, or as an empty
 * string when null. extra selects popup style, post-detail style, the mask and playAgainCount.
 * rewardAdFetcher is passed only to FlutterNativeManager.popup.
 */
class DspRewardAdDisplay(
    context: Activity,
    private val rewardAdFetcher: GiftRewardAdFetcher,
    rewardAdInfo: RewardAdInfo,
    listener: OnWatchListener?,
    private val remainSlotCount: Int,
    private val curOrderId: String?,
    private val extra: JSONObject,
) : RewardAdDisplay(context, rewardAdInfo, listener), IMethodCallback, WatchInnerProcess {

    /**
     * JSON keys and integer codes that onMethodCalled reads from params sent by the Flutter page.
     */
    companion object {

        const val TAG = "DspRewardAdDisplay"

        /**
         * Values of the reportType key. Each play code leads to one AdInfo tracking call; exposure
         * calls addShow, and click goes to _doClick.
         */
        const val REPORT_TYPE = "reportType"
        const val REPORT_TYPE_EXPOSURE = 0
        const val REPORT_TYPE_CLICK = 1
        const val REPORT_TYPE_VALID_PLAY = 2
        const val REPORT_TYPE_START_PLAY = 3
        const val REPORT_TYPE_FIRST_QUARTILE_PLAY = 4
        const val REPORT_TYPE_HALF_PLAY = 5
        const val REPORT_TYPE_THIRD_QUARTILE_PLAY = 6
        const val REPORT_TYPE_PAUSE_PLAY = 7
        const val REPORT_TYPE_END_PLAY = 8
        const val REPORT_TYPE_COMPLETE_PLAY = 9

        /**
         * Keys of the click report. The positions and showed size fill the AdMonitorParam built in
         * _doClick. DURATION is read by the reward-start status and by the play reports.
         */
        const val CLICK_TIMESTAMP = "clickTimestamp"
        const val CLICK_POSITION_X = "clickPositionX"
        const val CLICK_POSITION_Y = "clickPositionY"
        const val SHOWED_SIZE_WIDTH = "showedSizeWidth"
        const val SHOWED_SIZE_HEIGHT = "showedSizeHeight"
        const val DURATION = "duration"

        /**
         * Codes of the award status. Because optInt returns 0 for a missing or non-numeric status,
         * such a message is handled as STATUS_FAIL.
         */
        const val STATUS = "status"
        const val STATUS_FAIL = 0
        const val STATUS_USER_CLOSE = 100
        const val STATUS_START_REWARD = 200
        const val STATUS_START_PLAY = 201

        const val FLUTTER_DEF_TIMES = 2

    }

    /**
     * Built only by getPlatformViewParams. usePlatformView becomes isShowPlatform in every case,
     * while ratio (width over height, default 1.0) becomes platformViewRatio only in popup style.
     */
    data class PlatformViewParams(
        var usePlatformView: Boolean = true,
        var ratio: Double = 1.0, // 宽：高的比例
        var title: String? = null, // 标题
        var desc: String? = null // 文案
    )

    private var downloadActivated = false

    var rewardType: Int? = null

    /**
     * Set to true by STATUS_START_REWARD or by onWatchCurAdSuccess, and read when the user closes
     * the ad. Nothing shown here resets it to false.
     */
    private var watchCurAdSuccess = false

    /**
     * Held apart from rewardAdInfo.adInfo so that onDestroy can clear it. Every later read uses a
     * safe call, so after onDestroy the listener receives null and the tracking calls are skipped.
     */
    private var adInfo: AdInfo? = rewardAdInfo.adInfo

    private val clickRequestIds = HashSet<String>()
    private val exposureRequestIds = HashSet<String>()

    /**
     * Set in onEnginedUsed once the Flutter engine exists. onOpenDownload uses it to call back
     * into that engine.
     */
    private var flutterEngineId: String = ""

    /**
     * Registered by show() only on the two native-Activity paths. The page's close broadcast ends
     * the watch here instead of through onMethodCalled.
     */
    private val onCloseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AdLog.d(TAG, "【激励广告】onCloseReceiver")
            // When the extra is true, the close counts as a success and is passed with the flag
            // true. The Flutter close path passes false instead. An absent extra reads as false
            // and so counts as an abort.
            if (intent.getBooleanExtra("isOnRewardCalledWhenClose", false)) {
                listener?.onWatchedSuccess(adInfo, true)
            } else {
                listener?.onAbortWatch(adInfo)
            }
            // 延迟解除监听
            UiUtils.runOnUiThread({ onDestroy() }, 500L)
        }
    }

    /**
     * Forwards each exchange-reward broadcast from the native page to the listener. It stays
     * registered until onDestroy runs.
     */
    private val onExchangeRewardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AdLog.d(TAG, "【激励广告】onExchangeRewardReceiver")
            listener?.onExchangeReward(adInfo)
        }
    }

    // 渠道icon
    private var dspIcon: String? = null
    // 提前创建的原生View，供PlatformView使用
    private var adNativeView: View = View(context).apply {
        // The three placeholder views start transparent. In onEnginedUsed they go to
        // CommonButtonViewFactory and CommonChildButtonViewFactory, and all three together go as
        // nativeCreateViews to the source-specific factory.
        setBackgroundColor(Color.TRANSPARENT)
    }
    private var adButtonNativeView: View = View(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }
    private var adChildButtonNativeView: View = View(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Looks up the source icon by adSource in the stored map. dspIcon stays null when adInfo, the
     * map or the entry is missing, and show() then sends an empty adSourceIcon.
     */
    init {
        val info = adInfo
        if (info != null) {
            val dspIcons = AdPreferenceHelper.getDspIcons()
            if (dspIcons != null) {
                dspIcon = dspIcons[info.adSource]
            }
        }
    }

    /**
     * Runs 500 ms after a close broadcast, by way of onCloseReceiver. Clearing adInfo here means
     * later broadcasts or Flutter calls report null to the listener.
     */
    override fun onDestroy() {
        AdLog.d(TAG, "onDestroy 解除监听")
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onCloseReceiver)
        BroadCastHelper.getInstance().unregisterLocalBroadcast(onExchangeRewardReceiver)
        adInfo = null
    }

    /**
     * Handles calls that the Flutter page makes into native code. Each handled branch returns at
     * once when params is null, and methodResult and flutterResult are not answered here.
     */
    override fun onMethodCalled(methodName: NativeMethodName, params: JSONObject?, methodResult: IMethodResult?, flutterResult: MethodChannel.Result?) {
        when (methodName) {
            NativeMethodName.c_view_dismissPage -> {
                AdLog.e(TAG, "Flutter回调原生事件: c_view_dismissPage")
                if(params == null) {
                    return
                }
                // optBoolean gives false when the key is absent, so a dismiss without loadNextAd
                // only logs.
                val nextAd = params.optBoolean("loadNextAd")
                if (nextAd) {
                    // 加载下一条广告
                    listener?.onPlayNextAd()
                    AdLog.e(TAG, "c_view_dismissPage 原生调用Flutter: onPlayNextAd")
                }
            }

            NativeMethodName.b_ad_awardStatus -> {
                if(params == null) {
                    return
                }
                // Status values not listed below are ignored.
                when (params.optInt(STATUS)) {
                    STATUS_START_REWARD -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "开始发放奖励, adSource:${adInfo?.adSource}, duration:$duration")
                        // The ad-89 event, track315 and the exchange callback run only while
                        // adInfo is still set. watchCurAdSuccess is set after them regardless.
                        adInfo?.trackReward(duration)
                        adInfo?.let {
                            val map1 = HashMap<String, String>()
                            map1["ad_source"] = it.adSource.toString()
                            map1["slotId"] = it.slotId
                            map1["req_uid"] = it.reqUid
                            map1["adCategory"] = it.category
                            map1["location"] = it.location
                            map1["req_id"] = it.localReqId
                            map1["ext"] = ""
                            AdTracker.trackEventMap("ad-89", map1)
                            AdNewTracker.track315(it)
                            listener?.onExchangeReward(adInfo)
                        }
                        // Remembered so that a later STATUS_USER_CLOSE reports onWatchedSuccess
                        // instead of onAbortWatch.
                        watchCurAdSuccess = true
                    }
                    STATUS_START_PLAY -> {
                        RewardLog.i(AdType.DSP, TAG, "开始播放 adSource:${adInfo?.adSource}")
                        // JSONObject.put with a null value removes the key, so when adInfo is gone
                        // only ad_source (as -1) and ad_type stay in the payload. The same holds
                        // for the failure payload below.
                        IssueTracker.track(Issue.PostRewardAdIssueSuccess5, JSONObject().apply {
                            put("adCategory", (adInfo?.category ?: null))
                            put("location", (adInfo?.location ?: null))
                            put("ad_source", (adInfo?.adSource ?: -1))
                            put("ad_type", "api")
                            put("req_uid", (adInfo?.reqUid ?: null))
                        }.toString())
                    }
                    STATUS_USER_CLOSE -> {
                        RewardLog.i(AdType.DSP, TAG, "用户主动退出, adSource:${adInfo?.adSource}, verifySuccess:$watchCurAdSuccess")
                        // The outcome depends on order: a close counts as success only if the
                        // reward-start status or onWatchCurAdSuccess came before it.
                        if (watchCurAdSuccess) {
                            listener?.onWatchedSuccess(adInfo,  false)
                        } else {
                            listener?.onAbortWatch(adInfo)
                        }
                    }
                    STATUS_FAIL -> {
                        RewardLog.i(AdType.DSP, TAG, "失败(奖励发放失败、视频加载失败、图片加载失败) adSource:${adInfo?.adSource} ")
                        IssueTracker.track(Issue.PostRewardAdIssueFail101, JSONObject().apply {
                            put("adCategory", (adInfo?.category ?: null))
                            put("location", (adInfo?.location ?: null))
                            put("ad_source", (adInfo?.adSource ?: -1))
                            put("ad_type", "api")
                            put("req_uid", (adInfo?.reqUid ?: null))
                        }.toString())
                        // This is the same listener signal that show() sends when opening the page
                        // throws.
                        listener?.onFetchedFailure()
                    }
                }
            }

            NativeMethodName.b_ad_reportData -> {
                if (params == null) {
                    return
                }

                // A missing reportType reads as 0 through optInt and is therefore counted as an
                // exposure.
                when (params.optInt(REPORT_TYPE)) {
                    REPORT_TYPE_EXPOSURE -> {
                        RewardLog.i(AdType.DSP, TAG, "曝光 adSource:${adInfo?.adSource}")
                        adInfo?.addShow()
                    }

                    REPORT_TYPE_CLICK -> {
                        RewardLog.i(AdType.DSP, TAG, "点击 adSource:${adInfo?.adSource}")
                        val clickTimestamp = params.optLong(CLICK_TIMESTAMP)
                        val clickX = params.optInt(CLICK_POSITION_X)
                        val clickY = params.optInt(CLICK_POSITION_Y)
                        val showedSizeWidth = params.optInt(SHOWED_SIZE_WIDTH)
                        val showedSizeHeight = params.optInt(SHOWED_SIZE_HEIGHT)

                        // Click fields that are missing arrive as 0 through optInt. For example,
                        // an empty click report gives a monitor param at (0,0) with a 0x0 view.
                        _doClick(clickX, clickY, showedSizeWidth, showedSizeHeight)
                    }

                    REPORT_TYPE_VALID_PLAY -> {
                        // duration is passed through as Flutter sent it, and is 0 when absent. The
                        // same applies to each play report below.
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "有效播放, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoValidPlay(duration)
                    }

                    REPORT_TYPE_START_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "开始播放, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoStart(duration)
                    }

                    REPORT_TYPE_FIRST_QUARTILE_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "视频播放1/4, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoFirstQuartile(duration)
                    }

                    REPORT_TYPE_HALF_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "播放一半, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoMid(duration)
                    }

                    REPORT_TYPE_THIRD_QUARTILE_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "视频播放3/4, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoThirdQuartile(duration)
                    }

                    REPORT_TYPE_PAUSE_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "暂停播放, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoPause(duration)
                    }

                    REPORT_TYPE_END_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "结束播放, adSource:${adInfo?.adSource}, duration:$duration")
                        adInfo?.trackVideoEnd(duration)
                    }

                    REPORT_TYPE_COMPLETE_PLAY -> {
                        val duration = params.optInt(DURATION)
                        RewardLog.i(AdType.DSP, TAG, "完成播放, adSource:${adInfo?.adSource}, duration:$duration")
                        // Completion is tracked independently. It does not change
                        // watchCurAdSuccess, which only the award status or onWatchCurAdSuccess
                        // sets.
                        adInfo?.trackVideoComplete(duration)
                    }
                }
            }
            else -> {}
        }
    }

    // 点击按钮后的上报逻辑
    private fun _doClick(clickX: Int, clickY: Int, showedSizeWidth: Int, showedSizeHeight: Int) {
        // Uses the current top Activity rather than the constructor context. Flutter reports only
        // one touch point, so the down and up positions are the same.
        val activity = AdActivityLifeCallBackHelper.getInstance().getTopActivity()
        val adMonitorParam: AdMonitorParam = AdMonitorParam.newClickBuilder()
            .setDownX(clickX)
            .setDownY(clickY)
            .setUpX(clickX)
            .setUpY(clickY)
            .setViewWidth(showedSizeWidth)
            .setViewHeight(showedSizeHeight)
            .build()
        // BaseAdClickProcess chooses the click action and calls one of these hooks. Inside them
        // adInfo is the non-null hook parameter, which shadows the field.
        object : BaseAdClickProcess(activity, adInfo, adMonitorParam) {
            override fun onOpenDeeplinkStart(adInfo: AdInfo) {
                RewardLog.i(AdType.DSP, TAG, "onOpenDeeplinkStart adSource:${adInfo.adSource}")
                val map = HashMap<String, String>()
                map["adCategory"] = adInfo.category
                map["location"] = adInfo.location
                map["req_id"] = adInfo.localReqId
                map["req_uid"] = adInfo.reqUid
                map["ext"] = AdTrackerUtil.genExtForDp(adInfo, adInfo.deeplink)
                map["ad_source"] = "${adInfo.adSource}"
                // ad-81 is sent when the deeplink open starts and carries the local request id.
                // ad-34 is sent after the open and carries an empty req_id.
                AdTracker.trackEventMap("ad-81", map)
            }

            override fun onOpenDeeplink(adInfo: AdInfo) {
                RewardLog.i(AdType.DSP, TAG, "onOpenDeeplink adSource:${adInfo.adSource}")
                val map = HashMap<String, String>()
                map["adCategory"] = adInfo.category
                map["location"] = adInfo.location
                map["ad_source"] = "${adInfo.adSource}"
                map["req_id"] = ""
                map["req_uid"] = adInfo.reqUid
                map["ext"] = AdTrackerUtil.genExtForDp(adInfo, adInfo.deeplink)
                AdTracker.trackEventMap("ad-34", map)
            }

            override fun onOpenDownload(adInfo: AdInfo) {
                RewardLog.i(AdType.DSP, TAG, "onOpenDownload adSource:${adInfo.adSource}")
                // Tells the Flutter page on the engine recorded in onEnginedUsed that a download
                // was opened.
                LofterFlutterBridge.callFlutterMethod(flutterEngineId, FlutterMethodName.b_ad_upToGrade, hashMapOf(), null)
            }

            // The HTML5 and app-launcher actions are only logged here; no event is tracked for
            // them.
            override fun onOpenHtml5(adInfo: AdInfo, openUrl: String) {
                RewardLog.i(AdType.DSP, TAG, "onOpenHtml5 adSource:${adInfo.adSource} url:$openUrl")
            }

            override fun onOpenAppLauncher(adInfo: AdInfo, packageName: String?) {
                RewardLog.i(AdType.DSP, TAG, "onOpenAppLauncher adSource:${adInfo.adSource} pkgName:$packageName")
            }
        }.doClick()
    }

    // 获取Flutter PlatformView 的初始化参数
    private fun getPlatformViewParams(): PlatformViewParams {
        // The first matching source decides the result: csj feed or draw, then gdt feed, then the
        // SDK-rendered group. Any other source gets usePlatformView false with ratio 1.0.
        val playPlatformViewParam = PlatformViewParams()

        // When both are set, the feed ad is used rather than the draw ad.
        if (rewardAdInfo.csjFeedAd != null || rewardAdInfo.csjDrawAd != null) {
            // 穿山甲
            val talFeedAd = rewardAdInfo.csjFeedAd ?: rewardAdInfo.csjDrawAd!!

            // The video check looks at the chosen ad, whether feed or draw. Example: a 720x1280
            // video view gives 720 / 1280 = 0.5625. A zero or negative size leaves the ratio at 1.0.
            if (AggregationAdUtil.isCsjVideo(talFeedAd)) {
                val width: Int = talFeedAd.adViewWidth
                val height: Int = talFeedAd.adViewHeight
                if (width > 0 && height > 0) {
                    playPlatformViewParam.ratio = (width * 1.0 / height)
                }
            } else if (talFeedAd.imageMode == 16) {
                // Fixed ratios are used for imageMode 16, 2 and 3. Any other non-video imageMode
                // keeps the default 1.0.
                playPlatformViewParam.ratio = (0.5623188405797102)
            } else if (talFeedAd.imageMode == 2) {
                playPlatformViewParam.ratio = (1.7783505154639174)
            } else if (talFeedAd.imageMode == 3) {
                playPlatformViewParam.ratio = (1.52)
            }

            playPlatformViewParam.title = talFeedAd.title
            playPlatformViewParam.desc = talFeedAd.description

        } else if (rewardAdInfo.gdtFeedAd != null) {
            // 广点通
            val gdtFeedAd = rewardAdInfo.gdtFeedAd
            // Only pattern types 1, 2 and 4 take the picture size. Other types, or a zero size,
            // keep 1.0. For example, a 1280x720 picture gives 1.777….
            val patternType = gdtFeedAd!!.adPatternType
            if (patternType == 1 || patternType == 2 || patternType == 4) {
                val width = gdtFeedAd.pictureWidth.toDouble()
                val height = gdtFeedAd.pictureHeight.toDouble()
                if (width > 0 && height > 0) {
                    playPlatformViewParam.ratio = (width * 1 / height)
                }
            }

            playPlatformViewParam.title = gdtFeedAd.title
            playPlatformViewParam.desc = gdtFeedAd.desc

        } else if (rewardAdInfo.isBZ || rewardAdInfo.isMS || rewardAdInfo.isZY || rewardAdInfo.isBD || rewardAdInfo.isKS || rewardAdInfo.isHC || rewardAdInfo.isSigmob) {
            // BZ、MS、ZY、BD、KS、HC、Sigmob 渠道
            val playAgainTime = extra?.optInt("playAgainCount", 1)
            // playAgainCount defaults to 1. On a 360x640 dip screen, count 1 gives (360-100)/640 =
            // 0.40625, and any other count gives (360-136)/239 ≈ 0.937.
            val ratio = if(playAgainTime == 1){
                (AndroidHelper.getScreenWidthDip() - 100) * 1.0 /AndroidHelper.getScreenHeightDip()
            } else {
                (AndroidHelper.getScreenWidthDip() - 136) * 1.0 /239
            }
            playPlatformViewParam.ratio = ratio
            AdLog.e(TAG, "SDK渲染广告参数 usePlatformView:${playPlatformViewParam.usePlatformView} playAgainCount:${playAgainTime} ratio:${playPlatformViewParam.ratio}")
            // For these sources the SDK renders the view, so title and desc are blank.
            playPlatformViewParam.title = ""
            playPlatformViewParam.desc = ""
        } else {
            // 其他渠道不使用PlatformView
            playPlatformViewParam.usePlatformView = false
        }

        return playPlatformViewParam
    }

    /**
     * Set again at the start of every show() from extra. It selects the dialog route and adds the
     * popup-only keys to the map.
     */
    private var isPopupStyle = false // 是否弹框样式

    /**
     * 展示激励广告
     * @return true=展示成功 false=展示失败
     */
    override fun show(): Boolean {
        // Builds the parameter map, chooses a route and opens it. true means the page was
        // launched, not that the ad was watched; the watch outcome arrives later through the
        // receivers or onMethodCalled.
        AdLog.d(TAG, "show() extra：$extra")

        isPopupStyle = AggregationAdUtil.isFlutterRewardAdPopupStyle(extra)

        val flutterPlatformViewParam = getPlatformViewParams()

        // The first non-null of csjAd, csjFeedAd and csjInterstitialAd supplies extra info. When
        // there is none, trackParams has no ext key.
        val csjAd: TTClientBidding? = rewardAdInfo.csjAd ?: rewardAdInfo.csjFeedAd ?: rewardAdInfo.csjInterstitialAd// 是否有穿山甲原生广告
        val extInfo = csjAd?.appendExtraInfo()

        // Fallbacks apply when adInfo or its nested data is missing: minSkipSec 0, minShowSec 3,
        // minStaySec 5, validPlayDuration 3 and silentMode 1.
        val minSkipSec = adInfo?.extraData?.reward?.minSkipSec ?: 0
        val minShowSec = adInfo?.minShowSec ?: 3
        val minStaySec = adInfo?.minStaySec ?: 5
        val needClick = adInfo?.needClick == 1
        val videoUrl = adInfo?.videoURL ?: ""
        val imgUrl = adInfo?.coverUrl ?: ""
        val validPlayDuration = adInfo?.validPlayDuration ?: 3
        val adSourceIcon = dspIcon ?: ""
        val adSourceName = adInfo?.extraData?.ad_source_name ?: ""
        // needClick with minShowSec 3 gives 1; needClick with minShowSec 0 gives 2; no needClick
        // gives 0 whatever minShowSec is. playType goes only to the view factories, not into the
        // map.
        val playType =
            if (needClick && minShowSec > 0) {
                1
            } else if (needClick) {
                2
            } else {
                0
            }
        val sponsorName = adInfo?.sponsorName ?: ""
        val avatar = adInfo?.sponsorAvatar ?: ""
        val mainTitle = adInfo?.mainTitle ?: ""
        val subTitle = adInfo?.subTitle ?: ""
        // A remainSlotCount of 2 gives true, and 1 or 0 gives false.
        val hasNextAd = (remainSlotCount > 1)
        val orderId = curOrderId ?: ""

        val silentMode = adInfo?.extraData?.reward?.silentMode ?: 1
        // This map is the page's whole input. It goes either to CommonViewDataHelper or to
        // FlutterNativeManager.popup.
        val mapFlutterResult: MutableMap<String, Any?> = hashMapOf(
            "minStaySec" to minStaySec,
            "minShowSec" to minShowSec,
            "needClick" to needClick,
            "videoUrl" to videoUrl,
            "imgUrl" to imgUrl,
            "videoValidPlayDuration" to validPlayDuration,
            "adSourceIcon" to adSourceIcon,
            "adSourceName" to adSourceName,
            "sponsorName" to sponsorName,
            "sponsorAvatar" to avatar,
            "mainTitle" to mainTitle,
            "subTitle" to subTitle,
            "orderId" to orderId,
            "hasNextAd" to hasNextAd,
            "minSkipSec" to minSkipSec,
            "silentMode" to silentMode
        )

        // 打点需要的数据也传递给Flutter层
        mapFlutterResult["trackParams"] = hashMapOf<String, String>().apply {
            // Tracking fields are sent as strings and are empty when missing, so the page can send
            // events without holding the AdInfo.
            put("adSource", adInfo?.adSource?.toString() ?: "")
            put("slotId", adInfo?.slotId ?: "")
            put("reqUid", adInfo?.reqUid ?: "")
            put("adCategory", adInfo?.category ?: "")
            put("location", adInfo?.location ?: "")
            put("reqId", adInfo?.localReqId ?: "")
            put("deeplink", adInfo?.deeplink ?: "")

            if(extInfo != null){
                put("ext", extInfo.toString())
            }
        }

        // 是否使用PlatformView渲染
        mapFlutterResult["isShowPlatform"] = flutterPlatformViewParam.usePlatformView

        if(isPopupStyle) {
            // This local name shadows the rewardAdInfo property inside this block. Entry 0 holds
            // the first request's reward and entry 1 the second. A list of any other size skips
            // the reward keys, but the popup keys below are still set.
            val rewardAdInfo = RewardAdHelper.getInstance().getLFTAdRewardInfoModel()

            if(rewardAdInfo != null && rewardAdInfo.size == 2){

                BiddingMusicStrategyUtils.d("【激励广告核心日志】二请弹窗数据：${rewardAdInfo[0]}   ${rewardAdInfo[1]}")

                AdLog.d(TAG, "原生端 打开一请 必传参数 type= ${rewardAdInfo[0]?.rewardType}  description=${rewardAdInfo[0]?.rewardDescription} ")

                try {
                    // Each read sits in its own try, so one failing entry leaves the other keys in
                    // place.
                    rewardAdInfo[0]?.apply { mapFlutterResult["rewardType"] = this.rewardType }
                    rewardAdInfo[0]?.apply { rewardAdInfo[0]?.rewardDescription?.let {mapFlutterResult["rewardDescription"] = it}}
                }catch (e: Exception){
                    AdLog.e(TAG, "获取一请奖励信息l类型异常：$e")
                }

                AdLog.d(TAG, "原生端 一请奖励信息：${rewardAdInfo[0]} 二请奖励信息：${rewardAdInfo[1]}")

                // 一请的奖励信息
                try {
                    // When toMap() returns null, return@apply leaves lastRewardInfo unset.
                    // nextRewardInfo below works the same way.
                    rewardAdInfo[0]?.apply { mapFlutterResult["lastRewardInfo"] = this.toMap() ?: return@apply }
                }catch (e: Exception) {
                    AdLog.e(TAG, "获取一请奖励信息异常：$e")
                }
                // 二请的奖励信息
                try {
                    rewardAdInfo[1]?.apply { mapFlutterResult["nextRewardInfo"] = this.toMap() ?: return@apply }
                }catch (e: Exception) {
                    AdLog.e(TAG, "获取二请奖励信息异常：$e")
                }


            } else {
                AdLog.e(TAG, "原生端 奖励信息为空：$rewardAdInfo")
            }

            // These keys are added only in popup style. remainingFoodStampCount is always 0 here.
            mapFlutterResult["showPlayNextAd"] = true
            mapFlutterResult["platformViewRatio"] = flutterPlatformViewParam.ratio
            mapFlutterResult["welfareCenterTitle"] = RewardAdHelper.getInstance().welfareCenterTitle
            mapFlutterResult["welfareCenterUrl"] = RewardAdHelper.getInstance().welfareCenterUrl
            // 是否显示蒙版层
            mapFlutterResult["needMask"] = AggregationAdUtil.isFlutterRewardAdNeedMask(extra)

            AdLog.d(TAG, "show() 传给Flutter的福利中心配置参数 welfareCenterTitle:${RewardAdHelper.getInstance().welfareCenterTitle} welfareCenterUrl:${RewardAdHelper.getInstance().welfareCenterUrl}")

            mapFlutterResult["remainingFoodStampCount"] = 0
        }

        RewardLog.i(AdType.DSP, "DspRewardAdDisplay", "解析激励广告数据 adSource:${adInfo?.adSource} extra:$extra paramMap:$mapFlutterResult")

        // The post-detail style is checked first, so it wins even when isPopupStyle is also true,
        // and it always opens through Flutter.
        val flutterPostDetailRewardAdPopupStyle = AggregationAdUtil.isFlutterPostDetailRewardAdPopupStyle(extra)

        try {
            // Every branch sets blockBackKey to true on the chosen route before it is used.
            val routeConfig: RouteConfig = when {
                flutterPostDetailRewardAdPopupStyle -> {
                    RouteConfig.Yq_post_detail_ad_dialog.apply { blockBackKey = true }
                }
                isPopupStyle -> { // 二请
                    RouteConfig.Yq_incentive_ad_dialog.apply { blockBackKey = true }
                }
                else -> {// 一请
                    RouteConfig.Yq_incentive_ad_page.apply { blockBackKey = true }
                }
            }

            // The dialog route never reaches Flutter. It is shown by CommonAdViewActivity and
            // reports through local broadcasts.
            if(RouteConfig.Yq_incentive_ad_dialog == routeConfig){

                BiddingMusicStrategyUtils.d("【激励广告核心日志】礼物背包二请弹窗开始展示")

                AdLog.d(TAG, "【激励广告】唤起Native一请页面 routeConfig:${routeConfig}")

                AdLog.d(TAG, "【激励广告】rewardAdInfo= ${rewardAdInfo}")
                AdLog.d(TAG, "【激励广告】paramMap= ${mapFlutterResult}")

                // The map and the ad info are handed to CommonViewDataHelper before the Activity
                // starts, and the Intent carries no extras.
                CommonViewDataHelper.updateRewardAdInfo(rewardAdInfo, mapFlutterResult)

                // 跳转到Native界面
                if (null != context) {
                    context.startActivity(Intent(context, CommonAdViewActivity::class.java))
                    context.overridePendingTransition(R.anim.yq_ad_fade_in, R.anim.yq_ad_fade_out)
                }

                // The receivers are registered only after startActivity succeeds, so if it throws,
                // none are registered. This path returns early and skips the success log at the
                // end.
                BroadCastHelper.getInstance()
                    .registerLocalReceiver("com.lofter.android.common.ad_view.onClose", onCloseReceiver)
                BroadCastHelper.getInstance().registerLocalReceiver("com.netease.yq.common.adsdk.common.ad_view.reward.onExchangeReward", onExchangeRewardReceiver)
                return true

            }else if(RouteConfig.Yq_incentive_ad_page == routeConfig){

                BiddingMusicStrategyUtils.d("【激励广告核心日志】礼物背包一请开始展示")

                AdLog.d(TAG, "【激励广告】唤起Native一请页面 routeConfig:${routeConfig}")

                AdLog.d(TAG, "【激励广告】rewardAdInfo= ${rewardAdInfo}")
                AdLog.d(TAG, "【激励广告】paramMap= ${mapFlutterResult}")

                // The full-screen page uses updateFullScreenRewardAdInfo instead of updateRewardAdInfo,
                // which the dialog uses.
                CommonViewDataHelper.updateFullScreenRewardAdInfo(rewardAdInfo, mapFlutterResult)

                // 跳转到Native界面
                if (null != context) {
                    // This is the same flow as the dialog path, but it starts
                    // CommonAdFullScreenViewActivity.
                    context.startActivity(Intent(context, CommonAdFullScreenViewActivity::class.java))
                    context.overridePendingTransition(R.anim.yq_ad_fade_in, R.anim.yq_ad_fade_out)
                }

                BroadCastHelper.getInstance()
                    .registerLocalReceiver("com.lofter.android.common.ad_view.onClose", onCloseReceiver)
                BroadCastHelper.getInstance().registerLocalReceiver("com.netease.yq.common.adsdk.common.ad_view.reward.onExchangeReward", onExchangeRewardReceiver)
                return true

            }else{
                AdLog.d(TAG, "【激励广告】唤起Flutter页面")

                // The map was created by hashMapOf, so the cast to HashMap holds. The platform
                // views are registered only when the engine callback runs.
                FlutterNativeManager.popup(context, routeConfig, 0, rewardAdFetcher,
                    object: IEngineCallback {
                        override fun onEnginedUsed(engineId: String, engine: FlutterEngine) {
                            // Stored so that the download hook in _doClick can call this same
                            // engine.
                            flutterEngineId = engineId
                            // Both button views are registered for every source, while
                            // yq_native_ad_platform is registered only when a source factory
                            // matches.
                            FlutterEngineManager.registerPlatformView(engine, "yq_native_placehold_click_platform",
                                CommonButtonViewFactory(context, rewardAdInfo, adButtonNativeView, engineId))
                            FlutterEngineManager.registerPlatformView(engine, "yq_native_dialog_click_platform",
                                CommonChildButtonViewFactory(context, rewardAdInfo, adChildButtonNativeView, engineId))

                            val nativeCreateViews = arrayListOf(adNativeView, adButtonNativeView, adChildButtonNativeView)
                            // The checks run in order and the first match wins; a feed ad and a
                            // draw ad both use CsjFeedsNativeViewFactory. Passing this as
                            // WatchInnerProcess lets the factories call onExchangeReward and
                            // onWatchCurAdSuccess.
                            val viewFactory: PlatformViewFactory? = when {
                                rewardAdInfo.csjFeedAd != null -> {
                                    CsjFeedsNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.csjDrawAd != null -> {
                                    CsjFeedsNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.gdtFeedAd != null -> {
                                    GdtFeedsNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isBZ -> {
                                    BZNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isMS -> {
                                    MSNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isZY -> {
                                    ZYNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isBD -> {
                                    BDNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isKS -> {
                                    KSNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                rewardAdInfo.isSigmob -> {
                                    SigmobNativeViewFactory(context, rewardAdInfo, nativeCreateViews, playType, this@DspRewardAdDisplay, engineId)
                                }
                                else -> null
                            }
                            // With no factory, the Flutter page gets no yq_native_ad_platform view
                            // to embed.
                            if (viewFactory != null) {
                                FlutterEngineManager.registerPlatformView(engine, "yq_native_ad_platform", viewFactory)
                            }
                        }
                    }, mapFlutterResult as HashMap<String, Any>)
            }

            RewardLog.i(AdType.DSP, TAG, "跳转激励广告成功 adSource:${adInfo?.adSource} slotId:${rewardAdInfo.adInfo?.slotId} remainSlotCount:${remainSlotCount} curOrderId:${curOrderId} isWatchSecondAd:${false}")
            return true
        } catch (e: Exception) {
            // An exception from choosing the route, from the data helper, from startActivity or
            // from popup ends here. The listener gets onFetchedFailure and show() returns false.
            RewardLog.i(AdType.DSP, TAG, "跳转激励广告异常 adSource:${adInfo?.adSource} slotId:${rewardAdInfo.adInfo?.slotId} remainSlotCount:${remainSlotCount} curOrderId:${curOrderId} isWatchSecondAd:${false} exception:$e")
            listener?.onFetchedFailure()
            return false
        }
    }


    /**
     * Called by the view factories through WatchInnerProcess and forwarded unchanged, like the
     * broadcast path.
     */
    override fun onExchangeReward(adInfo: AdInfo?) {
        listener?.onExchangeReward(adInfo)
    }

    /**
     * Lets a view factory mark the ad as watched, so that a later user close reports success.
     */
    override fun onWatchCurAdSuccess() {
        this.watchCurAdSuccess = true
    }

}
