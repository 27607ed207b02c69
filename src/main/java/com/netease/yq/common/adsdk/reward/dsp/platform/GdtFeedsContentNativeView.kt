/*
 * Shows one native unified ad from the com.qq.e SDK as a Flutter PlatformView within a reward
 * flow, and reports its state back to Flutter through LofterFlutterBridge on the given engine id.
 * The first getView call that finds an ad object binds it to the inflated layout. It then attaches
 * either a muted media player or a loaded image, plus click, exposure and status-change listeners.
 * The registered flag keeps later getView calls from binding again. Click and exposure tracking
 * are deduplicated by the ad's request_id, and downloadActivated makes the reward grant happen
 * once. The "times" creation parameter picks the page type, which selects the video option and
 * whether playback status is sent to Flutter.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName.b_ad_clickJump
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName.b_ad_platformStatus
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName.b_ad_upToGrade
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.dsp.WatchInnerProcess
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.IncentivePageType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdSourceType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdStatusType
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

import io.flutter.plugin.platform.PlatformView

import org.json.JSONException
import org.json.JSONObject

/**
 * Native视频内容视图
 */
class GdtFeedsContentNativeView(
    private val activity: Activity,
    private val context: Context,
    index: Int,
    private val creationParams: Map<String, Any>?,
    val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<(View)>,
    val rewardType: Int,
    val watchInnerProcess: WatchInnerProcess,
    val flutterEngineId: String,
) : PlatformView {

    /**
     * Becomes true after the first getView that has an ad object, so bindAdToView, bindMediaView
     * and the listeners are attached only once; a getView that returns emptyView leaves it false.
     */
    private var registered: Boolean = false
    /**
     * Request ids whose click was already counted, so repeated clicks on the same ad request do
     * not repeat onClick or the ad-83 tracking.
     */
    val clickRequestIds = HashSet<String>()
    /**
     * Request ids whose exposure was already reported, so addShow and the ad-82 tracking run at
     * most once per request id.
     */
    val exposureRequestIds = HashSet<String>()
    /**
     * Stays false until the first onADStatusChanged grants the reward. After that, status changes
     * are ignored and each click also sends b_ad_upToGrade with isClose set.
     */
    var downloadActivated = false

    /**
     * Compared against IncentivePageType ordinals; the initial 2 is always replaced in init,
     * either by the "times" value or by the Popup ordinal.
     */
    private var incentivePageType: Int = 2

    /**
     * Evaluated on each read, so it reflects the current incentivePageType: the Page type uses the
     * reward-first video option, and every other value uses the discovery option.
     */
    private val videoOption: VideoOption
        get() {
            return if (incentivePageType == IncentivePageType.Page.ordinal) {
                GdtAdManager.getRewardFirstVideoOption()
            } else {
                GdtAdManager.getDiscoveryVideoOption()
            }
        }

    /**
     * 是否需要通知视频状态：包含加载、播放、暂停
     */
    private fun shouldNotifyPlatformViewStatus() = incentivePageType == IncentivePageType.Page.ordinal

    /**
     * Returned by getView when rewardAdInfo holds no ad object, so the Flutter side still gets a
     * view that shows an error message.
     */
    private val emptyView = TextView(context).apply {
        textSize = 16f
        setTextColor(ContextHelper.getColor(R.color.yq_ad_lofter_text_primary))
        text = "服务器开小差了，请稍后重试~"
    }

    /**
     * Inflated once when the view is constructed; every getView that has an ad returns this same
     * instance.
     */
    private val layout: View = View.inflate(context, R.layout.yq_ad_reward_feeds_gdt_ad, null)

    /**
     * Runs after the property initializers above. A missing or null creationParams, a missing
     * "times" key, or a non-Int value all fall back to the Popup ordinal, which turns off status
     * notifications to Flutter.
     */
    init {
        incentivePageType = (creationParams?.get("times") as? Int)
            ?: IncentivePageType.Popup.ordinal
    }

    /**
     * Destroys the ad object first, then clears the layout's children. A failed cast to ViewGroup
     * or a failed removal is caught and logged rather than thrown, so dispose always returns.
     */
    override fun dispose() {
        rewardAdInfo.gdtFeedAd?.destroy()
        try {
            (layout as ViewGroup?)?.removeAllViews()
            RewardLog.i(AdType.GDT, TAG, "dispose removeAllViews")
        } catch (e: Exception) {
            e.printStackTrace()
            RewardLog.e(AdType.GDT, TAG, "dispose removeAllViews error $e")
        }
    }

    /**
     * Wires the layout on every call. The one-time ad binding happens only while registered is
     * false, so a second call refreshes the touch forwarding and returns the already-bound layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        if (rewardAdInfo.gdtFeedAd == null) {
            return emptyView
        }

        // Decides between the video path and the image path below, and is also sent as "video" or
        // "image" in the click tracking ext.
        val isVideo = AggregationAdUtil.isGdtVideo(rewardAdInfo.gdtFeedAd)
        val adInfo = rewardAdInfo.adInfo
        val gdtFeedAd = rewardAdInfo.gdtFeedAd!!

        val materialGroup = layout.findViewById<ViewGroup?>(R.id.ad_material_group)
        val imgWrapper = layout.findViewById<ViewGroup?>(R.id.img_wrapper)
        val container = layout.findViewById<NativeAdContainer?>(R.id.container)
        val mediaView = layout.findViewById<MediaView?>(R.id.gdt_media_view)
        val imageView = layout.findViewById<ImageView?>(R.id.ad_image)
        layout.findViewById<View?>(R.id.ad_close)
        // The transparent mask catches taps on itself and shows a hint toast, so those taps do not
        // reach the ad.
        layout.findViewById<View?>(R.id.trans_mask)?.let {
            it.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }
        }
        if (isVideo) {
            mediaView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
        } else {
            mediaView?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE
        }

        val picWidth = gdtFeedAd.pictureWidth
        val picHeight = gdtFeedAd.pictureHeight

        // Only the image wrapper is registered as clickable; the detail list is passed empty.
        val clickableViews: MutableList<View?> = arrayListOf()
        val detailClickableViews = ArrayList<View>()
        clickableViews.add(imgWrapper)
        // 原生视图的触摸事件转交给广告容器
        nativeViews.forEach { view ->
            view.setOnTouchListener { v, event ->
                container?.dispatchTouchEvent(event)
                return@setOnTouchListener true
            }
        }

        if (!registered) {
            RewardLog.i(AdType.GDT, TAG, "PlatformView getView registered:$registered")
            // 绑定数据和视图，曝光上报
            gdtFeedAd.bindAdToView(
                AdActivityLifeCallBackHelper.getInstance().topActivity,
                container,
                FrameLayout.LayoutParams(1, 1),
                clickableViews,
                detailClickableViews
            )
            RewardLog.i(AdType.GDT, TAG, "是否自渲染视频 isVideo:$isVideo")

            if (isVideo) {
                val videoOption = videoOption
                RewardLog.i(
                    AdType.GDT,
                    TAG,
                    "bindMediaView 当前静音开关：${videoOption.autoPlayMuted}"
                )
                // The listener keeps playback muted and looping, and forwards load, pause and play
                // states to Flutter only when shouldNotifyPlatformViewStatus is true.
                gdtFeedAd.bindMediaView(mediaView, videoOption, object : NativeADMediaListener {
                    // Restarts the video when it ends and mutes it again, so it keeps playing
                    // silently.
                    override fun onVideoCompleted() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoCompleted setVideoMute(true)")
                        gdtFeedAd.startVideo()
                        gdtFeedAd.setVideoMute(true)
                    }

                    override fun onVideoError(error: AdError?) {
                        RewardLog.i(AdType.GDT, TAG, "onVideoError code:${error?.errorCode} msg:${error?.errorMsg}")
                    }

                    // The totalDuration reported to Flutter falls back to the Int 5000 when the
                    // duration is not positive. For example, 0 gives 5000, and 15000 gives 15000.0
                    // as a Double.
                    override fun onVideoLoaded(videoDuration: Int) {
                        var videoTime = 0.0
                        try {
                            videoTime = videoDuration.toDouble()
                        } catch (e: java.lang.Exception) {

                        }
                        RewardLog.i(AdType.GDT, TAG, "onVideoLoading videoDuration:${videoDuration} videoLen:${videoTime}")
                        if (shouldNotifyPlatformViewStatus())
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId, b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Loaded.ordinal,
                                    "totalDuration" to if (videoTime > 0) videoTime else 5000
                                ), null
                            )
                    }

                    // Pause maps to Paused, while both resume and start map to Playing, so Flutter
                    // sees only the loaded, playing and paused states.
                    override fun onVideoPause() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoPause")
                        if (shouldNotifyPlatformViewStatus())
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId, b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Paused.ordinal
                                ), null
                            )
                    }

                    // Mutes as soon as the player is ready, before any sound can play.
                    override fun onVideoReady() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoReady setVideoMute(true)")
                        gdtFeedAd.setVideoMute(true)
                    }

                    override fun onVideoResume() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoResume")
                        if (shouldNotifyPlatformViewStatus())
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId, b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ), null
                            )
                    }

                    override fun onVideoStart() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoStart")
                        if (shouldNotifyPlatformViewStatus())
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId, b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ), null
                            )
                    }

                    override fun onVideoClicked() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoClicked")
                    }

                    override fun onVideoInit() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoInit")
                    }

                    override fun onVideoLoading() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoLoading")
                    }

                    override fun onVideoStop() {
                        RewardLog.i(AdType.GDT, TAG, "onVideoStop")
                    }

                })
            } else {
                // 图片加载
                ImageLoader.get(AdActivityLifeCallBackHelper.getInstance().topActivity).load(gdtFeedAd.imgUrl)
                    .size(picWidth, picHeight)
                    .target(imageView)
                    .request()
                // A picture has no playback callbacks, so Loaded and then Playing are sent right
                // away, both with a totalDuration of 0.
                if (shouldNotifyPlatformViewStatus()) {
                    LofterFlutterBridge.callFlutterMethod(
                        flutterEngineId, b_ad_platformStatus, hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Loaded.ordinal,
                            "totalDuration" to 0
                        ), null
                    )
                    LofterFlutterBridge.callFlutterMethod(
                        flutterEngineId, b_ad_platformStatus, hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Playing.ordinal,
                            "totalDuration" to 0
                        ), null
                    )
                }
            }
            // 设置负反馈监听器
            gdtFeedAd.setNegativeFeedbackListener {
                RewardLog.i(AdType.GDT, TAG, "onComplainSuccess")
            }
            gdtFeedAd.setNativeAdEventListener(object : NativeADEventListener {
                @Throws(JSONException::class)
                override fun onADClicked() {
                    RewardLog.i(AdType.GDT, TAG, "onADClicked adSource:${adInfo?.adSource}")

                    // Taken from the ad's extraInfo "request_id". It stays empty when extraInfo or
                    // the key is missing, and an empty id never counts as a new click.
                    var requestId = ""
                    gdtFeedAd.extraInfo?.let {
                        if (it["request_id"] != null) {
                            requestId = it["request_id"].toString()
                        }
                    }
                    // A click is new only with a non-empty request id not yet in clickRequestIds.
                    // For a new click, adInfo is dereferenced with !!, so a null adInfo throws
                    // here.
                    val isNewClick = !TextUtils.isEmpty(requestId) && !clickRequestIds.contains(requestId)
                    if (isNewClick) {
                        adInfo!!.onClick(false)
                        clickRequestIds.add(requestId)
                    }

                    if (isNewClick) {
                        // The ext JSON carries deeplink, reward type, ad kind and tracking data;
                        // the fromCache and bindReqId fields are added only for ads that came from
                        // the cache.
                        val jsonObject = JSONObject()
                        jsonObject.put("deeplink", adInfo?.deeplink)
                        jsonObject.put("rewardType", rewardType)
                        jsonObject.put("adType", "video".takeIf { isVideo } ?: "image")
                        jsonObject.put("trackingExtData", adInfo?.trackingExtData)
                        if (adInfo != null && adInfo.isFromCache) {
                            jsonObject.put("fromCache", true)
                            jsonObject.put("bindReqId", adInfo.bindReqId)
                        }
                        adInfo?.let {
                            val params = HashMap<String, String>()
                            params["ad_source"] = it.adSource.toString()
                            params["slotId"] = it.slotId
                            params["req_uid"] = it.reqUid
                            params["adCategory"] = it.category
                            params["location"] = it.location
                            params["req_id"] = it.localReqId
                            params["ext"] = jsonObject.toString()
                            AdTracker.trackEventMap("ad-83", params)
                            //新版本打点
                            AdNewTracker.track316(it)
                            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Click,  it.localReqId.toString(), 200, "广告点击成功", it.adInfoJsonStr.toString())
                        }
                        clickRequestIds.add(requestId)
                    }

                    // Sent on every click, new or repeated, so Flutter reacts to the jump even
                    // when tracking was skipped.
                    LofterFlutterBridge.callFlutterMethod(flutterEngineId, b_ad_clickJump, HashMap<String, Any>(), null)
                    // Once the reward has been granted, a click also asks Flutter to close,
                    // through b_ad_upToGrade with isClose.
                    if (downloadActivated) {
                        val params = HashMap<String, Any>()
                        params["isClose"] = true
                        LofterFlutterBridge.callFlutterMethod(flutterEngineId, b_ad_upToGrade, params, null)
                    }
                }

                override fun onADError(adError: AdError) {
                    RewardLog.e(AdType.GDT, TAG, "onADError code:${adError.errorCode} msg:${adError.errorMsg}")
                }

                override fun onADExposed() {
                    RewardLog.i(AdType.GDT, TAG, "onADExposed adSource:${adInfo?.adSource}")

                    // Uses the same request_id extraction as the click handler. An empty or
                    // already-seen id returns early, so nothing below runs for it.
                    var requestId = ""
                    gdtFeedAd.extraInfo?.let {
                        if (it["request_id"] != null) {
                            requestId = it["request_id"].toString()
                        }
                    }
                    if (TextUtils.isEmpty(requestId) || exposureRequestIds.contains(requestId)) {
                        return
                    }
                    adInfo?.let {
                        val params = HashMap<String, String>()
                        params["ad_source"] = it.adSource.toString()
                        params["slotId"] = it.slotId
                        params["req_uid"] = it.reqUid
                        params["adCategory"] = it.category
                        params["location"] = it.location
                        params["req_id"] = it.localReqId
                        params["ext"] = AdTrackerUtil.genExtForExposureForReward(it)
                        AdTracker.trackEventMap("ad-82", params)
                        //新版本打点
                        AdNewTracker.track311_312(it)
                        AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Exposure,  it.localReqId.toString(), 200, "广告曝光成功", it.adInfoJsonStr.toString())
                    }
                    // Counts the show and records the id even when adInfo is null, so a repeated
                    // exposure with the same id is skipped.
                    adInfo?.addShow()
                    exposureRequestIds.add(requestId)
                }

                // The first status change grants the reward: it tracks it, reports ad-89, asks
                // watchInnerProcess to exchange the reward, then signals success. Setting
                // downloadActivated afterwards makes later status changes do nothing.
                // onExchangeReward runs only with a non-null adInfo, but onWatchCurAdSuccess
                // always runs.
                override fun onADStatusChanged() {
                    if (!this@GdtFeedsContentNativeView.downloadActivated) {
                        RewardLog.i(AdType.GDT, TAG, "onADStatusChanged 开始发放奖励 adSource:${adInfo?.adSource}")
                        adInfo?.trackReward(0)

                        adInfo?.let {
                            val params = HashMap<String, String>()
                            params["ad_source"] = it.adSource.toString()
                            params["slotId"] = it.slotId
                            params["req_uid"] = it.reqUid
                            params["adCategory"] = it.category
                            params["location"] = it.location
                            params["req_id"] = it.localReqId
                            params["ext"] = ""
                            AdTracker.trackEventMap("ad-89", params)
                            //新版本打点
                            AdNewTracker.track315(it)
                            AdCoreLog.i(AdModuleType.Reward, "${it.category}-${it.location}", AdEventType.Reward,  it.localReqId.toString(), 200, "奖励条件达成", it.adInfoJsonStr.toString())

                            watchInnerProcess.onExchangeReward(it)
                        }
                        watchInnerProcess.onWatchCurAdSuccess()
                        this@GdtFeedsContentNativeView.downloadActivated = true
                    }
                }
            })
        }
        // Also set when binding was skipped, which keeps it true after the first successful call.
        registered = true

        return layout
    }

    override fun onFlutterViewAttached(view: View) {
        super.onFlutterViewAttached(view)
    }

    override fun onFlutterViewDetached() {
        super.onFlutterViewDetached()
    }

    /**
     * Log tag used by every RewardLog call in this view.
     */
    companion object {
        const val TAG = "GdtFeedsContentNativeView"
    }
}
