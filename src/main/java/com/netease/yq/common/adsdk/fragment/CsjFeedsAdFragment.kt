/*
 * Shows a TTFeedAd from the bytedance open ad SDK as a splash screen, using the layout that
 * extraData.nonFullScreen selects. newInstance hands the ad and its AdInfo straight to the
 * fragment. onCreateView then binds the image or video view, registers the click and exposure
 * callbacks that send tracking events, and starts the countdown progress. It schedules the exit
 * through autoLogin with the configured duration, or with 0 whenever data is missing, the layout
 * mode is unknown or an exception is caught. A delayed-exposure report may be queued on a
 * main-thread Handler. onDestroyView cancels that report, stops the progress animation and
 * destroys the ad.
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
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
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
 * 穿山甲开屏场景直投的广告
 */
class CsjFeedsAdFragment : BaseSdkDspAdvFragment() {
    /**
     * Set only by newInstance, never read back from the arguments Bundle. A fragment that the
     * system rebuilds has these null, so onCreateView stops at its first guard.
     */
    private var csjAd: TTFeedAd? = null
    private var adInfo: AdInfo? = null
    /**
     * Also written into the arguments Bundle, but the tracking code here reads only this field, at
     * callback time.
     */
    var isBackToFore = false

    /**
     * Held as a field so the delayed start lambda and onDestroyView can reach the same progress
     * view.
     */
    private var progress: AdvVerticalProgressView? = null
    /**
     * Bound to the main looper. onDestroyView removes every callback on it, so a queued
     * delayed-exposure report does not run after the view is destroyed.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This root is returned on every path, including early exits and the catch block.
        val view = inflater.inflate(R.layout.yq_ad_fragment_csj_feeds_adv, container, false) as ViewGroup

        try {
            // Without both the ad and its info nothing can be shown, so the splash ends at once.
            if (adInfo == null || csjAd == null) {
                autoLogin(0)
                return view
            }
            // Decides everything below: the video container or the image view, the video listener
            // and the attached video view.
            val isVideo = AggregationAdUtil.isCsjVideo(csjAd!!)
            val ad_mode = csjAd!!.imageMode
            val title = csjAd!!.title
            var url: String? = null
            // Only the first image is used, and only if it is valid. Otherwise url stays null: the
            // blur loader gets null and showImage further down is skipped.
            if (!csjAd!!.imageList.isNullOrEmpty()) {
                val image = csjAd!!.imageList.get(0)
                if (image.isValid()) {
                    url = image.getImageUrl()
                }
            }
            // Compared with 4 further down to decide whether a download listener and activity are
            // set.
            val interactionType = csjAd!!.getInteractionType()
            val interactionName =  AggregationAdUtil.getInteractionTypeName(csjAd)

            progress = view.findViewById(R.id.progress)
            val ad_main_title = view.findViewById<TextView>(R.id.ad_main_title)
            var adv_image_above_logo = view.findViewById<ImageView>(R.id.adv_image_above_logo)
            val adv_video_above_logo = view.findViewById<FrameLayout>(R.id.adv_video_above_logo)
            val adv_image_background = view.findViewById<ImageView>(R.id.adv_image_background)
            var adv_video = view.findViewById<FrameLayout>(R.id.adv_video)
            val app_logo = view.findViewById<View>(R.id.app_logo)
            val jumpBtn = view.findViewById<TextView>(R.id.jump_btn)
            val jumpBtnLayout = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shake_guide_anim = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shake_layout = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shake_notice = view.findViewById<TextView>(R.id.shake_notice)
            val image_top_layout = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val ad_hint = view.findViewById<TextView>(R.id.ad_hint)
            val ad_master_name = view.findViewById<TextView>(R.id.ad_master_name)
            val lottie_background = view.findViewById<LottieAnimationView>(R.id.lottie_background)


            // Defaults when extraData is absent: logo-above layout (1), no shake layout,
            // copywritingType 0. Any non-null extraData sets isTiltInteraction to 1, whatever it
            // contains.
            var nonFullScreen = 1
            var isTiltInteraction = 0
            var copywritingType = 0
            if (adInfo?.extraData != null) {
                nonFullScreen =  adInfo!!.extraData.nonFullScreen
                copywritingType =  adInfo!!.extraData.boot_img_x_mode
                adInfo!!.adItem.extraData.upslide_range
                isTiltInteraction = 1
            }

            Log.d("CsjFeedsAdFragment", "[广告图片]url=" + url + " ")
            Log.d("CsjFeedsAdFragment", "[广告图片]nonFullScreen=" + nonFullScreen)
            Log.d("CsjFeedsAdFragment", "[广告图片]isVideo=" + isVideo)

            // Chooses which media container is shown and whether the app logo stays. The result is
            // refined again after the null checks below.
            when (nonFullScreen) {
                0 -> {
                    adv_image_above_logo.visibility = View.GONE
                    adv_video_above_logo.visibility = View.GONE
                    adv_video.visibility = View.VISIBLE
                    app_logo.visibility = View.VISIBLE
                }
                // adv_video is re-pointed to the container above the logo, so later video code
                // fills that container instead of the full-screen one.
                1 -> { // logo上方展示视频或图片
                    adv_image_above_logo.visibility = View.VISIBLE
                    adv_video_above_logo.visibility = View.VISIBLE
                    adv_video.visibility = View.GONE
                    adv_video = adv_video_above_logo
                    app_logo.visibility = View.VISIBLE
                }
                2 -> { // 全屏，不展示logo
                    adv_image_above_logo.visibility = View.GONE
                    adv_video_above_logo.visibility = View.GONE
                    adv_video.visibility = View.VISIBLE
                    app_logo.visibility = View.GONE
                }
                else -> { // 未知模式，不展示图片视频
                    // Both targets become null, so the checks below end the splash for any other
                    // mode. For example, nonFullScreen = 3 with an image ad fails the second
                    // check.
                    adv_video = null
                    adv_image_above_logo = null
                }
            }

            // For example, nonFullScreen = 5 and a video ad gives adv_video == null, so
            // autoLogin(0) runs and the bare view is returned.
            if (isVideo && adv_video == null) {
                autoLogin(0)
                return view
            }
            if (!isVideo && adv_image_above_logo == null) {
                autoLogin(0)
                return view
            }
            // 记录SplashClickView交互
            val mClickViews: MutableList<View> = ArrayList()
            val mCreativeViews: MutableList<View> = ArrayList()
            val mExpressViews: MutableList<View> = ArrayList()

            // Whatever the mode set, only the container matching the ad type stays visible from
            // here on.
            if (isVideo) {
                adv_video!!.visibility = View.VISIBLE
                adv_image_above_logo!!.visibility = View.GONE
            } else {
                adv_image_above_logo!!.visibility = View.VISIBLE
                adv_video!!.visibility = View.GONE
            }

            // 加载背景图
            AdImageViewUtils.loadBlurAdImage(adv_image_background, AdType.CSJ, url, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels())


            // Only the visible media container is registered for plain clicks.
            if( isVideo ){
                adv_video?.let { mClickViews.add(it)  }
            }else{
                adv_image_above_logo.let { mClickViews.add(it)  }
            }
            shake_layout.let { mCreativeViews.add(it)  }

            ////////////////////广告展示绑定交互(反馈)行为///////////////////////////

            //可以自定义容器内的点击view列表
            csjAd!!.registerViewForInteraction(view,mClickViews,mCreativeViews,mExpressViews,null, object : TTNativeAd.AdInteractionListener {

                // onAdClicked and onAdCreativeClick do the same reporting. They differ only in the
                // click-process class they build.
                override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                    markAdClicked()
                    // Taken from the ad's mediaExtraInfo "request_id". It is an empty string when
                    // the map or the key is missing.
                    val requestId = if (ad?.mediaExtraInfo != null && ad?.mediaExtraInfo?.get("request_id") != null) ad?.mediaExtraInfo?.get("request_id").toString() else ""
                    SplashLog.i(AdType.CSJ, TAG, "点击 adSource:" + adInfo?.adSource + " slotId:" + adInfo?.slotId + " requestId:" + requestId)
                    adInfo?.let { adInfoNotNull ->
                        adInfoNotNull.onClick(false)

                        val params = HashMap<String, String>()
                        params["ad_source"] = adInfoNotNull.adSource.toString()
                        params["slotId"] = adInfoNotNull.slotId
                        params["adCategory"] = adInfoNotNull.category
                        params["location"] = adInfoNotNull.location
                        params["req_id"] = adInfoNotNull.localReqId
                        params["req_uid"] = adInfoNotNull.reqUid

                        // The ext value depends on isBackToFore at click time, so splashes shown
                        // on return to the foreground are told apart in the report.
                        params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                        AdTracker.trackEventMap("ad-2", params)

                        AdNewTracker.track316(adInfoNotNull)
                        AdCoreLog.i(adInfoNotNull.adModuleType, adInfoNotNull.adSubModule, AdEventType.Click, adInfoNotNull.localReqId, 200, "广告点击成功", adInfoNotNull.adInfoJsonStr)
                        // If the fragment is detached (context is null), the SDK click process is
                        // skipped, but the tracking above has already been sent.
                        this@CsjFeedsAdFragment.context?.let { context ->
                            CsjAdClickProcess(context, adInfoNotNull, AdMonitorParam.newClickBuilder().build(), AdType.CSJ, mapOf("adTypeName" to AdType.CSJ.toName(), "adInfo" to adInfoNotNull.toJsonObject().toString(), "requestId" to requestId)).doSdkAdClick()
                        }
                    }
                    // Runs even when adInfo is null, outside the let block.
                    SplashAdSpy.markAdClicked(adInfo)
                }

                override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                    markAdClicked()
                    val requestId = if (ad?.mediaExtraInfo != null && ad?.mediaExtraInfo?.get("request_id") != null) ad?.mediaExtraInfo?.get("request_id").toString() else ""
                    SplashLog.i(AdType.CSJ, TAG, "点击 adSource:" + adInfo?.adSource + " slotId:" + adInfo?.slotId + " requestId:" + requestId)
                    adInfo?.let { adInfoNotNull ->
                        adInfoNotNull.onClick(false)

                        val params = HashMap<String, String>()
                        params["ad_source"] = adInfoNotNull.adSource.toString()
                        params["slotId"] = adInfoNotNull.slotId
                        params["adCategory"] = adInfoNotNull.category
                        params["location"] = adInfoNotNull.location
                        params["req_id"] = adInfoNotNull.localReqId
                        params["req_uid"] = adInfoNotNull.reqUid

                        params["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
                        AdTracker.trackEventMap("ad-2", params)

                        AdNewTracker.track316(adInfoNotNull)
                        AdCoreLog.i(adInfoNotNull.adModuleType, adInfoNotNull.adSubModule, AdEventType.Click, adInfoNotNull.localReqId, 200, "广告点击成功", adInfoNotNull.adInfoJsonStr)
                        this@CsjFeedsAdFragment.context?.let { context ->
                            CsjAdCreativeClickProcess(context, adInfoNotNull, AdMonitorParam.newClickBuilder().build(), AdType.CSJ, mapOf("adTypeName" to AdType.CSJ.toName(), "adInfo" to adInfoNotNull.toJsonObject().toString(), "requestId" to requestId)).doSdkAdClick()
                        }
                    }
                    SplashAdSpy.markAdClicked(adInfo)

                }

                override fun onAdShow(ad: TTNativeAd?) {
                    SplashLog.i(AdType.CSJ, TAG, "曝光 adSource:" + adInfo?.adSource + " slotId:" + adInfo?.slotId)
                    // The base ext carries the exposure uptime. If appendExtraInfo returns
                    // non-null, its string replaces the base; otherwise the base is kept.
                    var finalExt = AdTrackerUtil.genExtForBootExpose(isBackToFore, adInfo, SystemClock.uptimeMillis())

                    ad?.appendExtraInfo(finalExt)?.toString()?.let {
                        finalExt = it
                    }
                    adInfo?.let { adInfoNotNull ->
                        adInfoNotNull.addShow()

                        val params = HashMap<String, String>()
                        params["ad_source"] = adInfoNotNull.adSource.toString()
                        params["slotId"] = adInfoNotNull.slotId
                        params["adCategory"] = adInfoNotNull.category
                        params["location"] = adInfoNotNull.location
                        params["req_id"] = adInfoNotNull.localReqId
                        params["req_uid"] = adInfoNotNull.reqUid

                        params["ext"] =  finalExt
                        AdTracker.trackEventMap("ad-1", params)

                        AdNewTracker.track311_312(adInfoNotNull)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(adInfoNotNull.adModuleType, adInfoNotNull.adSubModule, AdEventType.Exposure, adInfoNotNull.localReqId, 200, "广告曝光", adInfoNotNull.adInfoJsonStr)
                    }
                    SplashAdSpy.markAdExposed(adInfo)

                }
            })

            // Only interaction type 4 gets the activity and a listener. The listener only logs
            // failure, finish and install.
            if(interactionType == 4){
                //设置上下文，供下载使用
                csjAd!!.setActivityForDownloadApp(activity)
                csjAd!!.setDownloadListener(object : TTAppDownloadListener {
                    override fun onIdle() {
                    }

                    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                    }

                    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                    }

                    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                        SplashLog.i(AdType.CSJ, TAG, "onDownloadFailed adSource:" + adInfo!!.adSource.toString() +
                                " totalBytes:" + totalBytes +
                                " currBytes:" + currBytes +
                                " fileName:" + fileName +
                                " appName:" + appName)
                    }

                    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                        SplashLog.i(AdType.CSJ, TAG, "onDownloadFinished adSource:" + adInfo!!.adSource.toString() + " totalBytes:" + totalBytes + " fileName:" + fileName + " appName:" + appName)
                    }

                    override fun onInstalled(fileName: String, appName: String) {
                        SplashLog.i(AdType.CSJ, TAG, "onInstalled adSource:" + adInfo!!.adSource.toString() + " fileName:" + fileName + " appName:" + appName)
                    }
                })
            }

            if (isVideo) {
                //设置视频播放监听
                csjAd!!.setVideoAdListener(object : TTFeedAd.VideoAdListener {
                    override fun onVideoAdStartPlay(ad: TTFeedAd?) {
                    }

                    override fun onVideoAdPaused(ad: TTFeedAd?) {
                    }

                    override fun onVideoAdContinuePlay(ad: TTFeedAd?) {
                    }

                    override fun onProgressUpdate(current: Long, duration: Long) {
                    }

                    override fun onVideoError(errCode: Int, extraCode: Int) {
                    }

                    override fun onVideoAdComplete(ad: TTFeedAd?) {
                    }

                    override fun onVideoLoad(ad: TTFeedAd?) {
                    }
                })
                // A View can have only one parent. The ad view is detached from any old parent,
                // and the container is emptied, so it ends up holding just this view.
                val videoView = csjAd!!.getAdView()
                val videoWidth = csjAd!!.adViewWidth
                val videoHeight = csjAd!!.adViewHeight
                SplashLog.i(AdType.CSJ, TAG, "videoWidth:" + videoWidth + " videoHeight:" + videoHeight)
                videoView?.let {
                    videoView.parent?.let {
                        (videoView.parent as ViewGroup).removeView(videoView)
                    }
                    adv_video.removeAllViews()
                    adv_video.addView(videoView)
                }
            }


            // The static shake layout is shown and the guide animation is hidden, though it is
            // still started with infinite repeat. The notice text is replaced only by a non-empty
            // subtitle.
            if (isTiltInteraction == 1) {
                shake_guide_anim.visibility = View.GONE
                shake_layout.visibility = View.VISIBLE
                adInfo?.let {
                    if (!TextUtils.isEmpty(adInfo!!.subTitle)) shake_notice.text = adInfo!!.subTitle
                }
                shake_guide_anim.playAnimation()
                shake_guide_anim.repeatCount = LottieDrawable.INFINITE
            }

            // A countdown setting from the tester wins; otherwise the config flag must equal 1.
            val autoSplashAdCountDownTester = SplashAdCountDownTester()
            val isShowCountDown = if (autoSplashAdCountDownTester.hasShowCountDown()) autoSplashAdCountDownTester.isShowCountDown else {
                AdConfigManager.getInstance().showCountdown == 1
            }
            val topIconParams = image_top_layout.layoutParams
            // With the countdown, the top area is widened to 64.5dp to fit the progress view;
            // without it, 52dp.
            if (isShowCountDown) {
                progress!!.visibility = View.VISIBLE
                topIconParams.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                topIconParams.width = AndroidHelper.dip2px(52f)
            }
            image_top_layout.layoutParams = topIconParams

            // The progress starts 1000 ms later, and only if the fragment is still added and its
            // activity is not finishing or destroyed.
            progress!!.postDelayed(
                    {
                        if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                            progress?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
                        }
                    },
                    1000
            )
            // Tapping the top area cancels the progress, ends the splash at once and, when adInfo
            // exists, sends the close tracking events.
            image_top_layout.setOnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.let {
                    AdInfoConvertTools.trackCloseAd(adInfo, MMATracking.getEventTrackMonitorByAdSource(adInfo!!.adSource))
                    AdTracker.trackEventMap("z3-1", null)
                    AdNewTracker.track313(it)
                }
            }
            // The normal exit: the configured duration plus the same 1000 used as the progress
            // start delay. For example, 5000 becomes 6000.
            autoLogin(AdConfigManager.getInstance().spreadContinueSecondData + 1000)

            // The ad hint is shown only when showAdFlag == 1. The source name is shown only when
            // it is non-empty.
            if (adInfo?.extraData != null) {
                val showAdFlag = if (adInfo?.extraData?.showAdFlag == 1) true else false
                val ad_source_name = if ( !TextUtils.isEmpty(adInfo?.extraData?.ad_source_name) ) true else false
                ad_hint.visibility = if (showAdFlag) View.VISIBLE else View.GONE
                ad_master_name.text = adInfo?.extraData?.ad_source_name
                ad_master_name.visibility = if (ad_source_name) View.VISIBLE else View.GONE
            }

            // Loads the main image, with adInfo and the logo view, only when a URL was found.
            if( !url.isNullOrEmpty() ){
                AdvCacheUtils.showImage(adv_image_above_logo, url, adInfo, app_logo)
            }

            // 曝光透传汇报
            if( adInfo!!.delayExposureInterval > 0 ){
                // The interval is in seconds and scaled to milliseconds. For example, 3 posts
                // after 3000 ms and reports costtime "3000". If the app is not in the foreground
                // when it fires, nothing is reported and nothing is retried.
                delayExposureHandler.postDelayed(Runnable {
                    if( YQAdSdk.inForeground ){
                        adInfo!!.trackDelayExposure()
                        val params = HashMap<String, String>()
                        params["ad_source"] = "" + adInfo!!.adSource
                        params["slotId"] = adInfo!!.slotId
                        params["adCategory"] = adInfo!!.category
                        params["location"] = adInfo!!.location
                        params["req_id"] = adInfo!!.localReqId
                        // Falls back to an empty req_uid when adItem is null.
                        params["req_uid"] =if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                        params["costtime"] = "" + adInfo!!.delayExposureInterval * 1000
                        AdTracker.trackEventMap("ad-47", params)
                    }
                }, adInfo!!.delayExposureInterval * 1000L)
            }
            SplashAdButtonAnimManager(lottie_background).playAnim()
        } catch (e: Exception) {
            // Any exception after the guards ends the splash at once, and the partly bound view is
            // returned.
            SplashLog.e(AdType.CSJ, TAG, "onCreateView err:" + e)
            autoLogin(0)
            return view
        }

        return view
    }

    /**
     * Clears the pending delayed exposure first, then stops the progress, then destroys the ad.
     * csjAd itself is not cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
        csjAd?.destroy()
    }

    companion object {

        private val TAG = "CsjFeedsAdFragment"

        /**
         * Only isBackToFore goes into the Bundle. The ad and its info are set directly on fields,
         * and adInfo is also assigned to parentAdInfo.
         */
        @JvmStatic
        fun newInstance(adType: AdType, csjAd: TTFeedAd?, adInfo: AdInfo?, isBackToFore: Boolean): CsjFeedsAdFragment {
            val fragment = CsjFeedsAdFragment()

            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = args
            fragment.csjAd = csjAd
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
