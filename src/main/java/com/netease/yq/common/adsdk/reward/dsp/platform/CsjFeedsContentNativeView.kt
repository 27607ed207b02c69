/*
 * Shows a reward feed ad inside a Flutter page as a PlatformView, or a plain error text when the
 * RewardAdInfo holds no feed ad. The first getView call wires the inflated layout. It picks the
 * image or video container, forwards touches from the given nativeViews to the ad container, and
 * registers click, creative-click and exposure callbacks that report tracking once per request id.
 * For download-type ads it grants the reward through WatchInnerProcess when the download becomes
 * active or finishes. Load, play and pause status goes to the Flutter engine named by
 * flutterEngineId only when the page type read from creationParams is Page. dispose destroys the
 * ad and empties the layout.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.addAdView
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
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

import io.flutter.plugin.platform.PlatformView

import org.json.JSONObject

/**
 * creationParams comes from the Flutter side and is read for three keys: "times" in init, and
 * "width" and "height" when loading the cover image. rewardType is copied into the click ext JSON.
 * flutterEngineId is passed to every LofterFlutterBridge call.
 */
internal class CsjFeedsContentNativeView(
    private val activity: Activity,
    context: Context,
    viewId: Int,
    private val creationParams: Map<out String?, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    val rewardType: Int,//奖励区分
    private val watchInnerProcess: WatchInnerProcess,
    val flutterEngineId: String,//区分给对应的flutterengine
) : PlatformView {
    /**
     * Becomes true once a download-type ad has granted its reward. It stops onDownloadActive and
     * onDownloadFinished from granting twice, and it makes later creative clicks send
     * b_ad_upToGrade with isClose true.
     */
    private var downloadActivated = false
    private var registered = false
    /**
     * One set is shared by onAdClicked and onAdCreativeClick. A request id reported by either
     * callback is not reported again by the other. Only non-empty ids are ever added.
     */
    private val clickRequestIds = hashSetOf<String?>()
    /**
     * Request ids whose exposure was already counted. It stops repeated onAdShow calls from
     * calling addShow and sending ad-82 more than once.
     */
    private val exposureRequestIds = hashSetOf<String?>()
    /**
     * Defaults to Popup and may be replaced from creationParams. Only the Page ordinal turns on
     * platform status calls (see shouldNotifyPlatformViewStatus).
     */
    private var incentivePageType = IncentivePageType.Popup.ordinal
    /**
     * Returned in place of the ad layout when rewardAdInfo has no feed ad. Its text asks the user
     * to try again later.
     */
    private val emptyView: TextView = TextView(context).apply {
        this.textSize = 16f
        this.setTextColor(ContextHelper.getColor(R.color.yq_ad_lofter_text_primary))
        this.text = "服务器开小差了，请稍后重试~"
    }

    /**
     * Inflated once, with no parent, when the object is built. Every getView call after the first
     * returns this same instance without wiring it again.
     */
    private val layoutView: View = View.inflate(context, R.layout.yq_ad_reward_feeds_csj_ad, null)

    init {
        // Only an Int value is taken. A missing key, null, or any other type, such as a Long,
        // leaves the page type at Popup.
        val type = creationParams?.get("times")
        if (type is Int) {
            incentivePageType = type
        }
    }

    /**
     * Builds the view on the first call and returns the same layoutView after that. The lint
     * suppression covers the touch listeners set below, which never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // No listeners are registered on this path, and registered stays false.
        if (rewardAdInfo.csjFeedAd == null) {
            return emptyView
        }

        if (!registered) {
            RewardLog.i(AdType.CSJ, TAG, "PlatformView getView registered:$registered")
            val csjAd = rewardAdInfo.csjFeedAd
            val adInfo = rewardAdInfo.adInfo
            // This one value picks the visible container, sets "adType" in the click ext JSON, and
            // chooses between the video listener path and the picture status path below.
            val isCsjVideo = AggregationAdUtil.isCsjVideo(csjAd)

            // The mask is optional. Tapping it only shows a toast pointing to the button below. It
            // does not count as an ad click.
            layoutView.findViewById<View?>(R.id.trans_mask)?.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }
            val adMaterialGroup: ViewGroup = layoutView.findViewById(R.id.ad_material_group)
            val adImage: ImageView = layoutView.findViewById(R.id.ad_image)
            val videoViewContainer: ViewGroup = layoutView.findViewById(R.id.video_view_container)
            if (isCsjVideo) {
                //刷新状态
                adImage.visibility = View.GONE
                videoViewContainer.visibility = View.VISIBLE
            } else {
                //刷新状态
                adImage.visibility = View.VISIBLE
                videoViewContainer.visibility = View.GONE
            }

                // 子矩形事件传递给父控件
            for (nativeView in nativeViews) {
                nativeView.setOnTouchListener { v, event ->
                    // 事件分发
                    adMaterialGroup.dispatchTouchEvent(event)
                    true // 表示了处理了事件
                }
            }

            val viewClose: View? = layoutView.findViewById(R.id.ad_close)
            // clickViews holds only adImage. creativeViews holds the image, the video container,
            // the material group and, if present, the first native view, so creative clicks are
            // the main path. The third list is passed empty, and viewClose may be null if the
            // layout has no ad_close view.
            val clickViews: MutableList<View> = mutableListOf()
            val creativeViews: MutableList<View> = mutableListOf()
            val list: MutableList<View> = mutableListOf()
            clickViews.add(adImage)
            creativeViews.add(adImage)
            creativeViews.add(videoViewContainer)
            creativeViews.add(adMaterialGroup)

            // Only the first native view is registered as a creative view. The others reach the
            // SDK only through the touch forwarding above.
            if (nativeViews.isNotEmpty()) {
                creativeViews.add(nativeViews[0])
            }

            csjAd?.registerViewForInteraction(adMaterialGroup, clickViews, creativeViews, list, viewClose, object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, csjAd: TTNativeAd?) {
                    RewardLog.i(AdType.CSJ, TAG, "onAdClicked adSource:${adInfo?.adSource}")
                    // The request id comes from the ad's mediaExtraInfo "request_id" entry. If the
                    // entry is missing, the id stays empty and no click tracking happens, though
                    // the bridge call at the end still runs.
                    var requestId = ""
                    val extInfo = csjAd?.mediaExtraInfo
                    if (extInfo != null && extInfo["request_id"] != null) {
                        requestId = extInfo["request_id"].toString()
                    }
                    // Tracking runs only for a non-empty id not yet in clickRequestIds. For
                    // example, a second tap on the same ad skips the ad-83 event, track316 and
                    // onClick, but still sends b_ad_clickJump.
                    if (!TextUtils.isEmpty(requestId) && !clickRequestIds.contains(requestId)) {
                        val jsonObject = JSONObject()
                        jsonObject.put("deeplink", adInfo?.deeplink)
                        jsonObject.put("rewardType", rewardType)
                        jsonObject.put("adType", if (isCsjVideo)
                            "video" else "image")
                        jsonObject.put("trackingExtData", adInfo?.trackingExtData.orEmpty())
                        // Cached ads also carry fromCache and the bindReqId of the request they
                        // were bound to, so tracking can link them.
                        if (adInfo?.isFromCache == true) {
                            jsonObject.put("fromCache", true)
                            jsonObject.put("bindReqId", adInfo.bindReqId)
                        }
                        // Inside run, `this` is adInfo. The map gets the shared tracking fields
                        // plus the click JSON as "ext".
                        adInfo?.run {
                            val map = hashMapOf<String, String>()
                            map["ad_source"] = adInfo.adSource.toString()
                            map["slotId"] = adInfo.slotId
                            map["req_uid"] = adInfo.reqUid
                            map["adCategory"] = adInfo.category
                            map["location"] = adInfo.location
                            map["req_id"] = adInfo.localReqId
                            map["ext"] = jsonObject.toString()
                            AdTracker.trackEventMap("ad-83", map)
                            AdNewTracker.track316(adInfo)
                            AdCoreLog.i(
                                AdModuleType.Reward, "${adInfo.category}-${adInfo.location}",
                                AdEventType.Click, adInfo.localReqId.toString(), 200,
                                "广告点击成功", adInfo.adInfoJsonStr.toString()
                            )
                        }
                        // onClick runs before the id is recorded. If onClick throws, the id is not
                        // stored, and a later click would track again.
                        adInfo?.onClick(false)
                        clickRequestIds.add(requestId)
                    }
                    // Sent on every click, whether or not tracking ran, so Flutter always learns
                    // about the jump.
                    LofterFlutterBridge.callFlutterMethod(flutterEngineId, FlutterMethodName.b_ad_clickJump, HashMap<String, Any>(), null)
                }

                // Tracking here matches onAdClicked. Keep the two blocks in step when changing
                // fields, since they share clickRequestIds.
                override fun onAdCreativeClick(view: View?, csjAd: TTNativeAd?) {
                    RewardLog.i(AdType.CSJ, TAG, "onAdCreativeClick adSource:${adInfo?.adSource}")
                    var requestId = ""
                    val extInfo = csjAd?.mediaExtraInfo
                    if (extInfo != null && extInfo["request_id"] != null) {
                        requestId = extInfo["request_id"].toString()
                    }
                    if (!TextUtils.isEmpty(requestId) && !clickRequestIds.contains(requestId)) {

                        val jsonObject = JSONObject()
                        jsonObject.put("deeplink", adInfo?.deeplink)
                        jsonObject.put("rewardType", rewardType)
                        jsonObject.put("adType", if (isCsjVideo)
                            "video" else "image")
                        jsonObject.put("trackingExtData", adInfo?.trackingExtData.orEmpty())
                        if (adInfo?.isFromCache == true) {
                            jsonObject.put("fromCache", true)
                            jsonObject.put("bindReqId", adInfo.bindReqId)
                        }
                        adInfo?.run {
                            val map = hashMapOf<String, String>()
                            map["ad_source"] = adInfo.adSource.toString()
                            map["slotId"] = adInfo.slotId
                            map["req_uid"] = adInfo.reqUid
                            map["adCategory"] = adInfo.category
                            map["location"] = adInfo.location
                            map["req_id"] = adInfo.localReqId
                            map["ext"] = jsonObject.toString()
                            AdTracker.trackEventMap("ad-83", map)
                            AdNewTracker.track316(adInfo)
                            AdCoreLog.i(
                                AdModuleType.Reward, "${adInfo.category}-${adInfo.location}",
                                AdEventType.Click, adInfo.localReqId.toString(), 200,
                                "广告点击成功", adInfo.adInfoJsonStr.toString()
                            )
                        }

                        // 点击打点
                        adInfo?.onClick(false)
                        clickRequestIds.add(requestId)
                    }
                    LofterFlutterBridge.callFlutterMethod(flutterEngineId, FlutterMethodName.b_ad_clickJump, HashMap<String, Any>(), null)
                    // Once the download reward is granted, each creative click also tells Flutter
                    // to close the upgrade prompt.
                    if (downloadActivated) {
                        LofterFlutterBridge.callFlutterMethod(
                            flutterEngineId, FlutterMethodName.b_ad_upToGrade, hashMapOf("isClose" to true), null
                        )
                    }
                }

                // Counts an exposure once per request id. An empty id means no exposure is counted
                // at all.
                override fun onAdShow(csjAd: TTNativeAd?) {
                    RewardLog.i(AdType.CSJ, TAG, "onAdShow adSource:${adInfo?.adSource}")
                    // 曝光
                    var requestId = ""
                    val extInfo = csjAd?.mediaExtraInfo
                    if (extInfo != null && extInfo["request_id"] != null) {
                        requestId = extInfo["request_id"].toString()
                    }
                    if (!TextUtils.isEmpty(requestId) && !exposureRequestIds.contains(requestId)) {

                        // The show count is raised before the ad-82 event is built, so the ext
                        // data from genExtForExposureForReward reads the new count.
                        adInfo?.addShow()

                        var extJsonStr = AdTrackerUtil.genExtForExposureForReward(adInfo)
                        // appendExtraInfo may return null. In that case the base ext string from
                        // AdTrackerUtil is sent unchanged.
                        val jsonObject = csjAd?.appendExtraInfo(extJsonStr)
                        if (jsonObject != null) {
                            extJsonStr = jsonObject.toString()
                        }
                        adInfo?.run {
                            val map = hashMapOf<String, String>()
                            map["ad_source"] = adInfo.adSource.toString()
                            map["slotId"] = adInfo.slotId
                            map["req_uid"] = adInfo.reqUid
                            map["adCategory"] = adInfo.category
                            map["location"] = adInfo.location
                            map["req_id"] = adInfo.localReqId
                            map["ext"] = extJsonStr
                            AdTracker.trackEventMap("ad-82", map)
                            AdNewTracker.track311_312(adInfo)
                            AdCoreLog.i(
                                AdModuleType.Reward, "${adInfo.category}-${adInfo.location}",
                                AdEventType.Exposure, adInfo.localReqId.toString(), 200,
                                "广告曝光成功", adInfo.adInfoJsonStr.toString()
                            )
                        }
                        exposureRequestIds.add(requestId)
                    }
                }
            })

            // 穿山甲，下载类型增加监听（交互类型 4 为下载）
            if (csjAd != null && csjAd.interactionType == 4) {
                // The constructor's activity is handed to the SDK as the host for the app
                // download.
                csjAd.setActivityForDownloadApp(activity)
                csjAd.setDownloadListener(object : TTAppDownloadListener {
                    // This callback can fire many times as the download progresses. The
                    // downloadActivated check means only the first call grants the reward.
                    override fun onDownloadActive(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        if (!downloadActivated) {
                            RewardLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadActive adSource:${adInfo?.adSource} fileName:$fileName appName:$appName curBytes:$currBytes totalBytes:$totalBytes"
                            )
                            RewardLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadActive 开始发放奖励 adSource:${adInfo?.adSource}"
                            )
                            // 发放奖励
                            adInfo?.trackReward(0)
                            adInfo?.run {
                                val map = hashMapOf<String, String>()
                                map["ad_source"] = adInfo.adSource.toString()
                                map["slotId"] = adInfo.slotId
                                map["req_uid"] = adInfo.reqUid
                                map["adCategory"] = adInfo.category
                                map["location"] = adInfo.location
                                map["req_id"] = adInfo.localReqId
                                map["ext"] = ""
                                AdTracker.trackEventMap("ad-89", map)
                                AdNewTracker.track315(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward, "${adInfo.category}-${adInfo.location}",
                                    AdEventType.Reward, adInfo.localReqId.toString(), 200,
                                    "奖励条件达成", adInfo.adInfoJsonStr.toString()
                                )
                                // Inside run, `this` is adInfo, the ad whose reward is exchanged.
                                watchInnerProcess.onExchangeReward(this)
                            }
                            // Runs even when adInfo is null, so the watch still counts as a
                            // success without reward tracking.
                            watchInnerProcess.onWatchCurAdSuccess()
                            downloadActivated = true
                        }
                    }

                    // Pausing does not affect the reward. A paused download resumes through
                    // onDownloadActive, which is still guarded by downloadActivated.
                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        // do nothing
                    }

                    // A failure is only logged. A reward already granted stays granted, and the
                    // flag is not reset.
                    override fun onDownloadFailed(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onDownloadFailed adSource:${adInfo?.adSource} total:$totalBytes cur:$currBytes fileName:$fileName appName:$appName"
                        )
                    }

                    override fun onDownloadFinished(
                        totalBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onDownloadFinished adSource:${adInfo?.adSource} downloadActivated:$downloadActivated total:$totalBytes fileName:$fileName appName:$appName"
                        )
                        // 走到完成详情说明之前监听没走，补发一次
                        if (!downloadActivated) {
                            RewardLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadFinished 开始发放奖励 adSource:${adInfo?.adSource}"
                            )
                            // 发放奖励
                            adInfo?.trackReward(0)
                            adInfo?.run {
                                val map = hashMapOf<String, String>()
                                map["ad_source"] = adInfo.adSource.toString()
                                map["slotId"] = adInfo.slotId
                                map["req_uid"] = adInfo.reqUid
                                map["adCategory"] = adInfo.category
                                map["location"] = adInfo.location
                                map["req_id"] = adInfo.localReqId
                                map["ext"] = ""
                                AdTracker.trackEventMap("ad-89", map)
                                AdNewTracker.track315(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward, "${adInfo.category}-${adInfo.location}",
                                    AdEventType.Reward, adInfo.localReqId.toString(), 200,
                                    "奖励条件达成", adInfo.adInfoJsonStr.toString()
                                )
                                watchInnerProcess.onExchangeReward(this)
                            }
                            watchInnerProcess.onWatchCurAdSuccess()
                            downloadActivated = true
                        }
                    }

                    // Installation is only logged. The reward is tied to the download starting or
                    // finishing, not to the install.
                    override fun onInstalled(fileName: String, appName: String) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onInstalled adSource:${adInfo?.adSource} fileName:$fileName appName:$appName"
                        )
                    }

                    // The idle state is ignored.
                    override fun onIdle() {}

                })
            }

            // 图片
            if (csjAd != null && csjAd.imageList != null && csjAd.imageList.isNotEmpty()) {
                // Only the first image is loaded, and only if the SDK marks it valid. Without a
                // valid image, adImage stays empty, even for a picture ad.
                val image = csjAd.imageList[0]
                if (image != null && image.isValid) {
                    val imageUrl = image.imageUrl
                    // A width or height that is missing or not an Int falls back to Int.MIN_VALUE
                    // before being passed to ImageLoader's size call.
                    val width = creationParams?.get("width") as? Int ?: Int.MIN_VALUE
                    val height = creationParams?.get("height") as? Int ?: Int.MIN_VALUE
                    // The loader is bound to the current top activity from the lifecycle helper,
                    // not to the constructor's activity.
                    ImageLoader.get(AdActivityLifeCallBackHelper.getInstance().topActivity)
                        .load(imageUrl).size(width, height)
                        .target(adImage).request()
                }
            }

            // 是否自渲染视频
            RewardLog.i(AdType.CSJ, TAG, "是否自渲染视频 isVideo:$isCsjVideo")
            if (isCsjVideo) {
                // The video listener only forwards status to Flutter. It is set only for video
                // ads, and only on the first getView.
                csjAd?.setVideoAdListener(object : TTFeedAd.VideoAdListener {
                    override fun onVideoLoad(csjAd: TTFeedAd?) {
                        // 视频加载完成后通知页面
                        val videoLen = try {
                            ((csjAd?.videoDuration ?: 0.0) * 1000).toLong()
                        } catch (e: Exception) {
                            0L
                        }

                        RewardLog.i(AdType.CSJ, TAG, "onVideoLoad videoLen:$videoLen")
                        // 告诉页面准备好了
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Loaded.ordinal,
                                    "totalDuration" to if(videoLen > 0) videoLen else 5000L
                                ), null
                            )
                        }
                    }

                    // Errors are only logged. No status is sent, so Flutter is not told the video
                    // failed.
                    override fun onVideoError(errCode: Int, extraCode: Int) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoError adSource:${adInfo?.adSource} errCode:$errCode extraCode:$extraCode"
                        )
                    }

                    // Playing is sent both here and on continue-play. Flutter gets the same status
                    // for a first start and a resume.
                    override fun onVideoAdStartPlay(csjAd: TTFeedAd?) {
                        // 视频开始播放
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdStartPlay adSource:${adInfo?.adSource}"
                        )

                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ), null
                            )
                        }
                    }

                    override fun onVideoAdPaused(csjAd: TTFeedAd?) {
                        RewardLog.i(AdType.CSJ, TAG, "onVideoAdPaused adSource:${adInfo?.adSource}")

                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Paused.ordinal
                                ), null
                            )
                        }

                    }

                    override fun onVideoAdContinuePlay(csjAd: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdContinuePlay adSource:${adInfo?.adSource}"
                        )
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus, hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ), null
                            )
                        }
                    }

                    override fun onProgressUpdate(current: Long, duration: Long) {
                        // do nothing
                    }

                    // Completion is only logged. The reward is not tied to the video finishing.
                    override fun onVideoAdComplete(ad: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdComplete adSource:${adInfo?.adSource}"
                        )
                    }
                })

                // A view can have only one parent. The SDK's ad view is detached from any earlier
                // parent before it is added to the video container, so adding it again does not
                // fail.
                val adView = csjAd?.adView
                adView?.let {
                    if (it.parent != null) {
                        (it.parent as ViewGroup).removeView(it)
                    }
                    videoViewContainer.addAdView(it)
                }

            } else { //图片
                // 告诉页面准备好了
                if (shouldNotifyPlatformViewStatus()) {
                    // A picture has no playback, so Loaded with totalDuration 0 is sent and
                    // Playing follows at once.
                    LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                        FlutterMethodName.b_ad_platformStatus, hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Loaded.ordinal,
                            "totalDuration" to 0
                        ), null
                    )
                    LofterFlutterBridge.callFlutterMethod(flutterEngineId,
                        FlutterMethodName.b_ad_platformStatus, hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Playing.ordinal
                        ), null
                    )
                }
            }

        }
        // Reached only when the feed ad is non-null, so a null ad never marks the view as
        // registered.
        registered = true
        return layoutView
    }

    /**
     * True only for the Page ordinal. The default Popup type, or any other "times" value, sends no
     * status calls.
     */
    private fun shouldNotifyPlatformViewStatus(): Boolean {
        return incentivePageType == IncentivePageType.Page.ordinal
    }

    /**
     * Destroys the feed ad first, then empties the layout. layoutView is cast to ViewGroup, and
     * any exception from clearing it is caught and logged, so dispose returns normally.
     */
    override fun dispose() {
        // csj广告销毁
        val ad = rewardAdInfo.csjFeedAd
        ad?.destroy()
        try {
            (layoutView as ViewGroup?)?.removeAllViews()
            RewardLog.i(AdType.CSJ, TAG, "dispose removeAllViews")
        } catch (e: Exception) {
            e.printStackTrace()
            RewardLog.e(AdType.CSJ, TAG, "dispose removeAllViews error $e")
        }
    }

    companion object {
        /**
         * Log tag used by every RewardLog call in this class.
         */
        const val TAG = "CsjFeedsContentNativeView"

    }
}
