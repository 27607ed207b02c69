/*
 * Shows a KsDrawAd draw-feed ad as a splash page and reports its clicks, exposures and skips.
 * newInstance stores the SDK ad and its AdInfo on the fragment. onCreateView then picks a
 * container from extraData.nonFullScreen, sets up the countdown progress and skip button, and
 * schedules the automatic exit. It also registers the SDK interaction listener, attaches the SDK
 * draw view and arms an optional delayed-exposure report. Missing data, an unknown style or any
 * exception ends in autoLogin(0) and returns the inflated layout as it stands. onDestroyView
 * cancels the pending delayed exposure and the progress animation.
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
import com.airbnb.lottie.LottieDrawable
import com.kwad.sdk.api.KsDrawAd
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.ad.document.MMATracking
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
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

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * Splash fragment for one KsDrawAd; it holds the ad and its AdInfo between newInstance and
 * onCreateView.
 */
class KSDrawFeedsAdFragment : BaseSdkDspAdvFragment() {


    companion object {
        private const val TAG = "KSDrawFeedsAdFragment"
        @JvmStatic
        fun newInstance(
            ksDrawAd: KsDrawAd?,
            adInfo: AdInfo?,
            isBackToFore: Boolean,
        ): KSDrawFeedsAdFragment {
            // Only isBackToFore goes into the arguments Bundle. ksDrawAd and adInfo live only in
            // fields, so an instance built by the system without newInstance has null ad data and
            // takes the empty-data exit in onCreateView.
            val fragment = KSDrawFeedsAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.ksDrawAd = ksDrawAd
            fragment.adInfo = adInfo
            // The same AdInfo object also becomes the base class's parentAdInfo.
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
    private var adInfo: AdInfo? = null
    private var ksDrawAd: KsDrawAd? = null
    private var progress: AdvVerticalProgressView? = null
    var isBackToFore: Boolean = false

    /**
     * Main-thread handler used only for the delayed-exposure report; onDestroyView clears it so
     * the report cannot fire after the view is gone.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    /**
     * 广告点击事件
     *
     * @param adInfo 广告信息
     */
    fun onAdClick(adInfo: AdInfo?) {
        // The click is marked before the null check, so a null adInfo still reaches markAdClicked
        // and SplashAdSpy but sends no tracking.
        markAdClicked()
        if (adInfo != null) {
            adInfo.onClick(false)
            val adClickMap: MutableMap<String, String> = mutableMapOf()
            adClickMap["ad_source"] = adInfo.adSource.toString()
            adClickMap["slotId"] = adInfo.slotId
            adClickMap["adCategory"] = adInfo.category
            adClickMap["location"] = adInfo.location
            adClickMap["req_id"] = adInfo.localReqId
            adClickMap["req_uid"] = adInfo.reqUid
            // Click ext is built with the AdInfo; the exposure path in onAdShow uses the overload
            // without it.
            adClickMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore,adInfo)
            AdTracker.trackEventMap("ad-2", adClickMap)
            AdNewTracker.track316(adInfo)
            AdCoreLog.i(
                adInfo.adModuleType, adInfo.adSubModule,
                AdEventType.Click, adInfo.localReqId, 200, "广告点击成功",
                adInfo.adInfoJsonStr
            )

            // Anonymous subclass with an empty body, used only to run doSdkAdClick right away with
            // a click monitor param and the "ad-2" event name.
            object : SdkAdClickProcess(
                requireContext(),
                adInfo,
                AdMonitorParam.newClickBuilder().build(),
                AdType.KS,
                "ad-2",
                mapOf("adTypeName" to AdType.KS.toName(), "adInfo" to adInfo.toJsonObject().toString())
            ){

            }.doSdkAdClick()
        }
        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // This view is returned on every path, including the early exits and the catch block.
        val view = inflater.inflate(R.layout.yq_ad_fragment_ks_drawfeeds_adv, container, false) as ViewGroup
        try {
            // Without both the ad and its info there is nothing to render, so the page exits at
            // once.
            if (adInfo == null || ksDrawAd == null) {
                AdLog.d(TAG, "快手开屏广告-draw信息流 数据为空，跳过")
                autoLogin(0)
                return view
            }
            progress = view.findViewById(R.id.progress)
            val rlLayout: SlideRelativeLayout = view.findViewById(R.id.rl_layout)
            val adTitle = view.findViewById<TextView>(R.id.ad_main_title)
            val adImageView =
                view.findViewById<ImageView>(R.id.adv_image_background)
            var imageView =
                view.findViewById<ImageView>(R.id.adv_image_above_logo)
            var adContainer =
                view.findViewById<FrameLayout>(R.id.adv_video_above_logo)


            val videoAdContainer = view.findViewById<FrameLayout>(R.id.adv_video)
            val appLogo = view.findViewById<View>(R.id.app_logo)


            val jumpButton = view.findViewById<TextView>(R.id.jump_btn)
            val jumpBtnLayout = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeAnimImage = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shakeBtnLayout = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shakeTitle = view.findViewById<TextView>(R.id.shake_notice)
            val imageTopLayout = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val hintTextView = view.findViewById<TextView>(R.id.ad_hint)
            val nameTextView = view.findViewById<TextView>(R.id.ad_master_name)
            val lottieLayout = view.findViewById<LottieAnimationView>(R.id.lottie_background)

            //设置样式
            val nonFullScreen = if (adInfo?.extraData!= null) {
                adInfo!!.extraData.nonFullScreen
            } else {
                1 //默认为图片样式
            }
            // Style 0 uses the video container with the logo, 1 the above-logo container, and 2
            // the video container without the logo. For example, nonFullScreen = 2 swaps
            // adContainer to videoAdContainer and hides appLogo; any other value nulls adContainer
            // and exits below.
            when (nonFullScreen) {
                0 -> {

                    //视频
                    imageView.visibility = View.GONE
                    adContainer.visibility =  View.GONE
                    videoAdContainer.visibility = View.VISIBLE
                    appLogo.visibility = View.VISIBLE

                    adContainer = videoAdContainer
                }
                1 -> {
                    //图片
                    imageView.visibility = View.VISIBLE
                    adContainer.visibility =  View.VISIBLE
                    videoAdContainer.visibility = View.GONE
                    appLogo.visibility = View.VISIBLE
                }
                2 -> {
                    //全屏
                    imageView.visibility = View.GONE
                    adContainer.visibility =  View.GONE
                    videoAdContainer.visibility = View.VISIBLE
                    appLogo.visibility = View.GONE

                    adContainer = videoAdContainer
                }
                else -> {
                    //未知样式，视为配置错误
                    adContainer = null
                    imageView = null
                }
            }
            // Only reached with null after an unknown style value.
            if (adContainer == null) {
                AdLog.d(TAG, "快手开屏广告-draw信息流 配置错误1，跳过")
                autoLogin(0)
                return view
            }

            // The chosen container is shown and imageView is hidden whatever the style, so style
            // 1's VISIBLE from above is undone here; imageView is non-null because the
            // unknown-style branch already returned.
            adContainer.visibility = View.VISIBLE
            imageView!!.visibility = View.GONE
            val hasExtraData = adInfo?.extraData != null
            if (hasExtraData) {
                shakeAnimImage!!.visibility = View.GONE
                shakeBtnLayout!!.visibility = View.GONE

                // The subtitle replaces the shake notice text only when non-empty; the Lottie
                // shake animation is then started on infinite repeat.
                if (adInfo != null && !TextUtils.isEmpty(adInfo!!.subTitle)) {
                    shakeTitle!!.text = adInfo!!.subTitle
                }
                shakeAnimImage.playAnimation()
                shakeAnimImage.repeatCount = LottieDrawable.INFINITE
            }

            /**
             * 是否在开屏页显示倒计时，未设置时由配置控制
             */
            val addBackSpreadCountDown =
                SplashAdCountDownTester()
            // A value set on SplashAdCountDownTester wins; otherwise the countdown shows only when
            // the config showCountdown equals 1.
            val showCountDown = if (addBackSpreadCountDown.hasShowCountDown())
                addBackSpreadCountDown.isShowCountDown
            else AdConfigManager.getInstance().showCountdown == 1
            val params = imageTopLayout!!.layoutParams
            if (showCountDown) {
                progress!!.visibility = View.VISIBLE
                // The top layout is widened to 64.5dp to fit the progress view, and narrowed to
                // 52dp without it.
                params.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                params.width = AndroidHelper.dip2px(52f)
            }
            imageTopLayout.layoutParams = params
            // The progress starts after a 1000 ms delay, and only if the fragment is still added
            // and its activity alive, since the page may already have left.
            progress!!.postDelayed({
                if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    progress?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
                }
            }, 1000)
            // Skip: stops the progress, exits immediately, and reports the close with the monitor
            // chosen by adSource plus the "z3-1" and 313 events.
            imageTopLayout.setOnClickListener {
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
            // The extra 1000 offsets the 1000 ms wait before the progress starts, so the automatic
            // exit follows the same spreadContinueSecondData duration.
            autoLogin(1000 + AdConfigManager.getInstance().spreadContinueSecondData)

            if (adInfo?.extraData != null) {
                // The ad hint shows only when showAdFlag is 1, and the source name only when it is
                // non-empty.
                val showAdFlag = adInfo!!.extraData.showAdFlag == 1 // 是否在开屏页展示广告标识，1-展示
                val hasSourceName = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                hintTextView.visibility = if (showAdFlag) View.VISIBLE else View.GONE
                nameTextView.text = adInfo!!.extraData.ad_source_name
                nameTextView.visibility = if (hasSourceName) View.VISIBLE else View.GONE
            }

            //点击、曝光及播放事件
            ksDrawAd?.setAdInteractionListener(object : KsDrawAd.AdInteractionListener {
                // Every SDK click goes through onAdClick with this fragment's AdInfo.
                override fun onAdClicked() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 点击")
                    onAdClick(adInfo)
                }

                // Exposure counts the show on AdInfo, then sends "ad-1", the 311/312 event, the
                // cold-boot show hook and a core log, in that order.
                override fun onAdShow() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 曝光")
                    SplashLog.i(AdType.KS, TAG, "曝光 slotId:${adInfo?.slotId}")
                    adInfo?.let {
                        it.addShow()
                        val adShowMap: MutableMap<String, String> = mutableMapOf()
                        adShowMap["ad_source"] = it.adSource.toString()
                        adShowMap["slotId"] = it.slotId
                        adShowMap["adCategory"] = it.category
                        adShowMap["location"] = it.location
                        adShowMap["req_id"] = it.localReqId
                        // Unlike the click path, req_uid comes from adItem here and becomes empty
                        // when adItem is null.
                        adShowMap["req_uid"] = it.adItem?.reqUid ?: ""
                        adShowMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore)
                        AdTracker.trackEventMap("ad-1", adShowMap)
                        AdNewTracker.track311_312(it)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(
                            it.adModuleType, it.adSubModule,
                            AdEventType.Exposure, it.localReqId, 200, "广告曝光",
                            it.adInfoJsonStr
                        )
                    }
                    // Runs even when adInfo is null.
                    SplashAdSpy.markAdExposed(adInfo)
                }

                // The video callbacks only log.
                override fun onVideoPlayStart() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 onVideoPlayStart")

                }

                override fun onVideoPlayPause() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 onVideoPlayPause")

                }

                override fun onVideoPlayEnd() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 onVideoPlayEnd")

                }

                override fun onVideoPlayError() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 onVideoPlayError")

                }

                override fun onVideoPlayResume() {
                    AdLog.d(TAG, "快手开屏广告-draw信息流 onVideoPlayResume")
                }
            })
            // The blurred background is sized to the full screen in pixels.
            AdImageViewUtils.loadBlurAdImage(
                adImageView, AdType.KS, "",
                AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels()
            )
            AdLog.d(TAG, "快手开屏广告-draw信息流 视频开始渲染")
            // The SDK view is attached only when it has no parent, because a View already in
            // another parent cannot be added again; the container is cleared first so it holds
            // only this view.
            val viewGroup = ksDrawAd?.getDrawView(context)
            if (viewGroup != null && viewGroup.parent == null) {
                adContainer.removeAllViews()
                adContainer.addView(
                    viewGroup, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            // delayExposureInterval is in seconds. For example, 3 posts the callback after 3000 ms
            // and reports costtime "3000". A value of 0 or less skips the report.
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed(
                    {
                        // The delayed exposure counts only if the app is in the foreground when
                        // the timer fires.
                        if (YQAdSdk.inForeground) {
                            adInfo!!.trackDelayExposure()
                            val eventMap = HashMap<String, String>()
                            eventMap["ad_source"] = "" + adInfo!!.adSource
                            eventMap["slotId"] = adInfo!!.slotId
                            eventMap["adCategory"] = adInfo!!.category
                            eventMap["location"] = adInfo!!.location
                            eventMap["req_id"] = adInfo!!.localReqId
                            eventMap["req_uid"] =
                                if (adInfo!!.adItem != null) adInfo!!.adItem!!.reqUid else ""
                            eventMap["costtime"] = "" + adInfo!!.delayExposureInterval * 1000
                            AdTracker.trackEventMap(
                                "ad-47",
                                eventMap
                            )
                        }
                    }, adInfo!!.delayExposureInterval * 1000L
                )
            }
            // Button animation on the Lottie background layer, started last once the layout is set
            // up.
            SplashAdButtonAnimManager(lottieLayout).playAnim()
        } catch (e: Exception) {
            // Any failure in setup is logged, and the page exits at once with whatever part of the
            // layout was already configured.
            SplashLog.e(AdType.KS, TAG, "onCreateView err:$e")
            AdLog.d(TAG, "快手开屏draw信息流 异常，跳过 ${e.message}")
            autoLogin(0)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback, so the delayed exposure cannot report after
        // the view is destroyed.
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
    }

}
