/*
 * Shows a CSJ draw feed ad inside a Flutter platform view as part of the reward flow. The
 * constructor inflates the ad layout and reads the page type from the creation parameters. The
 * first getView call wires the ad once: it picks the image or video container, sends touches from
 * the supplied native views into the material group, and registers click and exposure callbacks
 * that report each request id only once. It also loads the cover image and, for download ads,
 * reports the reward to watchInnerProcess on the first download progress or completion. Video and
 * picture state goes to the engine named by flutterEngineId through b_ad_platformStatus, but only
 * on the full-page incentive type; dispose destroys the ad and empties the layout.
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
import com.bytedance.sdk.openadsdk.TTImage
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
 * Flutter platform view for one reward ad. It needs rewardAdInfo.csjDrawAd for real content;
 * without it, every getView call returns the fallback text view. The id parameter is accepted but
 * not read here.
 */
class CsjDrawFeedsContentNativeView(
    private val activity: Activity,
    context: Context,
    id: Int,
    private val creationParams: Map<String, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    val flutterEngineId: String
) :
    PlatformView {

    companion object {
        /**
         * Log tag passed to every RewardLog call in this class.
         */
        const val TAG = "CsjFeedsContentNativeView"
    }

    /**
     * Becomes true after the first onDownloadActive or onDownloadFinished has reported the reward,
     * so the reward is sent at most once per view. onAdCreativeClick also reads it to tell Flutter
     * to close.
     */
    var downloadActivated = false
    /**
     * Guards the one-time setup in getView. It is set only after setup has run with a non-null ad,
     * so repeated getView calls return the same wired layout without registering listeners again.
     */
    private var registered = false

    /**
     * Request ids whose click has already been tracked. onAdClicked and onAdCreativeClick share
     * this set, so a click seen through either callback is counted once in total.
     */
    val clickRequestIds: MutableSet<String> = HashSet()
    /**
     * Request ids whose exposure has already been tracked by onAdShow. It is kept apart from the
     * click set, so one request can be counted once as shown and once as clicked.
     */
    val exposureRequestIds: MutableSet<String> = HashSet()
    /**
     * Ordinal of IncentivePageType. The init block overwrites it from the "times" creation
     * parameter; the Popup ordinal is only the fallback when that value is missing or not an Int.
     */
    private var incentivePageType = IncentivePageType.Popup.ordinal

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // With no ad object there is nothing to bind, so the error text view is shown and
        // registered stays false.
        if (rewardAdInfo.csjDrawAd == null) {
            return emptyView
        }
        if (!registered) {
            RewardLog.i(AdType.CSJ, TAG, "PlatformView getView registered:$registered")
            // Decides which of the two media containers is visible. It also sets the "adType"
            // value sent with click tracking and chooses between the video-listener branch and the
            // picture-status branch below.
            val isCsjVideo = AggregationAdUtil.isCsjVideo(rewardAdInfo.csjDrawAd)
            // The transparent mask does not register as an ad click. Tapping it only shows a toast
            // that points the user to the button below.
            adLayout.findViewById<View>(R.id.trans_mask)?.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }
            val btnGroup = adLayout.findViewById<ViewGroup>(R.id.video_view_click_container)
            val adMaterialGroup = adLayout.findViewById<ViewGroup>(R.id.ad_material_group)
            val adImageView = adLayout.findViewById<ImageView>(R.id.ad_image)
            val videoView = adLayout.findViewById<ViewGroup>(R.id.video_view_container)
            // Exactly one of the image view and the video container is visible. The other is GONE,
            // so it takes no layout space.
            if (isCsjVideo) {
                adImageView.visibility = View.GONE
                videoView.visibility = View.VISIBLE
            } else {
                adImageView.visibility = View.VISIBLE
                videoView.visibility = View.GONE
            }
            // Each supplied native view passes its raw touch events to the material group and
            // returns true to consume them. A gesture on these views therefore reaches the ad's
            // registered click area instead of being handled by the native view itself.
            for (nativeView in nativeViews) {
                nativeView.setOnTouchListener { _, event ->
                    adMaterialGroup?.dispatchTouchEvent(event)
                    true
                }
            }
            // Two lists are handed to registerViewForInteraction. The image, the video container
            // and the material group go into both; the button container and the first native view
            // go only into the creative list.
            val clickViewList: MutableList<View> = ArrayList()
            val creativeViewList: MutableList<View> = ArrayList()
            val adObj = rewardAdInfo.csjDrawAd
            val adInfo = rewardAdInfo.adInfo

            clickViewList.add(adImageView)
            creativeViewList.add(adImageView)

            clickViewList.add(videoView)
            creativeViewList.add(videoView)

            clickViewList.add(adMaterialGroup)
            creativeViewList.add(adMaterialGroup)

            creativeViewList.add(btnGroup)
            // Only the first native view becomes a creative view. Any further views merely forward
            // touches through the listener set above.
            if (nativeViews.isNotEmpty()) {
                creativeViewList.add(nativeViews[0])
            }
            // Binds the lists and the listener below to the SDK ad object, with the material group
            // as the container. Because of the registered flag this runs once per instance.
            adObj?.registerViewForInteraction(
                adMaterialGroup,
                clickViewList,
                creativeViewList,
                object : TTNativeAd.AdInteractionListener {
                    // Click callback. It tracks the click only when the ad reports a non-empty
                    // request_id not yet in clickRequestIds. The Flutter b_ad_clickJump
                    // notification is sent on every call, tracked or not.
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onAdClicked adSource:${adInfo?.adSource}"
                        )
                        // Stays empty when mediaExtraInfo is null or has no "request_id" key. An
                        // empty id skips all click tracking below.
                        var requestId = ""
                        val extraInfo = ad?.mediaExtraInfo
                        if (extraInfo != null && extraInfo["request_id"] != null) {
                            requestId = extraInfo["request_id"].toString()
                        }
                        if (!TextUtils.isEmpty(requestId) && !clickRequestIds.contains(requestId)) {
                            // Extra payload for the "ad-83" event. The fromCache and bindReqId
                            // keys are added only for ads served from the cache, so the receiver
                            // must treat them as optional.
                            var extJson = JSONObject().apply {
                                put("deeplink", adInfo?.deeplink)
                                put("rewardType", rewardType)
                                put("adType", if (isCsjVideo) "video" else "image")
                                put("trackingExtData", adInfo?.trackingExtData ?: "")
                                if (adInfo?.isFromCache == true) {
                                    put("fromCache", true)
                                    put("bindReqId",adInfo.bindReqId)
                                }
                            }
                            // Every tracking step here runs only when adInfo is non-null. A null
                            // adInfo still lets the request id be recorded as clicked.
                            adInfo?.apply {
                                val data = HashMap<String, String>()
                                data["ad_source"] = adSource.toString()
                                data["slotId"] = slotId
                                data["req_uid"] = reqUid
                                data["adCategory"] = category
                                data["location"] = location
                                data["req_id"] = localReqId
                                data["ext"] = extJson.toString()
                                AdTracker.trackEventMap("ad-83", data)
                                AdNewTracker.track316(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    adInfo.category + "-" + adInfo.location,
                                    AdEventType.Click,
                                    adInfo.localReqId.toString(),
                                    200,
                                    "广告点击成功",
                                    adInfo.adInfoJsonStr.toString()
                                )
                            }
                            // Tells the ad info about the click after the trackers have run. The
                            // id is added to the set only after that, so a repeat callback for the
                            // same request does nothing.
                            adInfo?.onClick(false)
                            clickRequestIds.add(requestId)
                        }
                        // Sent with empty arguments and a null result callback, so nothing here
                        // learns how Flutter handles it.
                        LofterFlutterBridge.callFlutterMethod(
                            flutterEngineId,
                            FlutterMethodName.b_ad_clickJump,
                            java.util.HashMap(), null
                        )
                    }

                    // Creative click callback. It repeats the click tracking of onAdClicked
                    // against the same clickRequestIds set. In addition, it asks Flutter to close
                    // when the download reward has already been issued.
                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onAdCreativeClick adSource:${adInfo?.adSource}"
                        )
                        var requestId = ""
                        val extraInfo = ad?.mediaExtraInfo
                        if (extraInfo != null && extraInfo["request_id"] != null) {
                            requestId = extraInfo["request_id"].toString()
                        }
                        // Example: if onAdClicked already tracked request "r1", a later creative
                        // click on "r1" fails this check and sends no second "ad-83" event.
                        if (!TextUtils.isEmpty(requestId) && !clickRequestIds.contains(requestId)) {
                            var extJson = JSONObject().apply {
                                put("deeplink", adInfo?.deeplink)
                                put("rewardType", rewardType)
                                put("adType", if (isCsjVideo) "video" else "image")
                                put("trackingExtData", adInfo?.trackingExtData ?: "")
                                if (adInfo?.isFromCache == true) {
                                    put("fromCache", true)
                                    put("bindReqId",adInfo.bindReqId)
                                }
                            }
                            adInfo?.apply {
                                val data = HashMap<String, String>()
                                data["ad_source"] = adSource.toString()
                                data["slotId"] = slotId
                                data["req_uid"] = reqUid
                                data["adCategory"] = category
                                data["location"] = location
                                data["req_id"] = localReqId
                                data["ext"] = extJson.toString()
                                AdTracker.trackEventMap("ad-83", data)
                                AdNewTracker.track316(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    adInfo.category + "-" + adInfo.location,
                                    AdEventType.Click,
                                    adInfo.localReqId.toString(),
                                    200,
                                    "广告点击成功",
                                    adInfo.adInfoJsonStr.toString()
                                )
                            }
                            adInfo?.onClick(false)
                            clickRequestIds.add(requestId)
                        }
                        LofterFlutterBridge.callFlutterMethod(
                            flutterEngineId,
                            FlutterMethodName.b_ad_clickJump,
                            java.util.HashMap(), null
                        )
                        // Only after a download callback has set downloadActivated does a creative
                        // click send b_ad_upToGrade with isClose true. A creative click before any
                        // download progress sends only b_ad_clickJump.
                        if (downloadActivated) {
                            val arguments: MutableMap<String, Any?> = HashMap()
                            arguments["isClose"] = true
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId,
                                FlutterMethodName.b_ad_upToGrade,
                                arguments, null
                            )
                        }
                    }

                    // Exposure callback. It counts a show and sends the "ad-82" event once for
                    // each distinct non-empty request_id.
                    override fun onAdShow(ad: TTNativeAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onAdShow adSource:${adInfo?.adSource}"
                        )
                        // 注意：此回调说明表示广告已展示
                        var requestId = ""
                        val extraInfo = ad?.mediaExtraInfo
                        if (extraInfo != null && extraInfo["request_id"] != null) {
                            requestId = extraInfo["request_id"].toString()
                        }
                        // Uses exposureRequestIds, not the click set, so a click never blocks the
                        // exposure report for the same request.
                        if (!TextUtils.isEmpty(requestId) && !exposureRequestIds.contains(requestId)) {
                            // addShow is called before the ext string is built, so anything
                            // genExtForExposureForReward reads from adInfo already reflects this
                            // show.
                            adInfo?.addShow()
                            var extString: String =
                                AdTrackerUtil.genExtForExposureForReward(adInfo);
                            // The extension may return null. In that case the plain ext string
                            // from AdTrackerUtil is sent unchanged.
                            ad?.let {
                                val json = ad.appendExtraInfo(extString)
                                if (json != null) {
                                    extString = json.toString()
                                }
                            }
                            adInfo?.apply {
                                val data = HashMap<String, String>()
                                data["ad_source"] = adSource.toString()
                                data["slotId"] = slotId
                                data["req_uid"] = reqUid
                                data["adCategory"] = category
                                data["location"] = location
                                data["req_id"] = localReqId
                                data["ext"] = extString
                                AdTracker.trackEventMap("ad-82", data)
                                AdNewTracker.track311_312(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    adInfo.category + "-" + adInfo.location,
                                    AdEventType.Exposure,
                                    adInfo.localReqId.toString(),
                                    200,
                                    "广告曝光成功",
                                    adInfo.adInfoJsonStr.toString()
                                )
                            }
                            // Recorded only after tracking, so a later onAdShow for the same
                            // request id is ignored.
                            exposureRequestIds.add(requestId)
                        }
                    }
                }
            )

            // Only the first entry of imageList is loaded, and only if it reports itself valid.
            // Otherwise the image view keeps its layout default.
            if (adObj?.imageList != null && adObj.imageList.isNotEmpty()) {
                val imgUrl: TTImage? = adObj.imageList[0]
                if (imgUrl != null && imgUrl.isValid) {
                    val picUrl = imgUrl.imageUrl
                    // Flutter creation parameters are read with a safe cast. A missing key or a
                    // non-Int value, such as a Double, falls back to Int.MIN_VALUE for that
                    // dimension.
                    val width = creationParams?.get("width") as? Int ?: Int.MIN_VALUE
                    val height = creationParams?.get("height") as? Int ?: Int.MIN_VALUE
                    ImageLoader
                        .get(AdActivityLifeCallBackHelper.getInstance().topActivity)
                        .load(picUrl)
                        .size(width, height)
                        .target(adImageView)
                        .request()
                }
            }
            // interaction type 4: the ad downloads an app
            if (adObj != null && adObj.interactionType == 4) {
                // Gives the SDK the hosting activity for the app-download flow, before the
                // download listener is attached.
                adObj.setActivityForDownloadApp(activity)
                // Download progress stands in for watching to the end: the first progress or
                // completion event reports the reward. Pause, idle and failure only log or do
                // nothing, and none of them resets downloadActivated.
                adObj.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                    }

                    // Fires repeatedly while the download runs. The downloadActivated check makes
                    // only the first call log, track and reward.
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
                            // Reward tracking happens before the "ad-89" event and before
                            // onExchangeReward, which is only reached when adInfo is non-null.
                            adInfo?.trackReward(0)
                            adInfo?.apply {
                                val data = HashMap<String, String>()
                                data["ad_source"] = adSource.toString()
                                data["slotId"] = slotId
                                data["req_uid"] = reqUid
                                data["adCategory"] = category
                                data["location"] = location
                                data["req_id"] = localReqId
                                data["ext"] = ""
                                AdTracker.trackEventMap("ad-89", data)
                                AdNewTracker.track315(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    adInfo.category + "-" + adInfo.location,
                                    AdEventType.Reward,
                                    adInfo.localReqId.toString(),
                                    200,
                                    "奖励条件达成",
                                    adInfo.adInfoJsonStr.toString()
                                )
                                watchInnerProcess.onExchangeReward(adInfo)
                            }

                            // Runs even when adInfo is null, unlike onExchangeReward above. Then
                            // the flag is set so that this callback and onDownloadFinished both
                            // skip from now on.
                            watchInnerProcess.onWatchCurAdSuccess()
                            downloadActivated = true
                        }
                    }

                    override fun onDownloadPaused(
                        totalBytes: Long,
                        currBytes: Long,
                        fileName: String,
                        appName: String
                    ) {
                    }

                    // A failed download only logs. If the reward was not issued yet, a later
                    // progress or finish event can still issue it.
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

                    // Covers downloads that finish without any earlier progress callback. If
                    // onDownloadActive already rewarded, this only logs.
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
                        // Same reward sequence as in onDownloadActive. The shared flag ensures the
                        // two callbacks together reward at most once.
                        if (!downloadActivated) {
                            RewardLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadFinished 开始发放奖励 adSource:${adInfo?.adSource}"
                            )
                            adInfo?.trackReward(0)
                            adInfo?.apply {
                                val data = HashMap<String, String>()
                                data["ad_source"] = adSource.toString()
                                data["slotId"] = slotId
                                data["req_uid"] = reqUid
                                data["adCategory"] = category
                                data["location"] = location
                                data["req_id"] = localReqId
                                data["ext"] = ""
                                AdTracker.trackEventMap("ad-89", data)
                                AdNewTracker.track315(adInfo)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    adInfo.category + "-" + adInfo.location,
                                    AdEventType.Reward,
                                    adInfo.localReqId.toString(),
                                    200,
                                    "奖励条件达成",
                                    adInfo.adInfoJsonStr.toString()
                                )
                                watchInnerProcess.onExchangeReward(adInfo)
                            }

                            watchInnerProcess.onWatchCurAdSuccess()
                            downloadActivated = true
                        }
                    }

                    // Installation only logs and does not affect the reward state.
                    override fun onInstalled(fileName: String, appName: String) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onInstalled adSource:${adInfo?.adSource} fileName:$fileName appName:$appName"
                        )
                    }

                })
            }
            RewardLog.i(
                AdType.CSJ,
                TAG,
                "是否自渲染视频 isVideo:$isCsjVideo"
            )
            // Video ads report their playback state through the listener and embed the SDK's own
            // ad view. Picture ads instead send fixed Loaded and Playing states right away.
            if (isCsjVideo) {
                adObj?.setVideoAdListener(object : TTFeedAd.VideoAdListener {
                    override fun onVideoLoad(ad: TTFeedAd?) {
                        var videoLen = 0
                        try {
                            // Scales videoDuration by 1000 and truncates to Int, so a null ad
                            // gives 0. For example, 15.5 becomes 15500, while 0.0004 becomes 0.
                            videoLen = ((ad?.videoDuration ?: 0.0) * 1000).toInt()
                        } catch (ex: Exception) {
                        }
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoLoad videoLen:$videoLen"
                        )
                        // Each status is sent only on the full-page incentive type; in popup mode
                        // Flutter gets no playback updates. Source and status travel as enum
                        // ordinals, so reordering those enums changes what Flutter receives.
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus,
                                hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Loaded.ordinal,
                                    "totalDuration" to if (videoLen > 0) videoLen else 5000L
                                ),
                                null
                            )
                        }
                    }

                    // Errors are logged only. No status is sent to Flutter, so the Flutter side
                    // keeps its last known state.
                    override fun onVideoError(errorCode: Int, extraCode: Int) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoError adSource:${adInfo?.adSource} errCode:$errorCode extraCode:$extraCode"
                        )
                    }

                    // Both first start and resume (onVideoAdContinuePlay) report the Playing
                    // ordinal, so Flutter cannot tell them apart from this message.
                    override fun onVideoAdStartPlay(ad: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdStartPlay adSource:${adInfo?.adSource}"
                        )
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus,
                                hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ),
                                null
                            )
                        }
                    }

                    // Reports Paused so that the Flutter side can react to the halted playback.
                    override fun onVideoAdPaused(ad: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdPaused adSource:${adInfo?.adSource}"
                        )
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus,
                                hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Paused.ordinal
                                ),
                                null
                            )
                        }
                    }

                    override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdContinuePlay adSource:${adInfo?.adSource}"
                        )
                        if (shouldNotifyPlatformViewStatus()) {
                            LofterFlutterBridge.callFlutterMethod(
                                flutterEngineId,
                                FlutterMethodName.b_ad_platformStatus,
                                hashMapOf(
                                    "source" to PlatformAdSourceType.Video.ordinal,
                                    "status" to PlatformAdStatusType.Playing.ordinal
                                ),
                                null
                            )
                        }
                    }

                    // Progress is not forwarded. Flutter gets only the totalDuration sent with
                    // Loaded, plus the play and pause transitions.
                    override fun onProgressUpdate(current: Long, duration: Long) {
                    }

                    // Completion only logs. The reward for this view comes from the download
                    // callbacks, not from the end of the video.
                    override fun onVideoAdComplete(ad: TTFeedAd?) {
                        RewardLog.i(
                            AdType.CSJ,
                            TAG,
                            "onVideoAdComplete adSource:${adInfo?.adSource}"
                        )
                    }
                })
                // The SDK's view can be null. In that case the video container stays empty while
                // still visible.
                val adView = adObj?.adView
                if (adView != null) {
                    // An Android view can have only one parent, so the view is detached from any
                    // earlier container before it is attached here.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }
                    videoView.addAdView(adView)
                }
            } else {
                // A picture has no load or play phase, so Loaded with totalDuration 0 and then
                // Playing are sent one after the other, in that order.
                if (shouldNotifyPlatformViewStatus()) {
                    LofterFlutterBridge.callFlutterMethod(
                        flutterEngineId,
                        FlutterMethodName.b_ad_platformStatus,
                        hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Loaded.ordinal,
                            "totalDuration" to 0
                        ),
                        null
                    )

                    LofterFlutterBridge.callFlutterMethod(
                        flutterEngineId,
                        FlutterMethodName.b_ad_platformStatus,
                        hashMapOf(
                            "source" to PlatformAdSourceType.Pic.ordinal,
                            "status" to PlatformAdStatusType.Playing.ordinal
                        ),
                        null
                    )
                }
            }
        }
        // Reached only with a non-null ad, so the next call skips setup and returns the same
        // layout.
        registered = true
        return adLayout
    }

    /**
     * True only when the "times" creation parameter matched the Page ordinal. Every
     * b_ad_platformStatus call in getView is gated by it.
     */
    private fun shouldNotifyPlatformViewStatus(): Boolean {
        return incentivePageType == IncentivePageType.Page.ordinal
    }

    /**
     * Called when Flutter removes the view. It destroys the SDK ad first and then empties the
     * layout, logging instead of throwing if removal fails.
     */
    override fun dispose() {
        // Destroys through rewardAdInfo, so the same RewardAdInfo should not be shown again by
        // another view afterwards.
        rewardAdInfo.csjDrawAd?.destroy()
        try {
            (adLayout as ViewGroup)?.removeAllViews()
            RewardLog.i(AdType.CSJ, TAG, "dispose removeAllViews")
        } catch (ex: Exception) {
            ex.printStackTrace()
            RewardLog.e(AdType.CSJ, TAG, "dispose removeAllViews error $ex")
        }
    }

    /**
     * Fallback shown by getView when rewardAdInfo carries no ad. It is built in init with a fixed
     * server-error message.
     */
    private val emptyView: TextView
    /**
     * Root of the inflated ad layout. getView returns it after setup, and dispose clears its
     * children.
     */
    private val adLayout: View

    /**
     * Runs after the property initializers above, so the assignment at its end replaces the Popup
     * default of incentivePageType.
     */
    init {
        emptyView = TextView(context).apply {
            textSize = 16f
            setTextColor(ContextHelper.getColor(R.color.yq_ad_lofter_text_primary))
            text = "服务器开小差了，请稍后重试~"
        }
        adLayout = View.inflate(
            context,
            R.layout.yq_ad_reward_feeds_csj_draw_ad, null
        )
        // The "times" value must arrive as an Int to count. Any other type, or a missing key,
        // leaves popup mode, which turns off all platform status messages.
        incentivePageType = creationParams?.get("times") as? Int ?: IncentivePageType.Popup.ordinal
    }
}
