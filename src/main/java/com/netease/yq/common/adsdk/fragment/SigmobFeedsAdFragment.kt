/*
 * Builds a splash screen from a Sigmob native feed ad: it lays out the video or image creative, a
 * countdown, a close button and a shake area, then hands the view to the Sigmob SDK for exposure
 * and click callbacks. The fragment must come from newInstance, which injects the SDK ad object
 * and the AdInfo as fields; onCreateView reads them once, and if either is missing or any step
 * throws, it falls back to autoLogin(0). Exposure, delayed exposure, click and close events each
 * send a tracking map built from the same AdInfo fields. The main-thread handler and the progress
 * view are the state that outlives onCreateView, and onDestroyView clears both.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.ad.document.MMATracking
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.SplashAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.manager.SplashAdButtonAnimManager
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.hook.SdkAdClickProcess
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.NativeADEventListener
import com.sigmob.windad.natives.WindNativeAdData
import kotlin.jvm.JvmStatic

class SigmobFeedsAdFragment : BaseSdkDspAdvFragment() {
    /**
     * Countdown bar, found in onCreateView; it is started one second after view creation and
     * cancelled by the close click and by onDestroyView.
     */
    private var progress: AdvVerticalProgressView? = null
    /**
     * Both this and adInfo must be non-null for onCreateView to build the ad; only newInstance
     * sets them.
     */
    private var windNativeAdData: WindNativeAdData? = null
    private var adInfo: AdInfo? = null
    /**
     * Passed to AdTrackerUtil.genExtForBoot for the "ext" value of the exposure and click events.
     */
    var isBackToFore = false
    private var splashAdInfo: SplashAdInfo? = null

    /**
     * Decides the layout mode, picks the video or image container, wires the countdown and close
     * button, binds the SDK listeners and media, and schedules the delayed exposure; any failure
     * ends in autoLogin(0) while still returning the inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.yq_ad_fragment_bd_feeds_adv, container, false) as ViewGroup
        try {
            if (adInfo != null && windNativeAdData != null) {
                // adPatternType 1 is handled as video and 2 or 3 as image; any other value is
                // neither, so none of the early returns below fire for it.
                val isVideo: Boolean = windNativeAdData?.adPatternType == 1
                val isImage: Boolean =(windNativeAdData?.adPatternType == 2 || windNativeAdData?.adPatternType == 3)
                val title: String? = windNativeAdData?.title
                // First image URL, or null when the list is null or empty; it only feeds the
                // blurred background below.
                val imgUrl: String? = windNativeAdData?.imageList?.takeIf { it.isNotEmpty() }?.get(0)?.imageUrl
                AdLog.d("【元气广告】", "SigmobFeedsAdFragment $title ####isVideo = $isVideo imgUrl=$imgUrl")

                progress = view.findViewById(R.id.progress)
                val mainTitle = view.findViewById<TextView>(R.id.ad_main_title)
                val imageBackground = view.findViewById<ImageView>(R.id.adv_image_background)
                var imageAboveLogo: ImageView? = view.findViewById(R.id.adv_image_above_logo)
                var videoAboveLogo: FrameLayout? = view.findViewById(R.id.adv_video_above_logo)
                val videoBackground = view.findViewById<FrameLayout>(R.id.adv_video)
                val appLogo = view.findViewById<View>(R.id.app_logo)
                val jumpTextButton = view.findViewById<TextView>(R.id.jump_btn)
                val jumpButtonLayout = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
                val shakeGuideAnim = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
                val shakeLayout = view.findViewById<ViewGroup>(R.id.shake_layout)
                val shakeNotice = view.findViewById<TextView>(R.id.shake_notice)
                val imageTopLayout = view.findViewById<ViewGroup>(R.id.image_top_layout)
                val adHint = view.findViewById<TextView>(R.id.ad_hint)
                val adName = view.findViewById<TextView>(R.id.ad_master_name)
                val lottieBackground = view.findViewById<LottieAnimationView>(R.id.lottie_background)
                val rlLayout = view.findViewById<SlideRelativeLayout>(R.id.rl_layout)


                //非全屏Banner：0 关闭，1 非全屏上图下文，2 全屏视频
                var type: Int
                // With no extraData the layout falls back to mode 1, and the shake area and
                // ad-source labels below are skipped as well.
                if (adInfo!!.extraData != null) {
                    type = adInfo!!.extraData.nonFullScreen
                } else {
                    type = 1
                }
                // Modes 0 and 2 redirect videoAboveLogo to the full-screen videoBackground, so a
                // video binds there; mode 2 also hides the app logo. For example, type 2 with a
                // video ad plays the video in videoBackground with no logo strip.
                when (type) {
                    0 -> {
                        imageAboveLogo!!.visibility = View.GONE
                        videoAboveLogo!!.visibility = View.GONE
                        videoBackground.visibility = View.VISIBLE
                        appLogo.visibility = View.VISIBLE
                        videoAboveLogo = videoBackground
                    }

                    1 -> {
                        imageAboveLogo!!.visibility = View.VISIBLE
                        videoAboveLogo!!.visibility = View.VISIBLE
                        videoBackground.visibility = View.GONE
                        appLogo.visibility = View.VISIBLE
                    }

                    2 -> {
                        imageAboveLogo!!.visibility = View.GONE
                        videoAboveLogo!!.visibility = View.GONE
                        videoBackground.visibility = View.VISIBLE
                        appLogo.visibility = View.GONE
                        videoAboveLogo = videoBackground
                    }

                    else -> {
                        // Nulling both containers makes any video or image ad take the early
                        // return below.
                        videoAboveLogo = null
                        imageAboveLogo = null
                    }
                }


                // An ad whose creative has no container to go into ends the screen at once with
                // autoLogin(0).
                if (isVideo && videoAboveLogo == null) {
                    autoLogin(0)
                    return view
                }
                if (isImage && imageAboveLogo == null) {
                    autoLogin(0)
                    return view
                }

                val clickableViews: MutableList<View?> = ArrayList<View?>()
                val creativeViews: MutableList<View?> = ArrayList<View?>()
                // Only the container matching the creative kind stays visible; the other is
                // hidden.
                if (isVideo) {
                    videoAboveLogo!!.visibility = View.VISIBLE
                    imageAboveLogo!!.visibility = View.GONE
                } else {
                    imageAboveLogo!!.visibility = View.VISIBLE
                    videoAboveLogo!!.visibility = View.GONE
                }

                if (isVideo) {
                    clickableViews.add(videoAboveLogo)
                } else {
                    clickableViews.add(imageAboveLogo)
                }
                creativeViews.add(shakeLayout)

                // The shake area is shown only when extraData exists, and the notice text is
                // replaced only by a non-empty subtitle.
                if (adInfo!!.extraData != null) {
                    shakeGuideAnim.visibility = View.GONE
                    shakeLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(adInfo!!.subTitle)) {
                        shakeNotice.text = adInfo!!.subTitle
                    }
                    shakeGuideAnim.playAnimation()
                    shakeGuideAnim.repeatCount = -1
                }

                // A tester override wins when it has a value; otherwise the countdown shows only
                // when the config's showCountdown equals 1.
                var isShowCountDown = SplashAdCountDownTester().let {
                    if (it.hasShowCountDown()) {
                        it.isShowCountDown
                    } else {
                        AdConfigManager.getInstance().showCountdown == 1
                    }
                }
                val topParams = imageTopLayout.layoutParams
                // The top layout is widened to 64.5dp to fit the countdown and narrowed to 52dp
                // without it.
                if (isShowCountDown) {
                    progress!!.visibility = View.VISIBLE
                    topParams.width = AndroidHelper.dip2px(64.5f)
                } else {
                    progress!!.visibility = View.GONE
                    topParams.width = AndroidHelper.dip2px(52F)
                }
                imageTopLayout.layoutParams = topParams
                // The 1000 ms delay means the fragment may be detached or its activity finishing
                // by then, so the progress starts only if it is still added and the activity is
                // alive.
                progress!!.postDelayed({
                    if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                        progress?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
                    }
                }, 1000)

                // Close: stops the countdown, calls autoLogin(0), then sends the close monitor,
                // the "z3-1" event and track313 for this ad.
                imageTopLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        progress!!.cancelAnim()
                        autoLogin(0)
                        adInfo?.let {
                            AdInfoConvertTools.trackCloseAd(
                                it,
                                MMATracking.getEventTrackMonitorByAdSource(it.adSource)
                            )
                            AdTracker.trackEventMap("z3-1", null)
                            AdNewTracker.track313(it)
                        }
                    }
                })

                // Countdown length plus 1000; for example, a spreadContinueSecondData of 3000
                // passes 4000 to autoLogin.
                val autoJumpTime = AdConfigManager.getInstance().spreadContinueSecondData + 1000
                autoLogin(autoJumpTime)
                // The ad hint shows only when showAdFlag is 1, and the source name shows only when
                // ad_source_name is non-empty.
                if (adInfo!!.extraData != null) {
                    val markVisible = adInfo!!.extraData.showAdFlag == 1
                    val showSlogan = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                    adHint.visibility = if (markVisible) View.VISIBLE else View.GONE
                    adName.text = adInfo!!.extraData.ad_source_name
                    adName.visibility = if (showSlogan) View.VISIBLE else View.GONE
                }


                // The video is muted before binding. rlLayout is the root the SDK watches, and the
                // list passed holds only the shake area.
                windNativeAdData?.setVideoMute(true)
                windNativeAdData?.bindViewForInteraction(
                    rlLayout,
                    creativeViews as MutableList<View>?,
                    creativeViews as MutableList<View>?,
                    null,
                    object : NativeADEventListener {
                        override fun onAdError(error: WindAdError?) {
                            val msg = error?.message
                            val code = error?.errorCode
                            AdLog.d("sigmob开屏广告-信息流 onAdError $msg  $code")
                        }

                        // On SDK exposure, counts the show, sends "ad-1" with the request ids and
                        // boot ext, calls track311_312, reports cold-boot timing and logs an
                        // Exposure event with code 200.
                        override fun onAdExposed() {
                            AdLog.d("sigmob开屏广告-信息流 onAdExposed")
                            SplashLog.i(AdType.SIGMOB, TAG, "曝光 slotId:" + adInfo?.slotId)

                            adInfo?.let { adInfo ->
                                adInfo.addShow()


                                //埋点
                                val extraMap: HashMap<String, String> = HashMap()
                                extraMap["ad_source"] = "${adInfo.adSource}"
                                extraMap["slotId"] = adInfo.slotId
                                extraMap["adCategory"] = adInfo.category
                                extraMap["location"] = adInfo.location

                                val req_id = adInfo.localReqId
                                extraMap["req_id"] = req_id
                                // An ad with no adItem reports an empty req_uid instead of
                                // failing.
                                val req_uid = adInfo.adItem?.reqUid ?: ""
                                extraMap["req_uid"] = req_uid
                                val genExtForBoot =
                                    AdTrackerUtil.genExtForBoot(isBackToFore)
                                extraMap["ext"] = "$genExtForBoot"
                                AdTracker.trackEventMap("ad-1", extraMap)

                                AdNewTracker.track311_312(adInfo)

                                // 上传冷启动时间
                                ColdBootUtils.onTrackOnAdShow()
                                AdCoreLog.i(
                                    adInfo.adModuleType,
                                    adInfo.adSubModule,
                                    AdEventType.Exposure,
                                    adInfo.localReqId,
                                    200,
                                    "广告曝光",
                                    adInfo.adInfoJsonStr
                                )
                            }

                            // Called outside the let block, so it runs even when adInfo is null.
                            SplashAdSpy.markAdExposed(adInfo)
                        }

                        override fun onAdClicked() {
                            AdLog.d("sigmob开屏广告-信息流 onAdClicked")
                            // SDK clicks go through onAdClick, which does the tracking and the
                            // click handling.
                            onAdClick(adInfo)
                        }

                        override fun onAdDetailShow() {
                            AdLog.d("sigmob开屏广告-信息流 onAdDetailShow")
                        }

                        override fun onAdDetailDismiss() {
                            AdLog.d("sigmob开屏广告-信息流 onAdDetailDismiss")
                        }
                    }
                )

                // The background is a blurred copy of the first image, sized to the full screen in
                // pixels.
                val screenWidth = AndroidHelper.getScreenWidthPixels()
                val screenHeight = AndroidHelper.getScreenHeightPixels()
                AdImageViewUtils.loadBlurAdImage(
                    imageBackground,
                    AdType.SIGMOB,
                    imgUrl,
                    screenWidth,
                    screenHeight
                )

                // Video ads bind into videoAboveLogo, which in modes 0 and 2 is the full-screen
                // container; image ads bind imageAboveLogo instead.
                if (windNativeAdData?.adPatternType == 1) {
                    windNativeAdData?.bindMediaView(videoAboveLogo,
                        object : WindNativeAdData.NativeADMediaListener {
                            override fun onVideoStart() {
                                AdLog.d("sigmob开屏广告-信息流 onVideoStart")
                            }

                            override fun onVideoPause() {
                                AdLog.d("sigmob开屏广告-信息流 onVideoPause")
                            }

                            override fun onVideoResume() {
                                AdLog.d("sigmob开屏广告-信息流 onVideoResume")
                            }

                            override fun onVideoCompleted() {
                                AdLog.d("sigmob开屏广告-信息流 onVideoCompleted")
                            }

                            override fun onVideoError(error: WindAdError?) {
                                val code = error?.errorCode
                                val msg = error?.message
                                AdLog.d("sigmob开屏广告-信息流 onVideoError $code $msg")
                            }

                            override fun onVideoLoad() {
                                AdLog.d("sigmob开屏广告-信息流 onVideoLoad")
                            }

                        }
                    )
                } else if (windNativeAdData?.adPatternType == 2 || windNativeAdData?.adPatternType == 3) {
                    // The single-item list carries the possibly null image view; 0 is passed as
                    // the second argument.
                    val views = mutableListOf<ImageView?>().apply { this.add(imageAboveLogo) }
                    windNativeAdData?.bindImageViews(
                        views as MutableList<ImageView>,
                        0
                    )
                }

                //延迟上报曝光，间隔单位为秒
                val delayExposureInterval: Int = adInfo!!.delayExposureInterval
                if (delayExposureInterval > 0) {
                    // The current adInfo is copied to a local so the task keeps using this ad.
                    val adInfo = adInfo!!
                    val delayExposureTask = Runnable {
                        // If the app is in the background when the task runs, nothing is reported
                        // and the task is not posted again.
                        if (YQAdSdk.inForeground) {
                            adInfo.trackDelayExposure()
                            val extraMap: HashMap<String, String> = HashMap()
                            extraMap["ad_source"] = "" + adInfo.adSource
                            extraMap["slotId"] = adInfo.slotId
                            extraMap["adCategory"] = adInfo.category
                            extraMap["location"] = adInfo.location
                            extraMap["req_id"] = adInfo.localReqId
                            extraMap["req_uid"] = if (adInfo.adItem == null) "" else adInfo.adItem.reqUid
                            extraMap["costtime"] = "" + delayExposureInterval * 1000
                            AdTracker.trackEventMap("ad-47", extraMap)
                        }
                    }
                    // Posted on the main-looper handler so onDestroyView can remove it before it
                    // fires.
                    delayExposureHandler.postDelayed(
                        delayExposureTask,
                        (delayExposureInterval * 1000).toLong()
                    )
                }


                //按钮动画
                val buttonAnimManager = SplashAdButtonAnimManager(lottieBackground)
                buttonAnimManager.playAnim()

            } else {
                // Missing ad data: nothing is bound and the screen ends at once.
                autoLogin(0)
            }
        } catch (e: Exception) {
            // Any exception thrown while binding is logged and ends the screen with autoLogin(0);
            // the partly set-up view is still returned.
            SplashLog.e(AdType.SIGMOB, TAG, "onCreateView err:$e")
            autoLogin(0)
        }
        return view
    }

    /**
     * Marks the click, then, for a non-null ad, calls onClick(false), sends "ad-2" and track316,
     * logs a Click event with code 200, and runs the SDK click process.
     */
    fun onAdClick(adInfo: AdInfo?) {
        markAdClicked()

        adInfo?.let { adInfo ->
            adInfo.onClick(false)
            val extraMap: HashMap<String, String> = HashMap()
            extraMap["ad_source"] = "${adInfo.adSource}"
            extraMap["slotId"] = adInfo.slotId
            extraMap["adCategory"] = adInfo.category
            extraMap["location"] = adInfo.location
            extraMap["req_id"] = adInfo.localReqId
            // Unlike exposure, this reads reqUid directly from adInfo, not from adItem.
            extraMap["req_uid"] = adInfo.reqUid
            val genExtForBoot = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
            extraMap["ext"] = "$genExtForBoot"
            AdTracker.trackEventMap("ad-2", extraMap)
            AdNewTracker.track316(adInfo)


            AdCoreLog.i(
                adInfo.adModuleType, adInfo.adSubModule, AdEventType.Click,
                adInfo.localReqId,
                200, "广告点击成功", adInfo.adInfoJsonStr
            )


            // requireContext throws if the fragment is not attached when the SDK reports the
            // click.
            object : SdkAdClickProcess(
                requireContext(),
                adInfo,
                AdMonitorParam.newClickBuilder().build(),
                AdType.SIGMOB,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.SIGMOB.toName(),
                    "adInfo" to adInfo.toJsonObject().toString()
                )
            ) {}.doSdkAdClick()
        }

        // Runs even when adInfo is null.
        SplashAdSpy.markAdClicked(adInfo)
    }

    /**
     * 延迟上报曝光用的 Handler
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending delayed-exposure task so none runs after the view is gone, and
        // stops the countdown.
        delayExposureHandler?.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
    }

    companion object {
        private const val TAG = "SigmobFeedsAdFragment"

        /**
         * 创建 Sigmob 信息流开屏广告页
         */
        @JvmStatic
        fun newInstance(
            splashAdInfo: SplashAdInfo,
            windNativeAdData: WindNativeAdData?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): SigmobFeedsAdFragment {
            // Only isBackToFore goes into the arguments bundle; the SDK ad, AdInfo and
            // SplashAdInfo are held only in fields, and parentAdInfo gets the same AdInfo.
            val fragment = SigmobFeedsAdFragment()
            val bundle = Bundle().apply { putBoolean("isBackToFore", isBackToFore) }
            fragment.arguments = bundle

            fragment.splashAdInfo = splashAdInfo
            fragment.windNativeAdData = windNativeAdData
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo

            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
