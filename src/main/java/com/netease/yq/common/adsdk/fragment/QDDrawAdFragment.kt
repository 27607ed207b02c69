/*
 * Shows a third-party Draw ad as a splash screen inside the app's own splash layout. A factory
 * hands the fragment the SDK ad object and its AdInfo, which it keeps in fields. onCreateView
 * hides or shows layout parts according to the ad's extra data and starts the countdown and
 * auto-advance timers. It then asks the SDK to render, and the render callbacks put the ad view
 * into the chosen container and report exposure and clicks. Any missing data, bad layout mode or
 * exception during setup calls autoLogin(0) right away, and onDestroyView cancels the pending
 * delayed-exposure task and the progress animation.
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
import com.kc.openset.ad.draw.OSETDrawNativeAd
import com.kc.openset.ad.listener.OSETDrawNativeListener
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
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView

/**
 * <p>
 *     第三方开屏广告：奇点数据的广告
 *   <p>
 *     采用的是Draw广告形式。使用SDK请求数据，然后渲染展示在我方自建的开屏布局上。
 */
class QDDrawAdFragment : BaseSdkDspAdvFragment() {

    /**
     * Set only once onCreateView gets past its null and layout-mode checks, so the close handler
     * and onDestroyView reach it after setup.
     */
    private var progress: AdvVerticalProgressView? = null
    /**
     * Assigned only by newInstance, not restored from arguments; a fragment built any other way
     * sees null here and skips straight to autoLogin(0).
     */
    private var qdDrawNativeAd: OSETDrawNativeAd? = null
    private var adInfo: AdInfo? = null
    /**
     * Passed to AdTrackerUtil.genExtForBoot in the click and show events, and also written into
     * the arguments bundle by newInstance.
     */
    var isBackToFore = false

    /**
     * Bound to the main looper so the delayed-exposure task runs on the UI thread; onDestroyView
     * clears it with removeCallbacksAndMessages(null).
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    /**
     * Called from the render listener's onClicked. markAdClicked and SplashAdSpy.markAdClicked run
     * even when adInfo is null, but the click reporting and the click handling only run for a
     * non-null adInfo.
     */
    fun onAdClick(adInfo: AdInfo?) {
        markAdClicked()

        if (adInfo != null) {
            adInfo.onClick(false)

            val eventParamMap = hashMapOf<String, String>()
            eventParamMap["ad_source"] = adInfo.adSource.toString()
            eventParamMap["slotId"] = adInfo.slotId
            eventParamMap["adCategory"] = adInfo.category
            eventParamMap["location"] = adInfo.location
            eventParamMap["req_id"] = adInfo.localReqId
            eventParamMap["req_uid"] = adInfo.reqUid
            // This passes adInfo to genExtForBoot, whereas the exposure event in onShow passes
            // only isBackToFore.
            eventParamMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
            AdTracker.trackEventMap("ad-2", eventParamMap)
            AdCoreLog.i(
                adInfo.adModuleType,
                adInfo.adSubModule,
                AdEventType.Click,
                adInfo.localReqId,
                200,
                "广告点击成功",
                adInfo.adInfoJsonStr
            )

            // Anonymous subclass with an empty body, used only to call doSdkAdClick with the click
            // monitor parameters and the "ad-2" event name.
            object : SdkAdClickProcess(
                requireContext(),
                adInfo = adInfo,
                AdMonitorParam.newClickBuilder().build(),
                AdType.QD,
                "ad-2",
                mapOf("adTypeName" to AdType.QD.toName(), "adInfo" to adInfo.toJsonObject().toString())
            ) {

            }.doSdkAdClick()

        }

        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated before the try block, so every exit path, including the error
        // paths, returns this view.
        val view =
            inflater.inflate(R.layout.yq_ad_fragment_ks_drawfeeds_adv, container, false) as ViewGroup
        try {
            // Data exists only if newInstance supplied it, so a recreated fragment ends up here.
            if (adInfo == null || qdDrawNativeAd == null) {
                AdLog.d(TAG, "奇点Draw开屏广告 数据为空，跳过")
                autoLogin(0)
                return view
            }
            this.progress = view.findViewById(R.id.progress)

            val ad_main_title = view.findViewById<TextView>(R.id.ad_main_title)
            val adv_image_background = view.findViewById<ImageView>(R.id.adv_image_background)
            val adv_image = view.findViewById<ImageView>(R.id.adv_image_above_logo)
            val advVideoAboveLogo = view.findViewById<FrameLayout>(R.id.adv_video_above_logo)
            val adv_video = view.findViewById<FrameLayout>(R.id.adv_video)
            val app_logo = view.findViewById<View>(R.id.app_logo)
            val jumpBtn = view.findViewById<TextView>(R.id.jump_btn)
            val jump_btn_layout = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeGuideAnim = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shake_layout = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shake_notice = view.findViewById<TextView>(R.id.shake_notice)
            val image_top_layout = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val ad_hint = view.findViewById<TextView>(R.id.ad_hint)
            val ad_master_name = view.findViewById<TextView>(R.id.ad_master_name)
            val lottieBackground = view.findViewById<LottieAnimationView>(R.id.lottie_background)

            // With no extra data, hasExtra stays false and the layout mode defaults to 1.
            var hasExtra = false
            var nonFullScreen = 1
            if (adInfo?.extraData != null) {
                hasExtra = true
                nonFullScreen = adInfo!!.extraData.nonFullScreen
            }
            // Maps the layout mode to the container that will hold the ad view: 0 uses adv_video
            // with the app logo, 1 uses the above-logo video frame with the logo, 2 uses adv_video
            // without the logo, and any other value gives null.
            val adviewContainer: FrameLayout? = when (nonFullScreen) {
                0 -> {
                    adv_image.visibility = View.GONE
                    advVideoAboveLogo.visibility = View.GONE
                    adv_video.visibility = View.VISIBLE
                    app_logo.visibility = View.VISIBLE
                    adv_video
                }

                1 -> {
                    adv_image.visibility = View.VISIBLE
                    advVideoAboveLogo.visibility = View.VISIBLE
                    adv_video.visibility = View.GONE
                    app_logo.visibility = View.VISIBLE
                    advVideoAboveLogo
                }

                2 -> {
                    adv_image.visibility = View.GONE
                    advVideoAboveLogo.visibility = View.GONE
                    adv_video.visibility = View.VISIBLE
                    app_logo.visibility = View.GONE
                    adv_video
                }

                else -> null
            }

            // An unknown layout mode, for example 3, lands here and leaves the splash with no ad
            // shown.
            if (adviewContainer == null) {
                AdLog.d(TAG, "奇点Draw开屏广告 配置错误，跳过")
                autoLogin(0)
                return view
            }
            adviewContainer.visibility = View.VISIBLE
            // Hides adv_image in every mode, which overrides the VISIBLE set in mode 1.
            adv_image.visibility = View.GONE
            if (hasExtra) {
                shakeGuideAnim.visibility = View.GONE
                shake_layout.visibility = View.GONE

                // The shake notice text is replaced only by a non-empty subtitle; otherwise the
                // layout's own text stays.
                if (adInfo != null && !TextUtils.isEmpty(adInfo!!.subTitle)) {
                    shake_notice.text = adInfo!!.subTitle
                }
                shakeGuideAnim.playAnimation()
                shakeGuideAnim.repeatCount = LottieDrawable.INFINITE
            }

            // A countdown value from the tester takes precedence; only when it has none does the
            // config flag decide, and the flag must equal 1 to show the countdown.
            val splashAdCountDownTester = SplashAdCountDownTester()
            val showCountDown = if (splashAdCountDownTester.hasShowCountDown()) {
                splashAdCountDownTester.isShowCountDown
            } else {
                AdConfigManager.getInstance().showCountdown == 1
            }
            val layoutParams = image_top_layout.layoutParams
            // The skip area is widened to 64.5dp to make room for the progress view, and is 52dp
            // when the progress view is hidden.
            if (showCountDown) {
                progress!!.visibility = View.VISIBLE
                layoutParams.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                layoutParams.width = AndroidHelper.dip2px(52f)
            }
            image_top_layout.layoutParams = layoutParams

            // Starts the progress one second after view creation, and only if the fragment is
            // still added and its activity is alive. This guards against the post firing after the
            // screen has been torn down.
            progress!!.postDelayed({
                if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    this.progress?.startProgress(
                        AdConfigManager.getInstance().spreadContinueSecondData
                    )
                }
            }, 1000L)

            // The skip button stops the progress animation and calls autoLogin(0) right away, then
            // reports the close through the ad source's monitor and the "z3-1" event.
            image_top_layout.setOnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.let {
                    AdInfoConvertTools.trackCloseAd(
                        it,
                        MMATracking.getEventTrackMonitorByAdSource(it.adSource)
                    )
                    AdTracker.trackEventMap("z3-1", null)
                }
            }

            // The delay is the configured continue value plus 1000, which matches the one-second
            // head start of the progress animation. With a config value of 3000, autoLogin
            // receives 4000.
            autoLogin(1000 + AdConfigManager.getInstance().spreadContinueSecondData)


            // The ad label is shown only when showAdFlag equals 1, and the advertiser name only
            // when ad_source_name is non-empty.
            if (adInfo?.extraData != null) {
                val setShowLogo =
                    adInfo!!.extraData.showAdFlag == 1
                val hasStrAdName = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                ad_hint.visibility = if (setShowLogo) View.VISIBLE else View.GONE
                ad_master_name.text = adInfo!!.extraData.ad_source_name
                ad_master_name.visibility = if (hasStrAdName) View.VISIBLE else View.GONE
            }

            // Loads a blurred background sized to the full screen, with an empty string as the
            // image argument.
            AdImageViewUtils.loadBlurAdImage(
                adv_image_background,
                AdType.QD,
                "",
                AndroidHelper.getScreenWidthPixels(),
                AndroidHelper.getScreenHeightPixels()
            )

            // Rendering is asynchronous; every later step in onCreateView runs before any of these
            // callbacks fire.
            qdDrawNativeAd!!.render(requireActivity(), object : OSETDrawNativeListener {
                override fun onError(code: String?, msg: String?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 onError code=$code msg=$msg")
                    // A render error calls goNext, which is a different call from the autoLogin
                    // path used for setup failures.
                    goNext()
                }

                override fun onRenderSuccess(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 渲染成功")
                    // The rendered view is attached only if it has no parent, and it replaces
                    // whatever the container held. A non-null view that already has a parent is
                    // left as is, and only a null view calls goNext.
                    if (view != null && view.parent == null) {
                        adviewContainer.removeAllViews()
                        val lp = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        adviewContainer.addView(view, lp)
                    } else if (view == null) {
                        goNext()
                    }
                }

                override fun onClicked(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 点击")
                    onAdClick(adInfo)
                }

                // Exposure is counted from the SDK's onShow callback, not from a successful
                // render.
                override fun onShow(view: View?) {
                    SplashLog.i(AdType.QD, TAG, "曝光 slotId:${adInfo?.slotId}")
                    adInfo?.let {
                        it.addShow()

                        val eventParamMap = hashMapOf<String, String>()
                        eventParamMap["ad_source"] = it.adSource.toString()
                        eventParamMap["slotId"] = it.slotId
                        eventParamMap["adCategory"] = it.category
                        eventParamMap["location"] = it.location
                        eventParamMap["req_id"] = it.localReqId
                        // The request uid comes from adItem here, and is empty when adItem is
                        // null; the click event reads adInfo.reqUid instead.
                        eventParamMap["req_uid"] = it.adItem?.reqUid ?: ""
                        eventParamMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore)
                        AdTracker.trackEventMap("ad-1", eventParamMap)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(
                            it.adModuleType,
                            it.adSubModule,
                            AdEventType.Exposure,
                            it.localReqId,
                            200,
                            "广告曝光",
                            it.adInfoJsonStr
                        )

                    }

                    // Called even when adInfo is null, just like the click marker.
                    SplashAdSpy.markAdExposed(adInfo)
                }

                override fun onVideoAdComplete(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 视频播放完毕")
                }

                override fun onVideoAdPaused(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 视频暂停")
                }

                override fun onVideoAdStartPlay(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 视频开始播放")
                }

                override fun onVideoAdContinuePlay(view: View?) {
                    AdLog.d(TAG, "奇点Draw开屏广告 视频继续播放")
                }
            })

            // The interval is multiplied by 1000 for the delay. For example, an interval of 2
            // posts the task after 2000 ms and reports costtime as "2000".
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed(
                    {
                        // The delayed exposure is tracked and "ad-47" sent only if the SDK reports
                        // the app in the foreground when the delay ends; otherwise nothing is
                        // recorded.
                        if (YQAdSdk.inForeground) {
                            adInfo!!.trackDelayExposure()

                            val eventParamMap = hashMapOf<String, String>()
                            eventParamMap["ad_source"] = adInfo!!.adSource.toString()
                            eventParamMap["slotId"] = adInfo!!.slotId
                            eventParamMap["adCategory"] = adInfo!!.category
                            eventParamMap["location"] = adInfo!!.location
                            eventParamMap["req_id"] = adInfo!!.localReqId
                            eventParamMap["req_uid"] =
                                if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                            eventParamMap["costtime"] =
                                (adInfo!!.delayExposureInterval * 1000).toString()

                            AdTracker.trackEventMap("ad-47", eventParamMap)
                        }
                    },
                    (adInfo!!.delayExposureInterval * 1000).toLong()
                )
            }

            // Plays the button background animation last, once setup has succeeded, because an
            // exception earlier in the try block skips it.
            val buttonAnimManager = SplashAdButtonAnimManager(lottieBackground)
            buttonAnimManager.playAnim()

        } catch (e: Exception) {
            // Any exception during setup is logged and turned into an immediate autoLogin(0), so
            // the splash does not hang on a half-built layout.
            SplashLog.e(AdType.QD, TAG, "onCreateView err:$e")
            AdLog.d(TAG, "奇点Draw开屏广告 异常，跳过 ${e.message}")
            autoLogin(0)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending delayed-exposure task so it cannot run or read adInfo after the view
        // is gone.
        delayExposureHandler.removeCallbacksAndMessages(null)
        this.progress?.cancelAnim()
    }

    companion object {
        private const val TAG = "QDDrawAdFragment"

        /**
         * Only isBackToFore goes into the arguments bundle. The ad object and AdInfo are set as
         * plain fields, and AdInfo is also set as parentAdInfo on the base class.
         */
        @JvmStatic
        fun newInstance(
            qdDrawNativeAd: OSETDrawNativeAd?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): QDDrawAdFragment {
            return QDDrawAdFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isBackToFore", isBackToFore)
                }
                this.qdDrawNativeAd = qdDrawNativeAd
                this.adInfo = adInfo
                this.parentAdInfo = adInfo
                this.isBackToFore = isBackToFore
            }
        }
    }

}
