/*
 * Shows a Kuaishou native feed ad as a splash screen inside a fragment and reports its clicks and
 * exposures. The factory sets the native ad and its AdInfo directly on the fragment. onCreateView
 * then picks video or image material from the ad's material type, arranges the layout by the
 * nonFullScreen setting and registers the click areas with the SDK. SDK callbacks send clicks to
 * onAdClick and handle exposures inline. A skip tap, the timed autoLogin call, missing data and
 * any error all end through autoLogin. A main-thread handler posts an optional delayed exposure
 * report, and onDestroyView clears it and stops the countdown animation.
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
import android.content.DialogInterface

import com.airbnb.lottie.LottieAnimationView
import com.kwad.sdk.api.KsAdVideoPlayConfig
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd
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
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout

/**
 * 快手信息流开屏广告
 */
class KSFeedsAdFragment : BaseSdkDspAdvFragment() {
    private var ksNativeAd: KsNativeAd? = null
    private var ksNativeListeners: List<KsLoadManager.NativeAdListener>? = null
    /**
     * Set by newInstance and passed to AdTrackerUtil.genExtForBoot in both the click and exposure
     * reports.
     */
    var isBackToFore = false // 是否是切换到前台时加载的广告
    /**
     * Kept as a field so the skip handler and onDestroyView can cancel its animation after
     * onCreateView returns.
     */
    private var progress: AdvVerticalProgressView? = null
    private var adInfo: AdInfo? = null
    /**
     * Bound to the main looper, so the delayed exposure runnable runs on the UI thread;
     * onDestroyView removes every pending callback from it.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())
    /**
     * Called from the SDK's onAdClicked callback. It marks the click, calls onClick(false), sends
     * the "ad-2" event and the 316 event, writes a core log entry, then hands the click to an
     * SdkAdClickProcess. When adInfo is null only markAdClicked and the SplashAdSpy mark run.
     */
    fun onAdClick(adInfo: AdInfo?) {
        markAdClicked()
        adInfo?.apply {
            onClick(false)
            AdTracker.trackEventMap("ad-2", HashMap<String, String>().apply {
                put("ad_source", "${adSource}")
                put("slotId", slotId)
                put("adCategory", category)
                put("location", location)
                put("req_id", localReqId)
                put("req_uid", reqUid)
                put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, adInfo))
            })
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
            // The anonymous subclass adds nothing and exists only to call doSdkAdClick.
            // requireContext throws if the fragment is no longer attached.
            object : SdkAdClickProcess(
                requireContext(),
                this,
                AdMonitorParam.newClickBuilder().build(),
                AdType.KS,
                "ad-2",
                mapOf(
                    "adTypeName" to AdType.KS.toName(),
                    "adInfo" to toJsonObject().toString()
                )
            ) {
            }.doSdkAdClick()
        }
        // Runs outside the apply block, so it is reached even when adInfo is null.
        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is returned on every path, including the skip and error paths, so the
        // host always gets a view.
        val ksOtherView = inflater.inflate(
            R.layout.yq_ad_fragment_ks_feeds_adv,
            container, false
        ) as ViewGroup
        try {
            // Both fields are set only by newInstance. If either is null, the else branch at the
            // bottom skips the ad.
            if (null != adInfo && null != ksNativeAd) {
                var isVideo = false
                var imageUrl: String? = null
                // Material types 1 and 8 are handled as video. Types 2 and 3 take the first image
                // only when it is non-null and valid. Any other type leaves isVideo false and
                // imageUrl null.
                if (ksNativeAd!!.materialType == 1
                    || ksNativeAd!!.materialType == 8
                ) {
                    isVideo = true
                } else if (ksNativeAd!!.materialType == 2 ||
                    ksNativeAd!!.materialType == 3
                ) {
                    val imageList = ksNativeAd!!.imageList
                    if (imageList != null && imageList.size > 0) {
                        val image = imageList[0]
                        if (null != image && image.isValid) {
                            imageUrl = image.imageUrl
                        }
                    }
                }
                progress = ksOtherView.findViewById(R.id.progress)
                val layout = ksOtherView.findViewById<SlideRelativeLayout>(R.id.rl_layout)
                val adTitleView = ksOtherView.findViewById<TextView>(R.id.ad_main_title)
                val mBackImg: ImageView = ksOtherView.findViewById(R.id.adv_image_background)
                var imageView: ImageView? =
                    ksOtherView.findViewById(R.id.adv_image_above_logo)
                var imageViewVideoAboveLogo: FrameLayout? =
                    ksOtherView.findViewById(R.id.adv_video_above_logo)
                var videoLayout: FrameLayout? =
                    ksOtherView.findViewById(R.id.adv_video)
                val appLogo: View = ksOtherView.findViewById(R.id.app_logo)
                val skipTipsTV = ksOtherView.findViewById<TextView>(R.id.jump_btn)
                val skipLayout = ksOtherView.findViewById<ViewGroup>(R.id.jump_btn_layout)
                val shakeClickIcon = ksOtherView.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
                val shakeGroup: ViewGroup = ksOtherView.findViewById(R.id.shake_layout)
                val shakeTextView: TextView = ksOtherView.findViewById(R.id.shake_notice)
                val imageTopLayout: ViewGroup = ksOtherView.findViewById(R.id.image_top_layout)
                val tvAdHint: TextView = ksOtherView.findViewById(R.id.ad_hint)
                val tvMasterName: TextView = ksOtherView.findViewById(R.id.ad_master_name)
                var lottieAnimationView2 : LottieAnimationView = ksOtherView.findViewById(R.id.lottie_background)
                val extraData = adInfo?.extraData
                // 没有扩展配置时按 1 处理
                val nonFullScreen = extraData?.nonFullScreen ?: 1
                // Case 1 points videoLayout at the above-logo frame, so video is rendered there
                // instead of in the full video frame. Case 2 matches case 0 but also hides the app
                // logo. Any other value nulls both targets, which forces one of the
                // configuration-error skips below. For example, nonFullScreen 3 with a type 1 ad
                // gives error 1.
                when (nonFullScreen) {
                    0 -> {
                        imageView?.visibility = View.GONE
                        imageViewVideoAboveLogo?.visibility = View.GONE
                        videoLayout?.visibility = View.VISIBLE
                        appLogo.visibility = View.VISIBLE
                    }
                    1 -> {
                        imageView?.visibility = View.VISIBLE
                        imageViewVideoAboveLogo?.visibility = View.VISIBLE
                        videoLayout?.visibility = View.GONE
                        appLogo.visibility = View.VISIBLE
                        videoLayout = imageViewVideoAboveLogo
                    }
                    2 -> {
                        imageView?.visibility = View.GONE
                        imageViewVideoAboveLogo?.visibility = View.GONE
                        videoLayout?.visibility = View.VISIBLE
                        appLogo.visibility = View.GONE
                    }
                    else -> {
                        imageView = null
                        videoLayout = null
                    }
                }
                // The check is against whichever container the when block chose. The !! below is
                // only reached after the matching target has been checked for null.
                if (isVideo && videoLayout == null) {
                    AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 配置错误1，跳过")
                    autoLogin(0)
                    return ksOtherView
                } else if (!isVideo && imageView == null) {
                    AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 配置错误2，跳过")
                    autoLogin(0)
                    return ksOtherView
                } else {
                    if (isVideo) {
                        videoLayout!!.visibility = View.VISIBLE
                        imageView!!.visibility = View.GONE
                    } else {
                        imageView!!.visibility = View.VISIBLE
                        videoLayout!!.visibility = View.GONE
                    }
                }
                // The shake area is shown whenever any extra config exists, whatever its contents.
                var nonDirect = false
                if (extraData != null) {
                    nonDirect = true
                }
                if (nonDirect) {
                    // The static icon is hidden, but its animation is still started and set to
                    // repeat without end.
                    shakeClickIcon?.visibility =
                        View.GONE
                    shakeGroup.visibility = View.VISIBLE
                    // 闪动引导摇一摇提示
                    val advInfo = adInfo
                    if (advInfo != null) {
                        val shakeTips = advInfo.subTitle

                        // 使用接口带的文案，失败则使用默认文案
                        if (!TextUtils.isEmpty(shakeTips)) {
                            shakeTextView?.text = shakeTips
                        }
                    }
                    shakeClickIcon?.playAnimation()
                    shakeClickIcon?.repeatCount = -1  //无限循环
                }
                // A value stored in the tester takes priority. Otherwise the countdown is shown
                // only when the config flag equals 1.
                val showCountDown = SplashAdCountDownTester().run {
                    if (hasShowCountDown()) {
                        isShowCountDown
                    } else {
                        AdConfigManager.getInstance().showCountdown == 1
                    }
                }
                val layoutParams = imageTopLayout.layoutParams
                // The top layout is widened from 52dp to 64.5dp when the countdown is shown, to
                // make room for the progress view next to the skip area.
                if (showCountDown) {
                    progress!!.visibility = View.VISIBLE
                    layoutParams.width = AndroidHelper.dip2px(64.5f)
                } else {
                    progress!!.visibility = View.GONE
                    layoutParams.width = AndroidHelper.dip2px(52f) //修改矩形图片顶部的布局宽度，撑开xx 跳过位置所在的布局
                }
                imageTopLayout.layoutParams = layoutParams

                // The progress starts one second after the view is created and runs for the
                // configured spread duration.
                progress!!.postDelayed({
                    // 延迟回调时 Fragment 可能已经移除或页面已关闭，需要先判断
                    val updateImageProgress: AdvVerticalProgressView? = progress
                    if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                        updateImageProgress?.startProgress(
                            AdConfigManager.getInstance().getSpreadContinueSecondData()
                        )
                    }
                }, 1000)

                // 点击跳过
                imageTopLayout.setOnClickListener {
                    // Cancelling first keeps the countdown from continuing after autoLogin(0) is
                    // called. The close is then reported to the MMA monitor for the ad's source,
                    // and to "z3-1" and the 313 event.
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
                // The added 1000 matches the 1000 ms delay before the progress starts, so the
                // timed call lines up with the end of the countdown.
                autoLogin(AdConfigManager.getInstance().getSpreadContinueSecondData() + 1000)

                // The ad hint is shown only when showAdFlag is 1, and the source name only when it
                // is non-empty.
                if (extraData != null) {
                    val showAdFlag = extraData.showAdFlag == 1
                    val containAdMasterName = !TextUtils.isEmpty(extraData.ad_source_name)
                    tvAdHint.visibility = if (showAdFlag) View.VISIBLE else View.GONE
                    tvMasterName.text = extraData.ad_source_name
                    tvMasterName.visibility = if (containAdMasterName) View.VISIBLE else View.GONE
                }


                // These views are passed to the SDK as its click areas. In case 1, videoLayout is
                // the above-logo frame here. Each value is 1.
                val clickViewList: MutableMap<View?, Int?> = HashMap()
                clickViewList[imageView] = 1
                clickViewList[videoLayout] = 1
                clickViewList[shakeGroup] = 1 //注册摇一摇按钮区域进行点击、曝光上报

                // The SDK reports clicks and exposures on these views through the listener below.
                // The root SlideRelativeLayout is passed as the ad container.
                ksNativeAd?.registerViewForInteraction(
                    activity,
                    layout,
                    clickViewList, object : KsNativeAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, p1: KsNativeAd?) {
                            AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 点击")
                            onAdClick(adInfo)
                        }

                        // On exposure the show is counted and the "ad-1" event and the 311/312
                        // event are sent. The cold boot helper is notified, and a core log entry
                        // is written. The click path builds its report differently: here req_uid
                        // comes from adItem with an empty-string fallback, and genExtForBoot
                        // receives only isBackToFore.
                        override fun onAdShow(p0: KsNativeAd?) {
                            AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 曝光")
                            SplashLog.i(AdType.KS,"KSFeedsAdFragment","曝光 slotId:${adInfo?.slotId}")
                            adInfo?.apply {
                                addShow()
                                AdTracker.trackEventMap("ad-1", HashMap<String, String>().apply {
                                    put("ad_source", "${adSource}")
                                    put("slotId", slotId)
                                    put("adCategory", category)
                                    put("location", location)
                                    put("req_id", localReqId)
                                    put("req_uid", adItem?.reqUid ?: "")
                                    put(
                                        "ext", AdTrackerUtil.genExtForBoot(
                                            isBackToFore
                                        )
                                    )
                                })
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

                        // Returning false means this listener does not handle the download dialog
                        // itself.
                        override fun handleDownloadDialog(listener: DialogInterface.OnClickListener?): Boolean {
                            return false
                        }

                        override fun onDownloadTipsDialogDismiss() {
                        }

                        override fun onDownloadTipsDialogShow() {
                        }

                    })
                // The blurred background is loaded at full screen size. For video material
                // imageUrl is still null at this point.
                AdImageViewUtils.loadBlurAdImage(
                    mBackImg,
                    AdType.KS,
                    imageUrl,
                    AndroidHelper.getScreenWidthPixels(),
                    AndroidHelper.getScreenHeightPixels()
                )
                if (isVideo) {
                    AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 视频开始渲染")
                    // dataFlowAutoStart(true) lets the video start playing on mobile data.
                    val mDrawVideoView = ksNativeAd!!.getVideoView(
                        context,
                        KsAdVideoPlayConfig.Builder()
                            .dataFlowAutoStart(true)
                            .videoAutoPlayType(1).build()
                    )
                    // The view is added only when it has no parent. Adding a view that is already
                    // attached to another ViewGroup throws IllegalStateException.
                    if (mDrawVideoView != null && mDrawVideoView.parent == null) {
                        videoLayout!!.addView(
                            mDrawVideoView,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                    }
                } else {
                    AdLog.d("KSFeedsAdFragment","快手开屏信息流 图片开始渲染 " + imageUrl)
                    // When no valid image URL was found, the image view is left as inflated.
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        AdvCacheUtils.showImage(imageView, imageUrl, adInfo, appLogo)
                    }
                }
                // The interval is in seconds and multiplied by 1000 for the delay. For example, an
                // interval of 3 posts the runnable after 3000 ms and reports costtime "3000".
                if (adInfo!!.delayExposureInterval > 0) {
                    delayExposureHandler.postDelayed({
                        // The delayed exposure is reported only if the app is still in the
                        // foreground when the delay ends. Otherwise nothing is sent.
                        if (YQAdSdk.inForeground) {
                            adInfo?.apply {
                                trackDelayExposure()
                                AdTracker.trackEventMap("ad-47", HashMap<String, String>().apply {
                                    put("ad_source", "$adSource")
                                    put("slotId", slotId)
                                    put("adCategory", category)
                                    put("location", location)
                                    put("req_id", localReqId)
                                    put("req_uid", if (adItem != null) adItem.reqUid else "")
                                    put("costtime", "${1000 * delayExposureInterval}")
                                })
                            }
                        }
                    }, (1000 * adInfo!!.delayExposureInterval).toLong())
                }
                // 播放按钮背景动画
                val splashAdButtonAnimManager = SplashAdButtonAnimManager(lottieAnimationView2)
                splashAdButtonAnimManager.playAnim()
            } else {
                // Reached when newInstance was given a null ad or AdInfo, or when the fragment was
                // recreated without these fields.
                AdLog.d("KSFeedsAdFragment","快手开屏广告-信息流 数据为空，跳过")
                autoLogin(0)
                return ksOtherView
            }
        } catch (ex: Exception) {
            // Any exception during setup is logged and the ad is skipped through autoLogin(0). The
            // partly built view is still returned below.
            SplashLog.e(AdType.KS,"KSFeedsAdFragment","onCreateView err:$ex")
            AdLog.d("KSFeedsAdFragment","快手开屏信息流 异常，跳过 ${ex.message}")
            autoLogin(0)
        }
        return ksOtherView
    }


    /**
     * Removing all callbacks stops a pending delayed exposure from running after the view is gone.
     * Cancelling the progress stops its animation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
    }
    companion object {
        private const val TAG = "KSFeedsAdFragment"

        /**
         * Only isBackToFore goes into the arguments Bundle. The native ad, listeners and AdInfo
         * are set directly on fields, so a system-recreated instance gets only the Bundle value
         * back and its onCreateView takes the empty-data branch.
         */
        @JvmStatic
        fun newInstance(
            ksNativeAd: KsNativeAd?, ksNativeListeners: List<KsLoadManager.NativeAdListener>?,
            adInfo: AdInfo?, isBackToFore: Boolean
        ): KSFeedsAdFragment {
            val fragment = KSFeedsAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.ksNativeAd = ksNativeAd
            fragment.ksNativeListeners = ksNativeListeners
            fragment.adInfo = adInfo
            // The same AdInfo is also stored in the base class's parentAdInfo field.
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
