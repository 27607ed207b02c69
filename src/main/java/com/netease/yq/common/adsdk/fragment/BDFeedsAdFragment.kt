/*
 * Shows a Baidu native feed ad as a splash screen. newInstance keeps the response, listeners, ad
 * info and boot flag on the fragment. onCreateView then picks a layout from
 * extraData.nonFullScreen and places the image, video or HTML creative in it. It registers that
 * view with the Baidu response so exposure and click callbacks arrive, and it schedules the
 * countdown, the skip tap and the timed autoLogin call. The callbacks record events through
 * AdTracker, AdNewTracker, AdCoreLog and SplashAdSpy. Any case where the creative cannot be bound
 * calls autoLogin(0) at once, and the lifecycle overrides pause, resume or stop the video and
 * cancel pending work.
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
import com.baidu.mobads.sdk.api.BaiduNativeManager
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
import kotlin.jvm.JvmStatic

/**
 * Splash fragment for one Baidu feed response; all its state is set in newInstance, never in the
 * constructor.
 */
class BDFeedsAdFragment : BaseSdkDspAdvFragment() {

    /**
     * Countdown bar; it is shown or hidden by the countdown setting, and onDestroyView and the
     * skip tap cancel its animation.
     */
    private var progress: AdvVerticalProgressView? = null
    /**
     * Baidu response that supplies the material type, title, image URL and web view, and that
     * receives registerViewForInteraction.
     */
    private var bdNativeResponse: NativeResponse? = null
    private var bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>? = null
    private var splashAdInfo: SplashAdInfo? = null

    /**
     * Main-looper handler used only for the delayed exposure check; onDestroyView clears it so
     * that check cannot fire after the view is gone.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())
    private var adInfo: AdInfo? = null
    /**
     * Set only for video material, from splashAdInfo; pause, resume and stop calls reach the
     * player through this reference.
     */
    private var xNativeView: XNativeView? = null
    /**
     * Only this boolean is also written to the arguments Bundle. The other fields live only in
     * memory, so a fragment re-created by the system has null adInfo and response, and
     * onCreateView takes its early autoLogin(0) path.
     */
    var isBackToFore = false

    companion object {
        private const val TAG = "BDFeedsAdFragment"

        @JvmStatic
        fun newInstance(
            splashAdInfo: SplashAdInfo,
            bdNativeResponse: NativeResponse?,
            bdFeedAdListeners: List<BaiduNativeManager.FeedAdListener>?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): BDFeedsAdFragment {
            return BDFeedsAdFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean("isBackToFore", isBackToFore)
                }
                it.splashAdInfo = splashAdInfo
                it.bdNativeResponse = bdNativeResponse
                it.bdFeedAdListeners = bdFeedAdListeners
                it.adInfo = adInfo
                // parentAdInfo and adInfo hold the same object.
                it.parentAdInfo = adInfo
                it.isBackToFore = isBackToFore
            }
        }
    }

    /**
     * 广告点击
     */
    fun onAdClick(adInfo: AdInfo?) {
        // Runs before the null check, so a click is marked even when adInfo is null.
        markAdClicked()

        adInfo?.let {
            it.onClick(false)
            //广告点击

            val params = hashMapOf<String, String>()
            params["ad_source"] = it.adSource.toString()
            params["slotId"] = it.slotId
            //广告类型
            params["adCategory"] = it.category
            //广告被加载的位置，开屏、tab、信息流等
            params["location"] = it.location
            params["req_id"] = it.localReqId
            params["req_uid"] = it.reqUid
            // Unlike the exposure event, the click event passes the ad itself to genExtForBoot.
            params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, it)
            AdTracker.trackEventMap("ad-2", params)
            AdNewTracker.track316(it)
            AdCoreLog.i(it.adModuleType, it.adSubModule, AdEventType.Click, it.localReqId, 200, "广告点击成功", it.adInfoJsonStr)
            //完成广告点击监测
            object : SdkAdClickProcess(
                requireContext(),
                it,
                AdMonitorParam.newClickBuilder().build(),
                AdType.BD,
                "ad-2",
                mapOf("adTypeName" to AdType.BD.toName(), "adInfo" to it.toJsonObject().toString())
            ) {}.doSdkAdClick()
        }
        // Called for null adInfo as well, after any tracking has run.
        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.yq_ad_fragment_bd_feeds_adv, container, false) as ViewGroup
        try {
            //没值展示 开机动画
            if (adInfo == null || bdNativeResponse == null) {
                autoLogin(0)
                return view
            }
            // These three flags compare the response's material type: VIDEO, HTML or NORMAL (a
            // picture).
            val video = NativeResponse.MaterialType.VIDEO == bdNativeResponse!!.materialType
            val html = NativeResponse.MaterialType.HTML == bdNativeResponse!!.materialType
            val picture = NativeResponse.MaterialType.NORMAL == bdNativeResponse!!.materialType //素材类型
            val title = bdNativeResponse!!.title
            val imageUrl = bdNativeResponse!!.imageUrl
            progress = view.findViewById(R.id.progress)
            val mainTitle = view.findViewById<TextView>(R.id.ad_main_title)
            val imageBackground = view.findViewById<ImageView>(R.id.adv_image_background) //背景大图
            val imageView = view.findViewById<ImageView>(R.id.adv_image_above_logo)
            val videoView = view.findViewById<FrameLayout>(R.id.adv_video_above_logo)
            val videoRoot = view.findViewById<FrameLayout>(R.id.adv_video)
            val appLogo = view.findViewById<View>(R.id.app_logo)
            val tvJumpBtn = view.findViewById<TextView>(R.id.jump_btn)
            val tvJumpBtnRoot = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeGuideAnim = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val linearShake = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shakeText = view.findViewById<TextView>(R.id.shake_notice)
            val imageTopLayout = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val showInfoFlag = view.findViewById<TextView>(R.id.ad_hint)
            val sourceName = view.findViewById<TextView>(R.id.ad_master_name)
            val anim = view.findViewById<LottieAnimationView>(R.id.lottie_background)
            val hasShakeExtInfo = adInfo?.extraData != null
            // Layout mode: 1 shows the image or video above the app logo, 2 uses the full video
            // area with no logo, 0 uses the full video area and keeps the logo, and any other
            // value clears both hosts. A missing extraData or nonFullScreen falls back to 1.
            val model = adInfo?.extraData?.nonFullScreen ?: 1
            // views that actually host the image or the video/html creative for the chosen layout
            var adImageView: ImageView? = imageView
            var adContainer: FrameLayout? = videoView
            when (model) {
                1 -> {
                    imageView.visibility = View.VISIBLE
                    videoView.visibility = View.VISIBLE
                    videoRoot.visibility = View.GONE
                    appLogo.visibility = View.VISIBLE
                }
                2 -> {
                    imageView.visibility = View.GONE
                    videoView.visibility = View.GONE
                    videoRoot.visibility = View.VISIBLE
                    appLogo.visibility = View.GONE
                    adContainer = videoRoot
                }
                0 -> {
                    imageView.visibility = View.GONE
                    videoView.visibility = View.GONE
                    videoRoot.visibility = View.VISIBLE
                    appLogo.visibility = View.VISIBLE
                    adContainer = videoRoot
                }
                else -> {
                    // With both hosts null, the guards below reject video, HTML and picture
                    // material, and the method ends at autoLogin(0).
                    adContainer = null
                    adImageView = null
                }
            }
            // Video or HTML needs a container, and a picture needs an image view. For example,
            // mode 5 with video leaves adContainer null, skips the block and reaches autoLogin(0)
            // below.
            if (!video && !html || adContainer != null) {
                if (!picture || adImageView != null) {
                    val cliks = ArrayList<View>()
                    val creatives = ArrayList<View>()
                    // In modes 0 and 2 adImageView is still imageView, so a picture makes it
                    // visible again and hides videoRoot.
                    if (video || html) {
                        adContainer!!.visibility = View.VISIBLE
                        adImageView!!.visibility = View.GONE
                    } else {
                        adImageView!!.visibility = View.VISIBLE
                        adContainer!!.visibility = View.GONE
                    }
                    // The clickable view is the same one that hosts the creative.
                    if (video || html) {
                        cliks.add(adContainer!!)
                    } else {
                        cliks.add(adImageView!!)
                    }
                    // The shake layout is always passed as a creative view, even when it stays
                    // hidden because the ad has no extra data.
                    creatives.add(linearShake)
                    if (hasShakeExtInfo) {
                        shakeGuideAnim.visibility = View.GONE
                        linearShake.visibility = View.VISIBLE
                        if (adInfo != null) {
                            if (!TextUtils.isEmpty(adInfo!!.subTitle)) {
                                shakeText.text = adInfo!!.subTitle
                            }
                        }
                        //摇一摇动画
                        shakeGuideAnim.playAnimation()
                        // Looping is set after playback starts and applies to the running
                        // animation.
                        shakeGuideAnim.repeatCount = LottieDrawable.INFINITE
                    }
                    val countdownTest = SplashAdCountDownTester()
                    // A tester override wins when present; otherwise the countdown shows only when
                    // the config value equals 1.
                    val showCountDown = if (countdownTest.hasShowCountDown()) countdownTest.isShowCountDown else AdConfigManager.getInstance().showCountdown == 1
                    val params = imageTopLayout.layoutParams
                    if (showCountDown) {
                        progress!!.visibility = View.VISIBLE
                        // The top layout is widened from 52dp to 64.5dp to make room for the
                        // countdown bar.
                        params.width = AndroidHelper.dip2px(64.5f)
                    } else {
                        progress!!.visibility = View.GONE
                        params.width = AndroidHelper.dip2px(52f)
                    }
                    imageTopLayout.layoutParams = params
                    // The countdown starts 1000 ms after the view is built. The check stops it
                    // from starting on a detached fragment or a finishing activity.
                    progress!!.postDelayed(Runnable {
                        if (!isAdded || AndroidHelper.isActivityFinishingOrDestroyed(getActivity())) return@Runnable
                        if (progress != null) {
                            progress!!.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
                        }
                    }, 1000)
                    // A skip tap stops the countdown, calls autoLogin(0) and then records the
                    // close with MMA, z3-1 and track313.
                    imageTopLayout.setOnClickListener {
                        progress!!.cancelAnim()
                        autoLogin(0)
                        if (adInfo != null) {
                            AdInfoConvertTools.trackCloseAd(adInfo!!, MMATracking.getEventTrackMonitorByAdSource(adInfo!!.adSource))
                            AdTracker.trackEventMap("z3-1", null)
                            AdNewTracker.track313(adInfo!!)
                        }
                    }
                    // The display period plus the same 1000 used as the countdown's start delay.
                    autoLogin(AdConfigManager.getInstance().spreadContinueSecondData + 1000)
                    if (adInfo?.extraData != null) {
                        // The ad flag shows only when showAdFlag equals 1, and the source name
                        // shows only when it is not empty.
                        val showFlag = adInfo!!.extraData.showAdFlag == 1
                        val showName = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                        showInfoFlag.visibility = if (showFlag) View.VISIBLE else View.GONE
                        sourceName.text = adInfo!!.extraData.ad_source_name
                        sourceName.visibility = if (showName) View.VISIBLE else View.GONE
                    }
                    //配置曝光点击区、注册AdInteractionlistener监听广告回调
                    var target: View? = adImageView
                    // The exposure target matches the host chosen above: the container for video
                    // or HTML, and the image view otherwise.
                    if (html || video) {
                        target = adContainer
                    }
                    // The Baidu response reports exposure and clicks on these views through the
                    // listener below.
                    bdNativeResponse?.registerViewForInteraction(target, cliks, creatives, object : NativeResponse.AdInteractionListener {
                        override fun onADExposed() {
                            AdLog.d("百度开屏广告-信息流 onADExposed")
                            SplashLog.i(AdType.BD, TAG, "曝光 slotId:" + adInfo?.slotId)
                            adInfo?.let {
                                // Exposure is counted on the ad first; the ad-1 event and the
                                // other trackers follow.
                                it.addShow()

                                val params = hashMapOf<String, String>()
                                params["ad_source"] = it.adSource.toString()
                                params["slotId"] = it.slotId
                                //广告类型
                                params["adCategory"] = it.category
                                //广告被加载的位置，开屏、tab、信息流等
                                params["location"] = it.location
                                params["req_id"] = it.localReqId
                                // Here req_uid comes from adItem, with an empty string when adItem
                                // is null, while the click event reads reqUid on the ad itself.
                                params["req_uid"] = it.adItem?.reqUid ?: ""
                                params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore)
                                AdTracker.trackEventMap("ad-1", params)
                                AdNewTracker.track311_312(it)
                                ColdBootUtils.onTrackOnAdShow()
                                AdCoreLog.i(it.adModuleType, it.adSubModule, AdEventType.Exposure, it.localReqId, 200, "广告曝光", it.adInfoJsonStr)
                            }
                            SplashAdSpy.markAdExposed(adInfo)
                        }

                        override fun onAdClick() {
                            AdLog.d("百度开屏广告-信息流 onAdClick")
                            // Passes the click to the fragment's onAdClick, which holds the click
                            // tracking.
                            this@BDFeedsAdFragment.onAdClick(adInfo)
                        }

                        override fun onADExposureFailed(reason: Int) {
                            AdLog.d("百度开屏广告-信息流 onADExposureFailed $reason")
                        }

                        override fun onADStatusChanged() {
                            AdLog.d("百度开屏广告-信息流 onADStatusChanged")
                        }

                        override fun adActReward(p0: Int) {
                            AdLog.d("百度开屏广告-信息流 adActReward")
                        }

                        override fun adActRewardSuccess() {
                            AdLog.d("百度开屏广告-信息流 adActRewardSuccess")
                        }

                        override fun onAdUnionClick() {
                            AdLog.d("百度开屏广告-信息流 onAdUnionClick")
                        }
                    })
                    // The blurred background loads from the same image URL for every material
                    // type, at full screen size.
                    AdImageViewUtils.loadBlurAdImage(imageBackground, AdType.BD, imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels())
                    if (video) {
                        // Video uses the player view carried in splashAdInfo. It is muted and
                        // added at match_parent width and wrap_content height (-1, -2), then
                        // rendered. If that view is missing, nothing is added.
                        xNativeView = if (splashAdInfo != null) splashAdInfo!!.bdXNativeView else null
                        if (xNativeView != null) {
                            xNativeView?.setVideoMute(true)
                            adContainer!!.addView(xNativeView, FrameLayout.LayoutParams(-1, -2))
                            xNativeView?.render()
                        }
                    } else if (html) {
                        // HTML material places the response's web view in the container at the
                        // same size.
                        adContainer!!.addView(bdNativeResponse?.webView, FrameLayout.LayoutParams(-1, -2))
                    } else if (!(imageUrl.isNullOrEmpty())) {
                        //展示开屏广告图片
                        AdvCacheUtils.showImage(adImageView, imageUrl, adInfo, appLogo)
                    }
                    // The interval is in seconds and only positive values schedule the check. For
                    // example, 3 posts after 3000 ms, sends costtime "3000" with ad-47, and fires
                    // only if the app is in the foreground then.
                    if (adInfo!!.delayExposureInterval > 0) {
                        //开启曝光延迟检测
                        delayExposureHandler.postDelayed({
                            if (YQAdSdk.inForeground) {
                                adInfo!!.trackDelayExposure()

                                val params = hashMapOf<String, String>()
                                params["ad_source"] = adInfo!!.adSource.toString()
                                params["slotId"] = adInfo!!.slotId
                                //广告类型
                                params["adCategory"] = adInfo!!.category
                                //广告被加载的位置，开屏、tab、信息流等
                                params["location"] = adInfo!!.location
                                params["req_id"] = adInfo!!.localReqId
                                params["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem!!.reqUid else ""
                                params["costtime"] = (adInfo!!.delayExposureInterval * 1000).toString()
                                AdTracker.trackEventMap("ad-47", params)
                            }
                        }, adInfo!!.delayExposureInterval * 1000L)
                    }
                    // Starts the button animation on the Lottie background view once binding is
                    // done.
                    SplashAdButtonAnimManager(anim).playAnim()
                    return view
                }
            }
            // Reached when the guards reject the material for this layout.
            autoLogin(0)
            return view
        } catch (e: Exception) {
            SplashLog.e(AdType.BD, TAG, "onCreateView err:$e")
            autoLogin(0)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending delayed exposure check.
        if (delayExposureHandler != null) {
            delayExposureHandler.removeCallbacksAndMessages(null)
        }
        if (progress != null) {
            // The countdown runnable posted on the view is not removed here; its isAdded check
            // stops it from starting the bar later.
            progress!!.cancelAnim()
        }
        if (xNativeView != null) {
            // Stops the video player, which exists only for video material.
            xNativeView?.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the video while the fragment is paused.
        if (xNativeView != null) {
            xNativeView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the video paused in onPause.
        if (xNativeView != null) {
            xNativeView?.resume()
        }
    }
}
