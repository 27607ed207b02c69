/*
 * Builds a splash screen around a ByteDance open ad SDK draw-feed ad and reports the ad's
 * exposures and clicks to several trackers. newInstance injects the ad and its AdInfo before the
 * view exists. onCreateView uses the AdInfo's extraData to choose a video or image container, then
 * registers the click and creative views with the SDK. If data is missing, the layout mode does
 * not suit the creative, or any step throws, it calls autoLogin(0) and returns the bare inflated
 * layout. On success it starts a countdown bar after one second, schedules autoLogin for the
 * configured duration plus 1000, wires the skip button, and may post a delayed exposure report.
 * onDestroyView clears that report, stops the bar and destroys the SDK ad.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.ad.document.MMATracking
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.manager.SplashAdButtonAnimManager
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView

/**
 * 新联盟开屏穿山甲流Fragment
 */
class CsjDrawFeedsAdFragment : BaseSdkDspAdvFragment() {

    private val TAG = "CsjDrawFeedsAdFragment"
    /**
     * Only newInstance sets this; it is not written to the arguments Bundle, so a fragment
     * recreated by the system sees null here and takes the early-exit path in onCreateView.
     */
    private var adInfo: AdInfo? = null
    private var csjDrawFeedAd: TTDrawFeedAd? = null
    private var progress: AdvVerticalProgressView? = null
    /**
     * Passed into every AdTrackerUtil ext string built for exposure and click events.
     */
    var isBackToFore = false
    /**
     * Bound to the main looper and used only for the delayed-exposure task, so onDestroyView can
     * drop all of its pending work with removeCallbacksAndMessages(null).
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view; the cast
        // to ViewGroup assumes the layout root is a ViewGroup.
        val view = inflater.inflate(R.layout.yq_ad_fragment_csj_feeds_adv, container, false)
        val rootView = view as ViewGroup
        try {
            // Both the SDK ad and its AdInfo are needed for everything below, so either one
            // missing ends setup at once.
            if (null == adInfo || csjDrawFeedAd == null) {
                autoLogin(0)
                return rootView
            }
            // 是否为穿山甲视频广告
            val isCsjVideo = AggregationAdUtil.isCsjVideo(csjDrawFeedAd!!)
            val adTitle = csjDrawFeedAd!!.title
            var imageUrl: String? = null
            // Only the first image is used, and only when isValid is true; otherwise imageUrl
            // stays null, the blur loader still gets null, and the AdvCacheUtils.showImage call
            // near the end is skipped.
            if (csjDrawFeedAd!!.imageList != null && !csjDrawFeedAd!!.imageList.isEmpty()) {
                val image = csjDrawFeedAd!!.imageList[0]
                if (image.isValid) {
                    imageUrl = image.imageUrl
                }
            }
            // Read once here and compared later against TTAdConstant.INTERACTION_TYPE_DOWNLOAD to
            // decide whether to attach download handling.
            val interactionType = csjDrawFeedAd!!.interactionType
            val interactionTypeName = AggregationAdUtil.getInteractionTypeName(csjDrawFeedAd)
            Log.d(TAG, "[广告图片]url=${imageUrl}")

            progress = rootView.findViewById(R.id.progress) as AdvVerticalProgressView
            val mainTitleText = rootView.findViewById(R.id.ad_main_title) as TextView
            val imageAbove = rootView.findViewById(R.id.adv_image_above_logo) as ImageView
            val videoAbove = rootView.findViewById(R.id.adv_video_above_logo) as FrameLayout
            val imageBackground = rootView.findViewById(R.id.adv_image_background) as ImageView
            val videoView = rootView.findViewById(R.id.adv_video) as FrameLayout
            val appLogoImg = rootView.findViewById(R.id.app_logo) as View
            val jumpBtn = rootView.findViewById(R.id.jump_btn) as TextView
            val jumpBtnLayout = rootView.findViewById(R.id.jump_btn_layout) as ViewGroup
            val shakeGuideAnimView = rootView.findViewById(R.id.shake_guide_anim) as LottieAnimationView
            val shakeLayout = rootView.findViewById(R.id.shake_layout) as ViewGroup
            val shakeNoiceText = rootView.findViewById(R.id.shake_notice) as TextView
            val imageTopLayout = rootView.findViewById(R.id.image_top_layout) as ViewGroup

            val adHint = rootView.findViewById(R.id.ad_hint) as TextView
            val adMasterName = rootView.findViewById(R.id.ad_master_name) as TextView
            val buttonAnimView = rootView.findViewById(R.id.lottie_background) as LottieAnimationView
            // These defaults hold when extraData is null: layout mode 1 (the containers above the
            // logo) and no shake layout.
            var isFullScreen = 1
            var boot_img_x_mode = 1
            var uplideUp = false
            if (adInfo?.extraData != null) {
                isFullScreen = adInfo!!.extraData.nonFullScreen
                boot_img_x_mode = adInfo!!.extraData.boot_img_x_mode
                adInfo!!.adItem.extraData.upslide_range
                // 有扩展数据时展示摇一摇
                uplideUp = true
            }
            // 根据 nonFullScreen 选择视频容器与图片视图，未知取值时两者均置空
            var videoContainer: FrameLayout? = videoView
            var imageContainer: ImageView? = imageAbove
            // Worked cases: 1 uses videoAbove and imageAbove with the logo shown; 2 uses the full
            // videoView with the logo hidden; 0 uses the full videoView with the logo shown. In
            // modes 2 and 0 imageContainer is still imageAbove but is GONE until the branch below
            // makes it visible. Any other value, for example 3, nulls both containers.
            when (isFullScreen) {
                1 -> {
                    imageAbove.visibility = View.VISIBLE
                    videoAbove.visibility = View.VISIBLE
                    videoView.visibility = View.GONE
                    appLogoImg.visibility = View.VISIBLE
                    videoContainer = videoAbove
                }
                2 -> {
                    imageAbove.visibility = View.GONE
                    videoAbove.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    appLogoImg.visibility = View.GONE

                }
                0 -> {
                    imageAbove.visibility = View.GONE
                    videoAbove.visibility = View.GONE
                    videoView.visibility = View.VISIBLE
                    appLogoImg.visibility = View.VISIBLE
                }
                else -> {
                    videoContainer = null
                    imageContainer = null
                }
            }

            // Only the else branch above nulls the containers, and it nulls both, so getting past
            // these two checks means both are non-null for the !! uses that follow.
            if (isCsjVideo && null == videoContainer) {
                autoLogin(0)
                return rootView
            }

            if (!isCsjVideo && null == imageContainer) {
                autoLogin(0)
                return rootView
            }

            val clickViewList: MutableList<View> = ArrayList()
            val creativeViewList: MutableList<View> = ArrayList()
            val clickExcludeViewList: MutableList<View> = ArrayList()
            // This overrides the visibility set in the when block. For example, in mode 2 with an
            // image creative, imageAbove goes from GONE to VISIBLE and videoView is hidden.
            if (isCsjVideo) {
                videoContainer!!.visibility = View.VISIBLE
                imageContainer!!.visibility = View.GONE
            } else {
                imageContainer!!.visibility = View.VISIBLE
                videoContainer!!.visibility = View.GONE
            }
            // The blurred background is drawn from the same first image at full screen size,
            // whichever container is active.
            AdImageViewUtils.loadBlurAdImage(imageBackground, AdType.CSJ, imageUrl,  AndroidHelper.getScreenWidthPixels(),AndroidHelper.getScreenHeightPixels())
            // Only the active creative container is a click view. shakeLayout is registered as a
            // creative view, so the SDK reports taps on it through onAdCreativeClick, and the
            // exclude list stays empty.
            if (isCsjVideo) {
                clickViewList.add(videoContainer!!)
            } else {
                clickViewList.add(imageContainer!!)
            }

            creativeViewList.add(shakeLayout)

            // 注册交互监听

            csjDrawFeedAd?.apply {
                // rootView is given to the SDK as the ad container. The callbacks below are the
                // only place exposure and click events are reported for this ad.
                registerViewForInteraction(
                    rootView,
                    clickViewList,
                    creativeViewList,
                    clickExcludeViewList,
                    null,
                    object : TTNativeAd.AdInteractionListener {
                        // Builds the exposure ext from isBackToFore, the AdInfo and the current
                        // uptime. If the SDK ad is present and appendExtraInfo returns a JSON
                        // object, that merged JSON replaces the plain ext string.
                        override fun onAdShow(ad: TTNativeAd?) {
                            SplashLog.i(
                                AdType.CSJ, TAG,
                                "曝光 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId}"
                            )

                            var ext =
                                AdTrackerUtil.genExtForBootExpose(isBackToFore, adInfo, SystemClock.uptimeMillis())
                            if(ad != null){
                                var jsonObject = ad.appendExtraInfo(ext)
                                if (jsonObject != null) {
                                    ext = jsonObject.toString()
                                }
                            }

                            // addShow and the "ad-1", 311/312, cold-boot and core-log reports all
                            // run only when adInfo is non-null; SplashAdSpy.markAdExposed below
                            // runs either way.
                            adInfo?.apply {
                                addShow()
                                var map = mutableMapOf<String, String>()
                                map["ad_source"] = adSource.toString()
                                map["slotId"] = slotId
                                map["adCategory"] = category
                                map["location"] = location
                                map["req_id"] = localReqId
                                map["req_uid"] = reqUid
                                map["ext"] = ext


                                AdTracker.trackEventMap("ad-1", map)
                                AdNewTracker.track311_312(this)
                                ColdBootUtils.onTrackOnAdShow()
                                AdCoreLog.i(
                                    adModuleType,
                                    adSubModule,
                                    AdEventType.Exposure,
                                    localReqId,
                                    200,
                                    "广告曝光",
                                    adInfoJsonStr
                                )

                            }
                            SplashAdSpy.markAdExposed(adInfo)
                        }

                        // requestId is the SDK ad's mediaExtraInfo "request_id" as a string, or ""
                        // when the ad, its map or that key is missing. Unlike onAdCreativeClick,
                        // this handler also calls markAdClicked.
                        override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                            var requestId = if (ad != null && ad.mediaExtraInfo != null &&
                                ad.mediaExtraInfo.get("request_id") != null)
                                ad.mediaExtraInfo.get("request_id").toString() else ""
                            markAdClicked()
                            SplashLog.i(
                                AdType.CSJ,
                                TAG,
                                "点击 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId} requestId:${requestId}"
                            )
                            adInfo?.apply {
                                onClick(false)
                                var map = mutableMapOf<String, String>()
                                map["ad_source"] = adSource.toString()
                                map["slotId"] = slotId
                                map["adCategory"] = category
                                map["location"] = location
                                map["req_id"] = localReqId
                                map["req_uid"] = reqUid
                                // Clicks use genExtForBoot without a timestamp, while exposure
                                // uses genExtForBootExpose with the uptime.
                                map["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                                AdTracker.trackEventMap("ad-2", map)
                                AdNewTracker.track316(this)
                                AdCoreLog.i(
                                    adModuleType,
                                    adSubModule,
                                    AdEventType.Click,
                                    localReqId,
                                    200,
                                    "广告点击成功",
                                    adInfoJsonStr
                                )

                                // SdkAdClickProcess runs only when a context is available. The
                                // anonymous subclass adds no overrides; it only builds the
                                // processor and calls doSdkAdClick with the "ad-2" event name and
                                // the ad's JSON and request id.
                                val context = context
                                if (context != null) {
                                    object : SdkAdClickProcess(
                                        context,
                                        this@apply,
                                        AdMonitorParam.newClickBuilder().build(),
                                        AdType.CSJ,
                                        "ad-2",
                                        mapOf(
                                            "adTypeName" to AdType.CSJ.toName(),
                                            "adInfo" to this@apply.toJsonObject().toString(),
                                            "requestId" to requestId
                                        )
                                    ) {

                                    }.doSdkAdClick()
                                }
                            }
                            SplashAdSpy.markAdClicked(adInfo)
                        }

                        // Reports the same "ad-2" click, 316 track, core log and SdkAdClickProcess
                        // as onAdClicked, but does not call markAdClicked.
                        override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                            var requestId = if (ad != null && ad.mediaExtraInfo != null &&
                                ad.mediaExtraInfo.get("request_id") != null)
                                ad.mediaExtraInfo.get("request_id").toString() else ""
                            SplashLog.i(
                                AdType.CSJ,
                                TAG,
                                "点击 adSource:${adInfo?.adSource} slotId:${adInfo?.slotId} requestId:${requestId}"
                            )
                            adInfo?.apply {
                                onClick(false)
                                var map = mutableMapOf<String, String>()
                                map["ad_source"] = adSource.toString()
                                map["slotId"] = slotId
                                map["adCategory"] = category
                                map["location"] = location
                                map["req_id"] = localReqId
                                map["req_uid"] = reqUid
                                map["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                                AdTracker.trackEventMap("ad-2", map)
                                AdNewTracker.track316(this)
                                AdCoreLog.i(
                                    adModuleType,
                                    adSubModule,
                                    AdEventType.Click,
                                    localReqId,
                                    200,
                                    "广告点击成功",
                                    adInfoJsonStr
                                )
                                val context = context
                                if (context != null) {
                                    object : SdkAdClickProcess(
                                        context,
                                        this@apply,
                                        AdMonitorParam.newClickBuilder().build(),
                                        AdType.CSJ,
                                        "ad-2",
                                        mapOf(
                                            "adTypeName" to AdType.CSJ.toName(),
                                            "adInfo" to this@apply.toJsonObject().toString(),
                                            "requestId" to requestId
                                        )
                                    ) {

                                    }.doSdkAdClick()
                                }

                            }
                            SplashAdSpy.markAdClicked(adInfo)
                        }

                    })

                // 下载类广告：设置下载所需的 Activity 与下载监听
                if (interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // The SDK is given the hosting activity for download flows. Of the download
                    // callbacks, only failed, finished and installed log anything.
                    setActivityForDownloadApp(activity)
                    setDownloadListener(object : TTAppDownloadListener {
                        override fun onIdle() {}
                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                        }

                        override fun onDownloadFailed(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            SplashLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadFailed adSource:${adInfo!!.adSource} totalBytes:${totalBytes} currBytes:${currBytes} fileName:${fileName} appName:${appName}"
                            )
                        }

                        override fun onDownloadFinished(
                            totalBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            SplashLog.i(
                                AdType.CSJ,
                                TAG,
                                "onDownloadFinished adSource:${adInfo!!.adSource} totalBytes:${totalBytes} fileName:${fileName} appName:${appName}"
                            )
                        }

                        override fun onInstalled(fileName: String, appName: String) {
                            SplashLog.i(
                                AdType.CSJ,
                                TAG,
                                "onInstalled adSource:${adInfo!!.adSource} fileName:${fileName} appName:${appName}"
                            )
                        }
                    })
                }

                // 如果是视频广告
                if (isCsjVideo) {
                    setVideoAdListener(object : TTFeedAd.VideoAdListener {
                        override fun onVideoLoad(ad: TTFeedAd?) {

                        }

                        override fun onVideoError(errorCode: Int, extraCode: Int) {

                        }


                        override fun onVideoAdStartPlay(ad: TTFeedAd?) {

                        }

                        override fun onVideoAdPaused(ad: TTFeedAd?) {

                        }

                        override fun onVideoAdContinuePlay(ad: TTFeedAd?) {

                        }

                        override fun onProgressUpdate(current: Long, duration: Long) {

                        }

                        override fun onVideoAdComplete(ad: TTFeedAd?) {

                        }
                    })

                    // 取出视频 view，放入视频容器
                    var videoAdView = getAdView()
                    var msg = "videoWidth:" + adViewWidth + " videoHeight:" + adViewHeight
                    SplashLog.i(AdType.CSJ, TAG, msg)
                    if (videoAdView != null) {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException otherwise, so the SDK view is detached from any
                        // earlier parent before it moves into videoContainer.
                        if (videoAdView!!.parent != null) {
                            val videoAdContainer = videoAdView!!.parent as ViewGroup
                            videoAdContainer.removeView(videoAdView)
                        }
                        // Any existing children are cleared so the SDK video view is the
                        // container's only content.
                        videoContainer!!.removeAllViews()
                        videoContainer!!.addView(videoAdView)
                    }
                }

            }

            // 底部跳转动画 : 针对摇一摇
            if (uplideUp) {
                // The guide animation view is set to GONE here, then started with infinite repeat
                // below, while shakeLayout itself is shown.
                shakeGuideAnimView.visibility = View.GONE
                shakeLayout.visibility = View.VISIBLE
                adInfo?.apply {
                    // The AdInfo subtitle replaces the layout's notice text only when it is
                    // non-empty; otherwise the layout's own text stays.
                    if (!TextUtils.isEmpty(adInfo!!.subTitle)) {
                        shakeNoiceText.text = adInfo!!.subTitle
                    }
                }
                shakeGuideAnimView?.playAnimation()
                shakeGuideAnimView?.repeatCount = LottieDrawable.INFINITE
            }

            val countDownTester =
                SplashAdCountDownTester()
            // A tester override, when one is set, takes precedence over the server config.
            // Otherwise the countdown shows only when showCountdown equals 1.
            var isShowCountDown = if (countDownTester.hasShowCountDown()) {
                // 代码调控
                countDownTester.isShowCountDown()
            } else {
                // 服务器控制
                AdConfigManager.getInstance().showCountdown == 1
            }


            val imageTopLayoutParams: ViewGroup.LayoutParams = imageTopLayout.layoutParams
            // The top layout is 64.5dp wide when it holds the progress bar and 52dp when it does
            // not, converted to pixels with dip2px.
            if (isShowCountDown) {
                progress!!.visibility = View.VISIBLE
                imageTopLayoutParams.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                imageTopLayoutParams.width = AndroidHelper.dip2px(52.0f)
            }
            imageTopLayout.setLayoutParams(imageTopLayoutParams)

            // The progress bar starts 1000 ms after creation. The runnable is posted on the view
            // rather than on delayExposureHandler, so onDestroyView does not remove it; the
            // isAdded and activity-state check keeps a late run from touching a detached fragment.
            progress?.postDelayed({
                if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    // 启动进度条
                    progress?.run {
                        startProgress(AdConfigManager.getInstance().getSpreadContinueSecondData())
                    }
                }
            }, 1000)

            // The skip tap stops the countdown first, then calls autoLogin(0), then reports the
            // close through MMA tracking, "z3-1" and track313. The close reports run only when
            // adInfo is non-null.
            imageTopLayout.setOnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.apply {
                    AdInfoConvertTools.trackCloseAd(
                        this,
                        MMATracking.getEventTrackMonitorByAdSource(adSource)
                    )
                    AdTracker.trackEventMap("z3-1", null)
                    AdNewTracker.track313(this)
                }
            }
            // The added 1000 matches the 1000 ms delay before the progress bar starts, so this
            // autoLogin is timed against the end of the countdown rather than from view creation.
            autoLogin(AdConfigManager.getInstance().getSpreadContinueSecondData() + 1000)

            // With extraData present, showAdFlag == 1 shows the ad hint and a non-empty
            // ad_source_name shows the master name. Without extraData, both views keep the
            // visibility set in the layout.
            var useLogoADTipsConfig = false
            adInfo?.apply {
                if (adInfo!!.extraData != null) {
                    useLogoADTipsConfig = adInfo!!.extraData.showAdFlag == 1
                    var isShowAdName = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                    adHint?.visibility = if (useLogoADTipsConfig) View.VISIBLE else View.GONE
                    adMasterName?.text = adInfo!!.extraData.ad_source_name
                    adMasterName?.visibility = if (isShowAdName) View.VISIBLE else View.GONE
                }
            }

            // imageContainer is non-null here because of the earlier guards. The load runs even
            // for video creatives, where that container was hidden above.
            if (!imageUrl.isNullOrEmpty()) {
                AdvCacheUtils.showImage(imageContainer, imageUrl, adInfo, appLogoImg)
            }

            //延迟曝光机制。
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed(
                    {
                        if (YQAdSdk.inForeground) {
                            adInfo!!.trackDelayExposure()

                            var map = mutableMapOf<String, String>()
                            map["ad_source"] = "" + adInfo!!.adSource
                            map["slotId"] = adInfo!!.slotId
                            map["adCategory"] = adInfo!!.category
                            map["location"] = adInfo!!.location
                            map["req_id"] = adInfo!!.localReqId
                            // req_uid falls back to "" when adItem is null, unlike the exposure
                            // and click maps, which read reqUid directly.
                            map["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid
                            else ""
                            map["costtime"] = "" + adInfo!!.delayExposureInterval * 1000

                            AdTracker.trackEventMap("ad-47", map)
                        }
                    },
                    adInfo!!.delayExposureInterval * 1000L
                )
            }

            // This runs last in the success path, so it only happens after every earlier step has
            // succeeded.
            SplashAdButtonAnimManager(buttonAnimView).playAnim()
            return rootView
        } catch (e: Exception) {
            SplashLog.e(AdType.CSJ, TAG, "onCreateView err:$e")
        }
        autoLogin(0)
        return rootView
    }

    /**
     * Pending delayed-exposure work is removed first, so it cannot fire after the view is gone.
     * The countdown animation is cancelled next, and the SDK ad is destroyed last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
        csjDrawFeedAd?.destroy()
    }

    companion object {

        /**
         * [isBackToFore] true -> 表示从后台切前台。false -> app启动
         */
        @JvmStatic
        fun newInstance(
            adType: com.netease.yq.common.adsdk.tools.log.AdType,
             csjDrawFeedAd: TTDrawFeedAd?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): CsjDrawFeedsAdFragment {
            val args = Bundle()
            // isBackToFore is the only value saved in the arguments Bundle, and it is also set on
            // the field directly.
            args.putBoolean("isBackToFore", isBackToFore)
            val fragment = CsjDrawFeedsAdFragment()
            fragment.arguments = args
            fragment.csjDrawFeedAd = csjDrawFeedAd
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
