/*
 * Shows one GDT native unified ad as a full-page ad. onCreateView inflates the layout, picks the
 * image or media view slots from the extra-data nonFullScreen mode, binds the ad to them, and
 * wires exposure and click listeners that send tracking events. A countdown progress bar and a
 * tappable top area lead to the exit through the base-class autoLogin. Every setup failure also
 * calls autoLogin with 0. Delayed exposure tracking runs on a main-looper Handler. onDestroyView
 * clears that handler, cancels the progress animation and destroys the ad, and newInstance must be
 * used because the ad and AdInfo are held only in fields.
 */
package com.netease.yq.common.adsdk.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.ad.document.MMATracking
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.feeds.framework.ext.safeText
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
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import kotlin.jvm.JvmStatic

/**
 * 广点通专区流广告
 */
class GdtFeedsAdFragment : BaseSdkDspAdvFragment() {

    companion object {
        private const val TAG = "GdtFeedsAdFragment"
        /**
         * gdtAd and adInfo are set on fields rather than in the Bundle, so only isBackToFore is in
         * the arguments. An instance recreated from its arguments alone reaches onCreateView with
         * null ad data and bails out through autoLogin(0). The same adInfo is also stored as the
         * base-class parentAdInfo.
         */
        @JvmStatic
        fun newInstance(gdtAd: NativeUnifiedADData?, adInfo: AdInfo?, isBackToFore: Boolean): GdtFeedsAdFragment {
            val gdtFeedsAdFragment = GdtFeedsAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            gdtFeedsAdFragment.setArguments(args)
            gdtFeedsAdFragment.gdtAd = gdtAd
            gdtFeedsAdFragment.adInfo = adInfo
            gdtFeedsAdFragment.parentAdInfo = adInfo
            gdtFeedsAdFragment.isBackToFore = isBackToFore
            return gdtFeedsAdFragment
        }
    }

    /**
     * Main-looper handler used only for the delayed exposure report; onDestroyView removes all its
     * callbacks so that report cannot run after the view is gone.
     */
    private val delayExposureHandler: Handler = Handler(Looper.getMainLooper())
    private var adInfo: AdInfo? = null
    var isBackToFore = false
    private var gdtAd: NativeUnifiedADData? = null
    /**
     * Kept as a field so onDestroyView can cancel its animation; it is assigned in onCreateView
     * only after the null checks pass.
     */
    private var progress: AdvVerticalProgressView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.yq_ad_fragment_gdt_feeds_adv, container, false) as ViewGroup
        // Without both the ad data and its AdInfo nothing can be bound, so the bare layout is
        // returned and the page exits at once via autoLogin(0).
        if (adInfo == null || gdtAd == null) {
            autoLogin(0)
            return view
        }
        try {
            // isVideo decides below whether the media view or the upper image view is shown, bound
            // and played.
            val isVideo = AggregationAdUtil.isGdtVideo(gdtAd)
            val width = gdtAd!!.pictureWidth
            val height = gdtAd!!.pictureHeight
            val title = gdtAd!!.title
            val imageUrl = gdtAd!!.imgUrl
            val materialType = gdtAd!!.adPatternType
            progress = view.findViewById<View>(R.id.progress) as AdvVerticalProgressView
            val nativeAdContainer = view.findViewById<View>(R.id.native_ad_container) as NativeAdContainer
            val rlLayout = view.findViewById<View>(R.id.rl_layout) as ViewGroup
            val adBody = view.findViewById<TextView>(R.id.ad_main_title)
            var imageViewAbove = view.findViewById<ImageView?>(R.id.adv_image_above_logo)
            var videoAbove: MediaView? = view.findViewById<MediaView?>(R.id.gdt_media_view_above_logo)
            val imageViewBackground = view.findViewById<ImageView>(R.id.adv_image_background)
            var video = view.findViewById<MediaView>(R.id.gdt_media_view)
            val appLogo = view.findViewById<View>(R.id.app_logo)
            val jumpBtn = view.findViewById<TextView>(R.id.jump_btn)
            val jumpBtnLay = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeLav = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shakeLayout = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shakeNotice = view.findViewById<TextView>(R.id.shake_notice)
            val imageTopLay = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val tvADHint = view.findViewById<TextView>(R.id.ad_hint)
            val tvZYLable = view.findViewById<TextView>(R.id.ad_master_name)
            val lottieBackground = view.findViewById<LottieAnimationView>(R.id.lottie_background)
            //广昌通扩展参数控制
            var isShakeHand = false
            // These defaults apply when AdInfo has no extraData: nonFullScreen 1 selects the
            // non-full-screen layout, and the shake interaction stays off.
            var nonFullScreen = 1
            var bootImgXMode = 0
            var upslideRange = 0
            var shakeTimerInterval = 0
            var shakeSpeedThreshold = 0
            // Any non-null extraData turns the shake interaction on; no separate shake flag is
            // checked.
            if (adInfo?.extraData != null) {
                isShakeHand = true
                nonFullScreen = adInfo!!.extraData.nonFullScreen
                bootImgXMode = adInfo!!.extraData.boot_img_x_mode
                upslideRange = adInfo!!.adItem.extraData.upslide_range
                shakeTimerInterval = adInfo!!.adItem.extraData.shake_timer_interval
                shakeSpeedThreshold = adInfo!!.adItem.extraData.shake_speed_threshold
            }
            // Chooses which views act as the image and video slots. Mode 0 detaches the upper
            // media view and points videoAbove at the full-size one. Mode 1 detaches the full-size
            // one instead. Mode 2 works like mode 0 but hides the app logo and swaps the two
            // references. Any other value nulls both slots, so the checks below bail out.
            when (nonFullScreen) {
                0 -> { //全屏
                    imageViewAbove!!.visibility = View.GONE
                    videoAbove!!.visibility = View.GONE
                    removeGdtMediaView(videoAbove)
                    video!!.visibility = View.VISIBLE
                    appLogo.visibility = View.VISIBLE
                    // From here on videoAbove names the full-size media view, so the visibility
                    // changes and bindMediaView below act on it.
                    videoAbove = video
                }
                1 -> { //非全屏
                    imageViewAbove!!.visibility = View.VISIBLE
                    videoAbove!!.visibility = View.VISIBLE
                    video!!.visibility = View.GONE
                    // Removed from its parent rather than only hidden, so just the upper media
                    // view stays in the layout.
                    removeGdtMediaView(video)
                    appLogo.visibility = View.VISIBLE
                }
                2 -> { //视频在上
                    imageViewAbove!!.visibility = View.GONE
                    videoAbove!!.visibility = View.GONE
                    removeGdtMediaView(videoAbove)
                    video!!.visibility = View.VISIBLE
                    appLogo.visibility = View.GONE
                    var tmp = videoAbove
                    videoAbove = video
                    // video now refers to the detached upper media view, and tmp has no further
                    // use.
                    video = tmp
                    tmp = null
                }
                else -> {
                    imageViewAbove = null
                    videoAbove = null
                }
            }
            // An unknown mode, where both slots were nulled, or a missing view for the ad's format
            // ends setup here.
            if (isVideo && videoAbove == null) {
                autoLogin(0)
                return view
            }
            if (!isVideo && imageViewAbove == null) {
                autoLogin(0)
                return view
            }
            val clickableViews: MutableList<View> = ArrayList()
            val customViews = ArrayList<View>()
            // Only one of the two slots is shown, chosen by format; both are non-null here because
            // the checks above would have returned otherwise.
            if (isVideo) {
                videoAbove!!.visibility = View.VISIBLE
                imageViewAbove!!.visibility = View.GONE
            } else {
                imageViewAbove!!.visibility = View.VISIBLE
                videoAbove!!.visibility = View.GONE
            }
            // A blurred copy of the same image, sized to the screen, fills the background whatever
            // the format.
            AdImageViewUtils.loadBlurAdImage(imageViewBackground, AdType.GDT, imageUrl, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels())
            // Only the upper image view is registered as clickable, and the custom view list is
            // empty.
            clickableViews.add(imageViewAbove)
            gdtAd!!.bindAdToView(activity, nativeAdContainer, null, clickableViews, customViews)
            if (isVideo) {
                // The media listener only logs playback stages; playback itself starts at the end
                // of setup through startVideo.
                gdtAd!!.bindMediaView(videoAbove, GdtAdManager.getDiscoveryVideoOption(), object : NativeADMediaListener {
                    override fun onVideoInit() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoInit")
                    }

                    override fun onVideoLoading() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoLoading")
                    }

                    override fun onVideoReady() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoReady")
                    }

                    override fun onVideoStart() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoStart")
                    }

                    override fun onVideoPause() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoPause")
                    }

                    override fun onVideoResume() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoResume")
                    }

                    override fun onVideoCompleted() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoCompleted")
                    }

                    override fun onVideoClicked() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoClicked")
                    }

                    override fun onVideoError(adError: AdError?) {
                        SplashLog.i(AdType.GDT, TAG, "onVideoError code:" + adError?.errorCode + " msg:" + adError?.errorMsg)
                    }

                    override fun onVideoStop() {
                        SplashLog.i(AdType.GDT, TAG, "onVideoStop")
                    }

                    override fun onVideoLoaded(videoDuration: Int) {
                        SplashLog.i(AdType.GDT, TAG, "onVideoLoaded videoDuration:$videoDuration")
                    }
                })
            }
            gdtAd!!.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADExposed() {
                    SplashLog.i(AdType.GDT, TAG, "曝光 slotId:" + adInfo?.slotId)
                    adInfo?.let {
                        // The bid price goes through gdtYuanToFenUnit and is truncated by toInt()
                        // before being reported to the SDK as the bid eCPM. The show is then
                        // counted and ad-1 is sent with the same keys the click event uses.
                        // req_uid falls back to an empty string when adItem is null.
                        var ecpm = AdInfoConvertTools.gdtYuanToFenUnit(it.bidPrice).toInt()
                        gdtAd?.setBidECPM(ecpm)
                        SplashLog.i(AdType.GDT, TAG, "期望扣费:" + ecpm)
                        it.addShow()
                        val s = HashMap<String, String>()
                        s["ad_source"] = it.adSource.toString()
                        s["slotId"] = it.slotId
                        s["adCategory"] = it.getCategory()
                        s["location"] = it.location
                        s["req_id"] = it.localReqId
                        s["req_uid"] = it.adItem?.reqUid ?: ""
                        s["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore)
                        AdTracker.trackEventMap("ad-1", s)
                        AdNewTracker.track311_312(it)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(it.adModuleType, it.adSubModule, AdEventType.Exposure, it.localReqId, 200, "广告曝光", it.adInfoJsonStr)
                    }
                    // This call sits outside the null guard above, so it is reached on every
                    // exposure callback.
                    SplashAdSpy.markAdExposed(adInfo) //广告曝光
                }

                override fun onADClicked() {
                    // The base-class click mark comes first; the tracking and click process below
                    // run only when adInfo is non-null.
                    markAdClicked()
                    SplashLog.i(AdType.GDT, TAG, "点击 slotId:" + adInfo?.slotId)
                    adInfo?.run {
                        this.onClick(false)
                        val map = hashMapOf<String, String>().apply {
                            put("ad_source", adSource.toString())
                            put("slotId", slotId)
                            put("adCategory", getCategory())
                            put("location", location)
                            put("req_id", localReqId)
                            put("req_uid", reqUid)
                            // Unlike the exposure event, genExtForBoot also receives the AdInfo
                            // here; the qualified name refers to the fragment field, which is the
                            // same object as the run receiver.
                            put("ext", AdTrackerUtil.genExtForBoot(isBackToFore, this@GdtFeedsAdFragment.adInfo))
                        }
                        AdTracker.trackEventMap("ad-2", map)
                        AdNewTracker.track316(this)
                        AdCoreLog.i(adModuleType, adSubModule, AdEventType.Click, localReqId, 200, "广告点击成功", adInfoJsonStr)
                        // The click process needs a Context, so it is skipped when the fragment is
                        // detached and context is null.
                        context?.let { context ->
                            val monitorParam = AdMonitorParam.newClickBuilder().build()
                            // request_id is read from the ad's extraInfo map and passed through
                            // safeText, because the lookup yields null when the map or key is
                            // missing.
                            val maps = mapOf(
                                "adTypeName" to AdType.GDT.toName(),
                                "adInfo" to toJsonObject().toString(),
                                "requestId" to safeText(gdtAd?.extraInfo?.get("request_id")?.toString())

                            )
                            // A new instance is built for each click, and its fixed event code
                            // "ad-2" matches the event tracked just above.
                            GdtFeedsAdClickProcess(context, this@run, monitorParam, AdType.GDT, maps).doSdkAdClick()
                        }

                    }
                    SplashAdSpy.markAdClicked(adInfo) //广告点击
                }

                override fun onADError(adError: AdError?) {
                    // Errors are only logged; the page is not closed here.
                    SplashLog.i(AdType.GDT, TAG, "onADError code:" + adError?.errorCode + " msg:" + adError?.errorMsg)
                }

                override fun onADStatusChanged() {}
            })

            //摇一摇交互
            if (isShakeHand) {
                // The lottie view is hidden while its animation is started below with infinite
                // repeats. The notice text is replaced only by a non-empty subTitle.
                shakeLav.visibility = View.GONE
                shakeLayout.visibility = View.VISIBLE
                adInfo?.run {
                    if (!TextUtils.isEmpty(this.subTitle)) {
                        shakeNotice.text = this.subTitle
                    }
                }
                shakeLav.playAnimation()
                shakeLav.repeatCount = LottieDrawable.INFINITE
            }

            //显示广告标记
            val isShowCountDownWithTest: Boolean
            val splashAdTester = SplashAdCountDownTester()
            // A tester override, when present, wins over remote config, where only showCountdown
            // == 1 enables the countdown.
            isShowCountDownWithTest = if (splashAdTester.hasShowCountDown()) {
                splashAdTester.isShowCountDown()
            } else {
                AdConfigManager.getInstance().showCountdown == 1
            }

            val imageTopParams = imageTopLay.layoutParams
            // The top area widens from 52dp to 64.5dp to make room for the visible progress bar.
            if (isShowCountDownWithTest) {
                progress!!.visibility = View.VISIBLE
                imageTopParams.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                imageTopParams.width = AndroidHelper.dip2px(52f)
            }
            imageTopLay.layoutParams = imageTopParams
            // The progress starts one second later, and only if the fragment is still added and
            // its activity alive, since the page may already be gone by then.
            progress!!.postDelayed({
                val advvp = progress
                if (isAdded && !AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    advvp?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
                }
            }, 1000)
            // Tapping the top area closes the ad at once. The countdown animation stops before
            // autoLogin(0), and then the close is reported to monitoring and to the z3-1 and 313
            // tracking.
            imageTopLay.setOnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.run {
                    //统计
                    AdInfoConvertTools.trackCloseAd(this, MMATracking.getEventTrackMonitorByAdSource(this.adSource))
                    AdTracker.trackEventMap("z3-1", null)
                    AdNewTracker.track313(this)
                }
            }
            // This schedules the normal exit: the countdown setting plus the same 1000 that delays
            // the progress start, so a setting of 3000 passes 4000.
            autoLogin(AdConfigManager.getInstance().spreadContinueSecondData + 1000)

            //显示广告标记text字段
            val extra = if (adInfo != null) {  adInfo!!.extraData } else { null }
            if (extra != null) {
                val isShowFlag = (adInfo!!.extraData.showAdFlag == 1)
                var isShowMasterName = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name) // 能对上source即显示
                tvADHint.visibility = if (isShowFlag) View.VISIBLE else View.GONE
                tvZYLable.text = adInfo!!.extraData.ad_source_name
                tvZYLable.visibility = if (isShowMasterName) View.VISIBLE else View.GONE
            }

            // The image goes into the upper image view even for a video ad, where that view is
            // hidden; appLogo is handed to the cache helper as well.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                AdvCacheUtils.showImage(imageViewAbove, imageUrl, adInfo, appLogo)
            }

            //延迟效果跟踪
            if (adInfo!!.delayExposureInterval > 0) {
                // delayExposureInterval is in seconds: a value of 3 posts the check after 3000 ms
                // and reports costtime "3000". trackDelayExposure and ad-47 run only if the app is
                // in the foreground when the delay ends.
                delayExposureHandler.postDelayed({
                    if (YQAdSdk.inForeground) {
                        val s = HashMap<String, String>()
                        adInfo!!.trackDelayExposure()
                        s["ad_source"] = "" + adInfo!!.adSource
                        s["slotId"] = adInfo!!.slotId
                        s["adCategory"] = adInfo!!.getCategory()
                        s["location"] = adInfo!!.location
                        s["req_id"] = adInfo!!.localReqId
                        s["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                        s["costtime"] = "" + (adInfo!!.delayExposureInterval * 1000)
                        AdTracker.trackEventMap("ad-47", s)
                    }
                }, adInfo!!.delayExposureInterval * 1000L)
            }

            if (isVideo) {
                // Playback starts last, after the media view and both listeners are bound.
                gdtAd!!.startVideo()
            }
            SplashAdButtonAnimManager(lottieBackground).playAnim()
        } catch (e: Exception) {
            // Any failure during setup is logged and the page exits via autoLogin(0), and the
            // partly filled view is still returned.
            SplashLog.e(AdType.GDT, TAG, "onCreateView err:$e")
            autoLogin(0)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending delayed-exposure reports are dropped so they cannot run against a destroyed
        // view. After that the countdown animation is cancelled and destroy() is called on the ad
        // data.
        delayExposureHandler?.removeCallbacksAndMessages(null)
        if (progress != null) {
            progress!!.cancelAnim()
        }
        gdtAd?.apply {
            destroy()
        }
    }

    /**
     * Detaches a media view from its parent, if it has one, so it is no longer part of the layout;
     * a view without a parent is left as is.
     */
    private fun removeGdtMediaView(mediaView: MediaView) {
        val parent = mediaView.parent
        if (parent != null) {
            val root = parent as ViewGroup
            root.removeView(mediaView)
        }
    }
}
