/*
 * Shows a Baidu native ad (video, HTML or image material) as a full splash screen and leaves
 * through autoLogin when the ad ends, is skipped or cannot be shown. newInstance passes the
 * response, ad info and splash info in as plain fields, and onCreateView reads them to pick
 * containers, register click views with the SDK and schedule the countdown, a later autoLogin and
 * a delayed exposure report. The SDK's exposure and click callbacks feed several trackers through
 * this fragment's onAdClick. The lifecycle overrides forward pause, resume and stop to the video
 * view, and view teardown cancels pending handler work and the progress animation.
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
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.XNativeView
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
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView

/**
 * Desc:百度开屏广告信息流
 */
class BDDrawFeedsAdFragment : BaseSdkDspAdvFragment() {

    /**
     * Set only by newInstance; supplies the prepared XNativeView used for video material.
     */
    private var splashAdInfo: SplashAdInfo? = null
    /**
     * Kept so the lifecycle overrides can pause, resume and stop playback; stays null unless a
     * video ad supplied a view.
     */
    private var xNativeView: XNativeView? = null
    /**
     * Source of material type, image URL and web view, and the object that clicks and exposures
     * are registered on.
     */
    private var bdNativeResponse: NativeResponse? = null
    /**
     * Stored so the skip button and onDestroyView can cancel its animation after onCreateView
     * returns.
     */
    private var progress: AdvVerticalProgressView? = null
    private var adInfo: AdInfo? = null
    /**
     * Fed into the ext field of the exposure and click tracking maps; it is also written to the
     * arguments, but only this field is read.
     */
    var isBackToFore = false
    /**
     * Bound to the main looper so the delayed exposure runs on the UI thread; onDestroyView clears
     * it.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the fragment manager adds the returned view itself.
        val view = inflater.inflate(
            R.layout.yq_ad_fragment_bd_draw_feeds_adv,
            container, false
        ) as ViewGroup
        // Any exception during setup is logged and handled the same way as missing data:
        // autoLogin(0) and the partly built view is returned.
        try {
            // These fields are not in the arguments, so a fragment recreated by the system arrives
            // here with them null and exits at once.
            if (adInfo == null) {
                autoLogin(0)
                return view
            }
            if (bdNativeResponse == null) {
                autoLogin(0)
                return view
            }
            val isVideoAd: Boolean = NativeResponse.MaterialType.VIDEO == bdNativeResponse?.materialType
            val isHtmlAd: Boolean = NativeResponse.MaterialType.HTML == bdNativeResponse?.materialType
            val imgAd = NativeResponse.MaterialType.NORMAL == bdNativeResponse?.materialType
            val title: String? = bdNativeResponse?.title
            val imagePath: String? = bdNativeResponse?.imageUrl
            val progress = view.findViewById<AdvVerticalProgressView>(R.id.progress)
            this.progress = progress
            val adMainTitle = view.findViewById<TextView>(R.id.ad_main_title)
            val adImageBg = view.findViewById<ImageView>(R.id.adv_image_background)
            var adImageLogoTop = view.findViewById<ImageView>(R.id.adv_image_above_logo)
            var videoRootAboveLogo = view.findViewById<FrameLayout>(R.id.adv_video_above_logo)
            var adVideo = view.findViewById<FrameLayout>(R.id.adv_video)
            val appLogo = view.findViewById<View>(R.id.app_logo)
            val jump_btn = view.findViewById<TextView>(R.id.jump_btn)
            val jumpBtn = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeAd = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shakeAdBottom = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shakeBottomText = view.findViewById<TextView>(R.id.shake_notice)
            val ll_jump = view.findViewById<ViewGroup>(R.id.image_top_layout)
            //左上角广告标识
            val ad_hint = view.findViewById<TextView>(R.id.ad_hint)
            //右上角广告来源
            val ad_master_name = view.findViewById<TextView>(R.id.ad_master_name)
            val lottieBackground = view.findViewById<LottieAnimationView>(R.id.lottie_background)
            val hasExtraData = adInfo?.extraData != null
            // Without extraData the mode defaults to 1. For example, nonFullScreen 2 with a video
            // ad puts the video in adv_video and hides the app logo. Mode 0 does the same but
            // keeps the logo. Mode 1 uses the above-logo containers. Any other value nulls both
            // targets, so the guard below exits.
            var imgFullScreen: Int = if (hasExtraData) adInfo?.extraData!!.nonFullScreen else 1
            when (imgFullScreen) {
                0 -> {
                    adImageLogoTop.visibility = View.GONE
                    videoRootAboveLogo.visibility = View.GONE
                    adVideo.visibility = View.VISIBLE
                    appLogo.visibility = View.VISIBLE
                    videoRootAboveLogo = adVideo
                }
                1 -> {
                    adImageLogoTop.visibility = View.VISIBLE
                    videoRootAboveLogo.visibility = View.VISIBLE
                    adVideo.visibility = View.GONE
                    appLogo.visibility = View.VISIBLE
                }
                2 -> {
                    adImageLogoTop.visibility = View.GONE
                    videoRootAboveLogo.visibility = View.GONE
                    adVideo.visibility = View.VISIBLE
                    appLogo.visibility = View.GONE
                    videoRootAboveLogo = adVideo
                }
                else -> {
                    // Nulling both targets is how an unknown mode is rejected by the material-type
                    // checks that follow.
                    videoRootAboveLogo = null
                    adImageLogoTop = null
                }
            }
            // Video and HTML material need a container and image material needs an image view;
            // otherwise the ad is abandoned.
            if (isVideoAd || isHtmlAd) { //视频广告
                if (videoRootAboveLogo == null) {
                    autoLogin(0)
                    return view
                }
            } else if (imgAd) { //图文广告
                if (adImageLogoTop == null) {
                    autoLogin(0)
                    return view
                }
            }
            val mClickViewList = mutableListOf<View?>()
            val mCreativeViewList = mutableListOf<View?>()
            // This overrides the visibility set by the mode. For image ads in modes 0 and 2, the
            // above-logo image view becomes visible again because it was never reassigned.
            if (isVideoAd || isHtmlAd) { //视频广告
                videoRootAboveLogo.visibility = View.VISIBLE
                adImageLogoTop.visibility = View.GONE
            } else { //图文广告
                adImageLogoTop.visibility = View.VISIBLE
                videoRootAboveLogo.visibility = View.GONE
            }

            // The click list holds only the media view, while the shake layout goes to the
            // creative list, which is a separate list passed to the SDK.
            if (isVideoAd || isHtmlAd) {//视频广告
                mClickViewList.add(videoRootAboveLogo)
            } else {//图文广告
                mClickViewList.add(adImageLogoTop)
            }
            mCreativeViewList.add(shakeAdBottom)
            // The bottom shake notice appears only when extraData exists, and its text is replaced
            // only by a non-empty subtitle.
            if (hasExtraData) {
                shakeAd.visibility = View.GONE
                shakeAdBottom.visibility = View.VISIBLE
                adInfo?.apply {
                    if (!TextUtils.isEmpty(subTitle)) {
                        shakeBottomText.text = subTitle
                    }
                }
                shakeAd.playAnimation()
                shakeAd.repeatCount = LottieDrawable.INFINITE
            }
            // A value set in the tester replaces the configured flag. For example, config 1 with
            // the tester saying false gives 0, which hides the progress and narrows the skip area
            // to 52dp.
            val tester = SplashAdCountDownTester()
            var showCountDown = AdConfigManager.getInstance().showCountdown
            if (tester.hasShowCountDown()) {
                showCountDown = if (tester.isShowCountDown) 1 else 0
            }
            val layoutParams = ll_jump.layoutParams
            // The wider 64.5dp leaves room for the vertical progress view beside the skip text.
            if (showCountDown == 1) {
                //是否显示倒计时
                progress.visibility = View.VISIBLE
                layoutParams.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress.visibility = View.GONE
                layoutParams.width = AndroidHelper.dip2px(52f)
            }
            ll_jump.layoutParams = layoutParams
            // Starts one second later, and only while the fragment is still added and its activity
            // is alive, so a quick exit does not animate a dead view.
            progress.postDelayed(
                {
                    if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(
                            activity
                        )
                    ) this.progress?.startProgress(
                        AdConfigManager.getInstance().spreadContinueSecondData
                    )
                }, 1000
            )
            // Skipping cancels the countdown before leaving. It then reports a manual close
            // through the MMA monitor chosen by ad source, the z3-1 event and track313.
            ll_jump.setOnClickListener {
                this.progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.apply {
                    //手动关闭广告
                    AdInfoConvertTools.trackCloseAd(
                        this,
                        MMATracking.getEventTrackMonitorByAdSource(adSource)
                    )
                    AdTracker.trackEventMap("z3-1", null)
                    AdNewTracker.track313(this) //点击跳过	按钮曝光
                }
            }
            // The same countdown value given to the progress, plus 1000, is passed to autoLogin.
            autoLogin(AdConfigManager.getInstance().spreadContinueSecondData + 1000)
            // The ad label shows only when showAdFlag is 1, and the source name only when it is
            // non-empty.
            if (adInfo?.extraData != null) {
                val showAdFlag = adInfo?.extraData!!.showAdFlag == 1
                val hasSourceName = !TextUtils.isEmpty(adInfo?.extraData!!.ad_source_name)
                ad_hint.visibility = if (showAdFlag) View.VISIBLE else View.GONE
                ad_master_name.text = adInfo?.extraData!!.ad_source_name
                ad_master_name.visibility = if (hasSourceName) View.VISIBLE else View.GONE
            }
            // The main interaction view is the same single view placed in the click list.
            val clickView =
                if (isVideoAd || isHtmlAd) videoRootAboveLogo else adImageLogoTop
            bdNativeResponse?.registerViewForInteraction(clickView,
                mClickViewList, mCreativeViewList, object :
                    NativeResponse.AdInteractionListener {
                    // Records the show, then reports ad-1 with the request identifiers and boot
                    // ext, the 311/312 new-tracker events, cold-boot data and a core log with code
                    // 200. The spy is marked even when adInfo is null.
                    override fun onADExposed() {
                        //广告成功曝光回调
                        AdLog.d("百度开屏广告-draw信息流 onADExposed")
                        SplashLog.i(
                            AdType.BD,
                            TAG,
                            "曝光 slotId:${adInfo?.slotId}"
                        )
                        adInfo?.apply {
                            addShow()
                            val map = HashMap<String, String>()
                            map["ad_source"] = "$adSource"
                            map["slotId"] = slotId
                            map["adCategory"] = category
                            map["location"] = location
                            map["req_id"] = localReqId
                            // An absent adItem is reported as an empty req_uid rather than
                            // omitted.
                            map["req_uid"] = adItem?.reqUid ?: ""
                            map["ext"] = AdTrackerUtil.genExtForBoot(this@BDDrawFeedsAdFragment.isBackToFore)
                            AdTracker.trackEventMap("ad-1", map) //广告曝光事件
                            AdNewTracker.track311_312(this) //广告曝光和广告展示上报数据
                            ColdBootUtils.onTrackOnAdShow() //处理冷启动数据上报
                            AdCoreLog.i(
                                adModuleType, adSubModule, AdEventType.Exposure,
                                localReqId, 200,
                                "广告曝光", adInfoJsonStr
                            )
                        }
                        SplashAdSpy.markAdExposed(adInfo)
                    }

                    // Routed to the fragment method so the SDK callback and the tracking share one
                    // path.
                    override fun onAdClick() {
                        AdLog.d("百度开屏广告-draw信息流 onAdClick")
                        this@BDDrawFeedsAdFragment.onAdClick(adInfo)
                    }

                    // The remaining callbacks only log; exposure failure does not end the splash.
                    override fun adActReward(i: Int) {
                        AdLog.d("百度开屏广告-draw信息流 adActReward")
                    }

                    override fun adActRewardSuccess() {
                        AdLog.d("百度开屏广告-draw信息流 adActRewardSuccess")
                    }

                    override fun onADExposureFailed(i: Int) {
                        AdLog.d("百度开屏广告-draw信息流 onADExposureFailed $i")
                    }

                    override fun onADStatusChanged() {
                        AdLog.d("百度开屏广告-draw信息流 onADStatusChanged")
                    }

                    override fun onAdUnionClick() {
                        AdLog.d("百度开屏广告-draw信息流 onAdUnionClick")
                    }
                })
            // The blurred backdrop uses the image URL for every material type and is sized to the
            // full screen.
            AdImageViewUtils.loadBlurAdImage(
                adImageBg,
                AdType.BD,
                imagePath,
                AndroidHelper.getScreenWidthPixels(),
                AndroidHelper.getScreenHeightPixels()
            )
            // If the splash info carries no video view, the container stays empty. The view is
            // muted and uses full width with wrapped height before render.
            if (isVideoAd) {
                xNativeView = splashAdInfo?.bdXNativeView
                if (xNativeView != null) {
                    xNativeView?.setVideoMute(true)
                    videoRootAboveLogo.addView(
                        xNativeView, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    xNativeView?.render()
                }
            } else if (isHtmlAd) {
                // HTML material shows the response's own web view in the chosen container.
                videoRootAboveLogo.addView(
                    bdNativeResponse?.webView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            } else {
                AdLog.d(TAG, "百度draw 图片：$imagePath")
                // An empty image URL leaves the image view blank; the app logo view is passed
                // along to the cache helper.
                if (!imagePath.isNullOrEmpty()) {
                    AdvCacheUtils.showImage(adImageLogoTop, imagePath, adInfo, appLogo)
                }
            }
            // The interval is in seconds and is scaled to milliseconds. For example, interval 3
            // posts after 3000ms and reports costtime "3000". The report and ad-47 event fire only
            // if the SDK is in the foreground at that moment.
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed({
                    if (YQAdSdk.inForeground) {
                        adInfo!!.trackDelayExposure()
                        val map = HashMap<String, String>()
                        map["ad_source"] = adInfo!!.adSource.toString() + ""
                        map["slotId"] = adInfo!!.slotId
                        map["adCategory"] = adInfo!!.category
                        map["location"] = adInfo!!.location
                        map["req_id"] = adInfo!!.localReqId
                        map["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                        map["costtime"] = "" + adInfo!!.delayExposureInterval * 1000
                        AdTracker.trackEventMap("ad-47",map)
                    }
                }, (adInfo!!.delayExposureInterval * 1000).toLong())
            }
            // Plays the button background Lottie through the shared animation manager.
            val animManager = SplashAdButtonAnimManager(lottieBackground)
            animManager.playAnim()
        } catch (e: Exception) {
            SplashLog.e(
                AdType.BD,
                TAG,
                "onCreateView err:$e"
            )
            autoLogin(0)
            return view
        }
        return view
    }

    /**
     * Removing all handler callbacks stops a pending delayed exposure from reporting after the
     * view is gone. Stopping the video releases playback tied to this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler?.removeCallbacksAndMessages(null)
        if (progress != null) {
            progress!!.cancelAnim()
        }
        if (xNativeView != null) {
            xNativeView!!.stop()
        }
    }

    /**
     * Playback follows the fragment's visibility so the video does not run while the screen is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        if (xNativeView != null) {
            xNativeView!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (xNativeView != null) {
            xNativeView!!.resume()
        }
    }

    /**
     * markAdClicked runs even when adInfo is null, while tracking and the click process need
     * adInfo. requireContext throws if the fragment is detached when the SDK reports the click.
     */
    fun onAdClick(adInfo: AdInfo?) {
        markAdClicked()
        if (adInfo != null) {
            adInfo.onClick(false)
            val map = HashMap<String, String>()
            map["ad_source"] = adInfo.adSource.toString()
            map["slotId"] = adInfo.slotId
            map["adCategory"] = adInfo.category
            map["location"] = adInfo.location
            map["req_id"] = adInfo.localReqId
            map["req_uid"] = adInfo.reqUid
            // Unlike the exposure ext, this one also takes the ad info into account.
            val ext = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
            map["ext"] = ext
            AdTracker.trackEventMap("ad-2", map)
            AdNewTracker.track316(adInfo) //广告点击上报
            AdCoreLog.i(
                adInfo.adModuleType, adInfo.adSubModule, AdEventType.Click,
                adInfo.localReqId, 200,
                "广告点击成功", adInfo.adInfoJsonStr
            )
            // An empty anonymous subclass that runs the shared SDK click handling. It is given the
            // ad-2 event name and a payload with the ad type name and the ad info as JSON.
            object : SdkAdClickProcess(
                requireContext(), adInfo,
                AdMonitorParam.newClickBuilder().build(),
                AdType.BD, "ad-2",
                mapOf("adTypeName" to AdType.BD.toName(), "adInfo" to adInfo.toJsonObject().toString())
            ) {
            }.doSdkAdClick()
        }
        // The spy is notified with whatever was passed, null included.
        SplashAdSpy.markAdClicked(adInfo)
    }

    companion object {
        private const val TAG = "BDDrawFeedsAdFragment"

        /**
         * Only isBackToFore goes into the arguments Bundle; the ad objects and parentAdInfo are
         * plain fields that are lost if the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(
            splashAdInfo: SplashAdInfo, bdNativeResponse: NativeResponse?,
            adInfo: AdInfo?, isBackToFore: Boolean
        ): BDDrawFeedsAdFragment {
            val fragment = BDDrawFeedsAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.splashAdInfo = splashAdInfo
            fragment.bdNativeResponse = bdNativeResponse
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
