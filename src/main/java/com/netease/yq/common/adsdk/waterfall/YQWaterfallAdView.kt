package com.netease.yq.common.adsdk.waterfall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.meishu.sdk.core.ad.recycler.RecyclerAdData
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.ad.AdInfoConvertTools
import com.netease.yq.common.adsdk.ad.document.AdMonitorParam
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.dsp.gdt.GdtAdManager
import com.netease.yq.common.adsdk.ext.getLocalBroadcast
import com.netease.yq.common.adsdk.feeds.framework.beizi.FeedsBZAd
import com.netease.yq.common.adsdk.feeds.framework.ext.adActionMenuCompat
import com.netease.yq.common.adsdk.feeds.framework.ext.addAdView
import com.netease.yq.common.adsdk.feeds.framework.ext.adSourceNameCompat
import com.netease.yq.common.adsdk.feeds.framework.ext.applyHeightFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.applySizeFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.applyVisibleFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.goneFromSdk
import com.netease.yq.common.adsdk.feeds.framework.ext.loadAdImage
import com.netease.yq.common.adsdk.feeds.framework.ext.loadDspAdImage
import com.netease.yq.common.adsdk.feeds.framework.ext.removeViewFromParent
import com.netease.yq.common.adsdk.feeds.framework.ext.summary
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.feeds.framework.ext.visibleFromSdk
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdSceneType
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.FeedsLog
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.view.video.ThirdAdVideoCallback
import com.netease.yq.common.adsdk.waterfall.coupon.AdFeedsCouponView
import com.netease.yq.common.adsdk.waterfall.dsp.DspAdDownloadListener
import com.netease.yq.common.adsdk.waterfall.dsp.DspAdListener
import com.netease.yq.common.adsdk.waterfall.reward.FeedRewardAdHelper
import com.netease.yq.common.view.YQFrameLayout
import com.netease.yq.common.view.YQImageView
import com.netease.yq.common.view.YQLinearLayout
import com.netease.yq.common.view.YQTextView
import com.elravo.api.NativeAd
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.internal.nativead.NativeAdEventListener
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.WindNativeAdData

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * Open so subclasses can change the layout, heights, extra click targets, reward handling and jump
 * reaction through the open hooks. The ClickableViewAccessibility suppression matches the touch
 * listener that convertDspAd sets on rootContainer, which consumes events without calling
 * performClick.
 */
@SuppressLint("ClickableViewAccessibility")
open class YQWaterfallAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by every instance in the process, so an ad bound again to a recycled view or to
     * another list is still reported only once.
     */
    companion object {

        const val TAG = "YQWaterfallAdView"

        /**
         * bizIds whose first SDK click has already been sent through adInfo.onClick. A
         * CopyOnWriteArrayList allows reads and writes from different threads, but the list keeps
         * growing until clear() is called and contains() checks it item by item.
         */
        private val clickIds = CopyOnWriteArrayList<String>()
        /**
         * bizIds whose exposure has already been counted with addShow (and, for GDT, had its bid
         * ECPM set). DSP ads are never added here.
         */
        private val exposureIds = CopyOnWriteArrayList<String>()

        /**
         * Empties both dedupe lists, so any bizId seen before is counted again on its next
         * exposure or click. Nothing in this class calls it.
         */
        fun clear() {
            clickIds.clear()
            exposureIds.clear()
        }
    }

    //最后点击广告时间
    private var clickAdTime = 0L

    /**
     * When false, setDarkMode only logs an error and leaves isDark and the colours alone. Both the
     * night-mode broadcast and onConfigurationChanged go through setDarkMode, so this switch gates
     * both of them.
     */
    open var enableDarkMode: Boolean = false//开启黑暗模式支持
    /**
     * Both background colours start as 0x00000000, which is fully transparent, until
     * setBackgroundColor provides real values. onDarkModeChanged paints adBackgroundCard with one
     * of the two.
     */
    private var darkBackgroundColor: Int = 0x00000000
    private var normalBackgroundColor: Int = 0x00000000


    /**
     * Set by dispatchTouchEvent whenever any touch reaches this view, and cleared only on detach.
     * trackAdClickEvent writes it as touch 1 or 0 into the ad-301 ext JSON, so the event records
     * whether a touch came before the click.
     */
    private var isTouch = false
    /**
     * Raised by markAdClick on both click paths. onWindowFocusChanged needs it to read the next
     * loss of focus as a jump out of the app.
     */
    private var isClickAd = false

    //是否存在跳转行为
    private var isExistJumpBehavior = false
    /**
     * Pixel width the ad is laid out to, and every height calculation scales against it. init
     * replaces zero or a negative value with half of (screen width minus 8dp). For example, a
     * 1080px screen with 24px for 8dp gives (1080 - 24) / 2 = 528.
     */
    open var itemWidth = 0

    //广告父布局
    private var adContainer: CardView? = null
    //广告内容区域
    private var adLayout: YQFrameLayout? = null


    //图片广告
    private var adImage: YQImageView? = null
    /**
     * MediaView used only for GDT video. resetAdView always hides it, and convertGdtAd shows it
     * when a bound GDT ad is a video.
     */
    private var adLayoutGdt: MediaView? = null

    /**
     * Passed only to the DSP media view in convertDspAd; the other sources never read it.
     */
    open var adVideoCallback: ThirdAdVideoCallback? = null

    /**
     * Root of the inflated layout, created on the first setupAdInfo and reused by later binds.
     * findView searches only inside it, so every lookup returns null until the first bind has
     * inflated it.
     */
    var inflateView: View? = null
    //广告标题
    private var adTitle: TextView? = null
    //广告来源
    private var adSourceText: TextView? = null

    //关闭菜单
    private var adCloseMenu: ImageView? = null
    /**
     * Position of the most recent setupAdInfo call. It appears only in log messages and goes back
     * to -1 on detach.
     */
    private var currentPosition = -1
    private var adFeedbackText: TextView? = null
    private var adButtonText: YQTextView? = null
    private val effectiveInterval = 500L
    /**
     * Receives the forwarded events and also answers findAdPosition for adPositionCompat. It is
     * assigned in init, so before init every forward is skipped and positions fall back to the
     * ones given at bind time.
     */
    private var adListener: WaterfallAdListener? = null
    /**
     * startWatchAd is called on both click paths with the ad and position resolved from the
     * holder.
     */
    val adHelper: FeedRewardAdHelper = FeedRewardAdHelper.get()
    //最小的广告View高度
    open val minAdHeight: Int = AndroidHelper.dip2px(118f)

    /**
     * Passed into every log line and used as the scene field of the b1-46 click event. It stays
     * NONE until init sets it.
     */
    private var sceneType: AdSceneType = AdSceneType.NONE
    /**
     * Card whose background follows the normal or dark colour. It is also a click target for the
     * HC, Sigmob and ZY sources, and visibleAdContent toggles it.
     */
    private var adBackgroundCard: YQLinearLayout? = null
    /**
     * Outer container and a click target for BZ, CSJ and GDT. GDT binding runs only when it is a
     * NativeAdContainer, and DSP ads put their touch listener on it.
     */
    var rootContainer: ViewGroup? = null

    //监听暗黑模式设置
    private var darkModeReceiver: BroadcastReceiver? = null

    //是否暗黑模式
    private var isDark = YQAdSdk.isNightMode()

    //圆角值
    private val defaultRoundCorner = AndroidHelper.dip2px(12f).toFloat()

    //当前圆角值
    private var currentRoundCorner = defaultRoundCorner

    open var dspAdListener: DspAdListener? = null
    //广点通视频广告高度阈值，达到则限制为最大高度
    private val adHeightOffset = 1920

    //广点通视频广告最大高度
    private val gdtVideoMaxHeight = AndroidHelper.dip2px(300f)

    /**
     * Icon URL of the ad bound last, overwritten by updateAppLogo in every convert method. HC and
     * Sigmob use an empty string when the icon is missing; the other sources pass the SDK value as
     * it is.
     */
    open var appLogoUrl: String? = ""

    /**
     * Binds a BZ ad. A video ad has the SDK's video view moved into the response's own container.
     * An image ad has its cover loaded into adImage at 16:9 and wrapped in that container. The
     * container then goes into adLayout, and the click views are registered with the response.
     */
    private fun convertBzAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.BZ
        log(type, "convertBzAd position:$position")
        val feedsBZAd: FeedsBZAd = ad.feedsBZAd ?: return
        val bzAdResponse: NativeUnifiedAdResponse = feedsBZAd.response ?: return
        updateAppLogo(bzAdResponse.iconUrl)
        val isVideo = bzAdResponse.isVideo
        setupAdTitle(bzAdResponse.title, bzAdResponse.description, bzAdResponse.actionText)
        resetAdView(isVideo)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        log("convertBzAd 倍孜广告 isVideo:$isVideo position:$position")
        // Clearing the list first leaves exactly one listener, tied to this holder and position,
        // however many times the same ad is bound. Only click and shown events are forwarded;
        // failure and load are just logged.
        feedsBZAd.loadListeners?.let { loadListeners ->
            loadListeners.clear()
            loadListeners.add(object : NativeUnifiedAdListener {
                override fun onAdClick() {
                    log("convertBzAd 倍孜广告 onAdClick position:" + adPositionCompat(holder, position))
                    onSdkAdClickWrapper(holder, ad, position, activity, AdType.BZ)
                }

                override fun onAdShown() {
                    log("convertBzAd 倍孜广告 onAdShown position:" + adPositionCompat(holder, position))
                    onAdExposureWrapper(holder, ad, position, AdType.BZ)
                }

                override fun onAdFailed(code: Int) {
                    log("convertBzAd 倍孜广告 onAdFailed code:$code position:" + adPositionCompat(holder, position))
                }

                override fun onAdLoaded(response: NativeUnifiedAdResponse?) {
                    log("convertBzAd 倍孜广告 onAdLoaded position:" + adPositionCompat(holder, position) + " response:" + response)
                }
            })
        }
        // Click targets are the title, the button, the root container and any subclass extras. The
        // image branch below adds adImage as well.
        val views = ArrayList<View>()
        adTitle?.let { views.add(it) }
        adButtonText?.let { views.add(it) }
        rootContainer?.let { views.add(it) }
        views.addAll(customClickViews())
        val adView = bzAdResponse.viewContainer
        adLayout.visibleFromSdk()
        if (isVideo) {
            log("倍孜视频广告 " + bzAdResponse.videoView)
            // The detach step comes first because Android's addView throws when the child still
            // has a parent, which happens when a view is bound a second time.
            bzAdResponse.videoView.removeViewFromParent()
            adView.addAdView(bzAdResponse.videoView, false)
            adLayout.addAdView(adView)
        } else {
            log("倍孜图片广告 " + bzAdResponse.imageUrl)
            // Default 16:9 height. For example, itemWidth 528 gives 528 * 9 / 16 = 297, and
            // calculateAdHeight returns it unchanged because adWidth equals itemWidth (ratio 1).
            val calculateAdHeight = calculateAdHeight(ad, position, itemWidth, itemWidth * 9 / 16)
            adContainer.applyHeightFromSdk(calculateAdHeight)
            adImage.visibleFromSdk()
            adImage.loadAdImage(type, bzAdResponse.imageUrl, itemWidth, calculateAdHeight)
            adImage?.let { adView.addAdView(it, false) }
            adLayout.addAdView(adView)
            adImage?.let { views.add(it) }
        }
        // Posted so that registration runs after this bind has returned and the views added above
        // are in the hierarchy.
        adLayout?.post { bzAdResponse.registerViewForInteraction(views) }
    }

    /**
     * Binds a CSJ feed ad. Video uses the SDK's own ad view sized from the SDK's reported
     * dimensions. Images load the first image at a height chosen by the image mode. Either way the
     * SDK gets the root container, the click views and the close menu, and its click and show
     * callbacks go to the wrappers.
     */
    private fun convertCsjAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.CSJ
        log(type, "convertCsjAd position:$position")
        // Uses the regular feed ad and falls back to the draw-feed ad. If neither is present,
        // nothing is bound.
        val csjAd: TTFeedAd = ad.csjAd ?: ad.csjFeedsDrawAd ?: return
        updateAppLogo(csjAd.icon?.imageUrl)
        val isVideo = AggregationAdUtil.isCsjVideo(ad)
        resetAdView(isVideo)
        val imageViews = ArrayList<View>()
        val clickViews = ArrayList<View>()
        val creativeViews = ArrayList<View>()
        rootContainer?.let { clickViews.add(it) }
        clickViews.addAll(customClickViews())
        setupAdTitle(csjAd.title, csjAd.description, csjAd.buttonText)
        val dislikeDialog: TTAdDislike? = csjAd.getDislikeDialog(activity)
        // The close menu is offered only when the server flag canClose is 1 and the SDK supplies a
        // dislike dialog. This value is passed to setupCloseAdMenu and overrides the flag check
        // made there.
        val canClose = adInfo.extraData?.canClose == 1 && dislikeDialog != null
        log(type, "canClose:$canClose isVideo:$isVideo")
        // Picking a reason in the dislike dialog removes the ad through onAdCloseWrapper.
        // Cancelling the dialog or showing it only logs.
        dislikeDialog?.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
            private val log = "不感兴趣弹窗"

            override fun onSelected(positionInDialog: Int, value: String?, enforce: Boolean) {
                this@YQWaterfallAdView.log(
                    AdType.CSJ,
                    "$log onSelected adSource:${adInfo.adSource} positionInDialog:$positionInDialog value:$value enforce:$enforce"
                )
                onAdCloseWrapper(holder, ad, position, AdType.CSJ)
            }

            override fun onCancel() {
                this@YQWaterfallAdView.log(AdType.CSJ, "$log onCancel adSource:${adInfo.adSource}")
            }

            override fun onShow() {
                this@YQWaterfallAdView.log(AdType.CSJ, "$log onShow adSource:${adInfo.adSource}")
            }
        })
        setupCloseAdMenu(holder, ad, adInfo, position, type, canClose)
        findView<AdFeedsCouponView>(R.id.ad_coupon)?.let {
            // The coupon strip height follows the item width at 84:307 using integer division. For
            // example, 528 * 84 / 307 = 144.
            it.defaultHeight = itemWidth * 84 / 307
            it.updateCouponContent(csjAd)
        }
        if (isVideo) {
            // For video, adLayout is passed to the SDK as the image-view group, and the SDK's ad
            // view becomes the creative view.
            adLayout?.let { imageViews.add(it) }
            val adWidth = csjAd.adViewWidth
            val calculateAdHeight = calculateAdHeight(ad, position, adWidth, csjAd.adViewHeight)
            adContainer.applyHeightFromSdk(calculateAdHeight)
            log(type, "视频广告 adWidth:$adWidth adHeight:$calculateAdHeight adView:${csjAd.adView}")
            csjAd.adView?.let { adView ->
                adView.removeViewFromParent()
                adLayout.addAdView(adView)
                creativeViews.add(adView)
            }
        } else {
            adImage?.let { imageViews.add(it) }
            val imageMode = csjAd.imageMode
            val adWidth = itemWidth
            // Height comes from the image mode. Mode 2 uses 388:690 (528 gives 296), mode 3 uses
            // 150:228 (528 gives 347), and mode 16 is taller than wide at 690:388 (528 gives 938).
            // Any other mode gives height 0.
            val adHeight = when (imageMode) {
                2 -> (adWidth * 388.0f / 690).toInt()
                3 -> (adWidth * 150.0f / 228).toInt()
                16 -> (adWidth * 690.0f / 388).toInt()
                else -> 0
            }
            val calculateAdHeight = calculateAdHeight(ad, position, adWidth, adHeight)
            adContainer.applyHeightFromSdk(calculateAdHeight)
            log(type, "图片广告 adWidth:$adWidth adHeight:$calculateAdHeight mode:$imageMode imageList:${csjAd.imageList}")
            // A null list only skips loading the image. An empty list returns before
            // registerViewForInteraction, so that ad gets no click or show callbacks. Only the
            // first image is used, and an invalid one is logged instead of loaded.
            val imageList = csjAd.imageList
            if (imageList != null) {
                if (imageList.isEmpty()) {
                    return
                }
                val image = imageList[0]
                if (image?.isValid == true) {
                    adImage.loadAdImage(type, image.imageUrl, itemWidth, calculateAdHeight)
                } else {
                    errorLog(
                        type,
                        "图片广告-图片无效 adWidth:$adWidth adHeight:$calculateAdHeight mode:$imageMode csjImage:$image"
                    )
                }
            }
        }
        // Both click callbacks go to the same SDK click wrapper, so ordinary clicks and creative
        // clicks are handled alike. onAdShow becomes an exposure.
        csjAd.registerViewForInteraction(
            rootContainer,
            imageViews,
            clickViews,
            creativeViews,
            adCloseMenu,
            object : TTNativeAd.AdInteractionListener {
                override fun onAdClicked(view: View?, ttNativeAd: TTNativeAd?) {
                    onSdkAdClickWrapper(holder, ad, position, activity, AdType.CSJ)
                }

                override fun onAdCreativeClick(view: View?, ttNativeAd: TTNativeAd?) {
                    onSdkAdClickWrapper(holder, ad, position, activity, AdType.CSJ)
                }

                override fun onAdShow(ttNativeAd: TTNativeAd?) {
                    onAdExposureWrapper(holder, ad, position, AdType.CSJ)
                }
            })
        //下载类广告需要绑定Activity
        if (csjAd.interactionType == 4) {
            csjAd.setActivityForDownloadApp(activity)
        }
    }

    /**
     * Renders a DSP ad from the server's own data without a third-party SDK. The cover size sets
     * the height, a prepared media view plays the video, and the title and button come from
     * adInfo. Exposure is reported right away, and a touch listener on the root turns each down-up
     * gesture into a click.
     */
    private fun convertDspAd(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, adInfo: AdInfo, position: Int) {
        val type = AdType.DSP
        log(type, "convertDspAd position:$position")
        val resUrl = adInfo.resUrl
        // An ad without adItem binds nothing. resUrl may be null and goes to loadDspAdImage as it
        // is.
        val adItem = adInfo.adItem ?: return
        updateAppLogo(adInfo.appIcon)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val isVideo = adInfo.videoURL?.isNotEmpty() == true
        resetAdView(isVideo)
        //封面尺寸格式为 宽x高
        val sizeList: List<String> = adItem.coverSize?.split("x") ?: ArrayList()
        val adWidth: Int
        val adHeight: Int
        // A cover size such as "690x388" is parsed to 690 and 388, and either part falls back to
        // itemWidth when it is not a plain integer. Fewer than two parts gives a square, itemWidth
        // by itemWidth. With itemWidth 528, "690x388" gives a ratio of 0.765 and a height of 296.
        if (sizeList.size >= 2) {
            adWidth = sizeList[0].safeConvertInt(itemWidth)
            adHeight = sizeList[1].safeConvertInt(itemWidth)
        } else {
            adWidth = itemWidth
            adHeight = itemWidth
        }
        val calculateAdHeight = calculateAdHeight(ad, position, adWidth, adHeight)
        adContainer.applyHeightFromSdk(calculateAdHeight)
        if (isVideo) {
            // Video plays in the prepared dspMediaView, which is moved into adLayout, given the
            // video callback and path, then autoStart is called. Without a dspMediaView the video
            // area stays empty.
            ad.dspMediaView?.let { dspMediaView ->
                dspMediaView.removeViewFromParent()
                adLayout.addAdView(dspMediaView)
                dspMediaView.thirdAdVideoCallback = adVideoCallback
                dspMediaView.setVideoPath(holder, adInfo.videoURL, adInfo)
                dspMediaView.autoStart()
            }
        } else {
            adImage.loadDspAdImage(resUrl, itemWidth, calculateAdHeight)
        }
        log("DSP 广告标题:" + adInfo.mainTitle + " 按钮菜单:" + adInfo.buttonTitle)
        // Unlike setupAdInfo's sources, the title here is mainTitle alone, not the longer of title
        // and description. It is hidden when mainTitle is empty.
        adTitle?.let {
            it.text = adInfo.mainTitle
            it.applyVisibleFromSdk(adInfo.mainTitle?.isNotEmpty() == true)
        }
        adButtonText?.let {
            it.text = adInfo.buttonTitle.adActionMenuCompat()
            // setupAdInfo cleared this listener and made the button unclickable;
            // setOnClickListener makes it clickable again, so only DSP binds give the button a
            // handler.
            it.setOnClickListener { view -> DspAdDownloadListener(adInfo).onClick(view) }
            it.visibleFromSdk()
        }
        // DSP exposure is reported at bind time, not from a callback. onAdExposureWrapper skips
        // the dedupe and addShow for DSP and only forwards to the listener.
        onAdExposureWrapper(holder, ad, position, type)
        // Returns true for every event so that rootContainer keeps receiving the gesture through
        // ACTION_UP. Any DOWN followed by an UP counts as a click, however far the finger moved,
        // and the size and coordinates are packed into a monitor param.
        rootContainer?.setOnTouchListener(object : View.OnTouchListener {
            var downX = 0
            var downY = 0
            var upX = 0
            var upY = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    downX = event.x.toInt()
                    downY = event.y.toInt()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    upX = event.x.toInt()
                    upY = event.y.toInt()
                    val context = v.context
                    val param = AdMonitorParam.newClickBuilder()
                        .setViewWidth(v.width)
                        .setViewHeight(v.height)
                        .setDownX(downX)
                        .setDownY(downY)
                        .setUpX(upX)
                        .setUpY(upY)
                        .build()
                    object {
                        fun doClick() {
                            DspAdDownloadListener(adInfo).onClick(v)
                        }
                    }.doClick()
                    // Goes through onAdClickWrapper, not the SDK variant, so DSP clicks skip the
                    // clickIds dedupe and adInfo.onClick while still being tracked and forwarded.
                    onAdClickWrapper(holder, ad, position, AdType.DSP)
                }
                return true
            }
        })
    }

    /**
     * Binds a GDT native ad. It does its own container reset, binds the click views to the
     * NativeAdContainer and attaches the event listener. Unless the slot is a reward slot, it then
     * either binds and starts the video with a height cap or scales the image to itemWidth, capped
     * at 16:9.
     */
    private fun convertGdtAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.GDT
        log(type, "convertGdtAd position:$position")
        val gdtAd: NativeUnifiedADData = ad.gdtAd ?: return
        val bizId = ad.bizId
        updateAppLogo(gdtAd.iconUrl)
        val isVideo = AggregationAdUtil.isGdtVideo(gdtAd)
        setupAdTitle(gdtAd.title, gdtAd.desc, gdtAd.buttonText)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val adPatternType = gdtAd.adPatternType
        // Only pattern types 1, 2 and 4 are bound. Any other type gets the title, logo and close
        // menu but no media, click binding or callbacks.
        if (adPatternType == 1 || adPatternType == 2 || adPatternType == 4) {
            // Its own version of resetAdView: video goes into adLayoutGdt, and adLayout is hidden
            // whether the ad is a video or an image.
            adLayout?.removeAllViews()
            adLayoutGdt?.removeAllViews()
            adImage.applyVisibleFromSdk(!isVideo)
            adLayoutGdt.applyVisibleFromSdk(isVideo)
            adLayout.goneFromSdk()
            val clickViews = ArrayList<View>()
            val extraClickViews = ArrayList<View>()
            // Clicks are bound on the card container, the root and the subclass extras. The
            // extra-click list passed to the SDK stays empty.
            adContainer?.let { clickViews.add(it) }
            rootContainer?.let { clickViews.add(it) }
            clickViews.addAll(customClickViews())
            (rootContainer as? NativeAdContainer)?.let { container ->
                gdtAd.bindAdToView(activity, container, null, clickViews, extraClickViews)
            }
            // Negative feedback is only logged; it does not close the ad the way the dislike
            // dialog does for CSJ.
            gdtAd.setNegativeFeedbackListener { log(AdType.GDT, "onNegativeFeedback") }
            // Exposure and click go to the wrappers; errors and status changes are logged with the
            // resolved position and the bizId.
            gdtAd.setNativeAdEventListener(object : NativeADEventListener {
                override fun onADClicked() {
                    onSdkAdClickWrapper(holder, ad, position, activity, AdType.GDT)
                }

                override fun onADError(error: AdError?) {
                    errorLog(
                        AdType.GDT,
                        "onADError $error position:" + adPositionCompat(holder, position) + " bizId:" + bizId
                    )
                }

                override fun onADExposed() {
                    onAdExposureWrapper(holder, ad, position, AdType.GDT)
                }

                override fun onADStatusChanged() {
                    log(AdType.GDT, "onADStatusChanged position:" + adPositionCompat(holder, position) + " bizId:" + bizId)
                }
            })
            // For reward slots, both media binding and sizing are skipped, so the container keeps
            // whatever reset state was applied above.
            if (!isRewardAd(ad, position)) {
                if (isVideo) {
                    // Every media callback is empty; playback is started straight after binding by
                    // startVideo.
                    gdtAd.bindMediaView(adLayoutGdt, GdtAdManager.getDiscoveryVideoOption(), object : NativeADMediaListener {
                        override fun onVideoInit() {}

                        override fun onVideoLoading() {}

                        override fun onVideoReady() {}

                        override fun onVideoLoaded(videoDuration: Int) {}

                        override fun onVideoStart() {}

                        override fun onVideoPause() {}

                        override fun onVideoResume() {}

                        override fun onVideoCompleted() {}

                        override fun onVideoError(error: AdError?) {}

                        override fun onVideoStop() {}

                        override fun onVideoClicked() {}
                    })
                    gdtAd.startVideo()
                    val pictureHeight = gdtAd.pictureHeight
                    // A reported picture height of 1920 or more caps the container at
                    // gdtVideoMaxHeight (300dp), so a 1080x1920 video is capped. Below that,
                    // applySizeFromSdk() with its defaults restores the container's own sizing.
                    if (pictureHeight >= adHeightOffset) {
                        errorLog(
                            type,
                            "convertGdtAd 视频广告 高度异常 position:$position width:${gdtAd.pictureWidth} height:${gdtAd.pictureHeight}"
                        )
                        adContainer.applySizeFromSdk(height = gdtVideoMaxHeight)
                        log("convertGdtAd 视频广告 设置最大高度：$gdtVideoMaxHeight")
                    } else {
                        log(type, "convertGdtAd 视频广告 position:$position width:${gdtAd.pictureWidth} height:$pictureHeight")
                        adContainer.applySizeFromSdk()
                        log("convertGdtAd 视频广告 恢复自适应高度")
                    }
                } else {
                    // The height is scaled from the picture size to itemWidth, or made square when
                    // the size is unknown, then capped at 16:9 portrait. For example, width 528
                    // and a 1000x2000 picture give 1056. Since 1056 * 9 = 9504 > 528 * 16 = 8448,
                    // the height becomes 528 * 16 / 9 = 938.
                    val pictureWidth = gdtAd.pictureWidth
                    val pictureHeight = gdtAd.pictureHeight
                    val adWidth = itemWidth
                    var adHeight = itemWidth
                    if (pictureWidth > 0 && pictureHeight > 0) {
                        adHeight = pictureHeight * adWidth / pictureWidth
                    }
                    //高度最多为宽度的16:9
                    val limitHeight = if (adHeight * 9 > adWidth * 16) adWidth * 16 / 9 else adHeight
                    val calculateAdHeight = calculateAdHeight(ad, position, itemWidth, limitHeight)
                    adContainer.applyHeightFromSdk(calculateAdHeight)
                    adImage.loadAdImage(type, gdtAd.imgUrl, itemWidth, calculateAdHeight)
                    log(type, "convertGdtAd 图片广告 position:$position width:$adWidth height:$calculateAdHeight")
                }
            }
        }
    }

    /**
     * Binds an HC native ad. It is always laid out as video: the SDK MediaView is inflated from
     * its own layout and added to adLayout at 16:9, the cover URL still goes to adImage, and the
     * click views and listener are registered with the SDK.
     */
    private fun convertHCAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.HC
        log(type, "convertHCAd position:$position")
        val hcNativeAd: NativeAd = ad.hcNativeAd ?: return
        AdLog.d(
            TAG,
            " convertHCAd: icon:" + hcNativeAd.adAssets?.icon?.url +
                    "  title=" + hcNativeAd.adAssets?.title +
                    " desc=" + hcNativeAd.adAssets?.description +
                    " cover=" + hcNativeAd.adAssets?.cover?.url
        )
        updateAppLogo(hcNativeAd.adAssets?.icon?.url ?: "")
        // The button label is a fixed string, not text from the SDK.
        setupAdTitle(hcNativeAd.adAssets?.title, hcNativeAd.adAssets?.description, "查看详情")
        resetAdView(true)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val calculateAdHeight = calculateAdHeight(ad, position, itemWidth, itemWidth * 9 / 16)
        adContainer.applyHeightFromSdk(calculateAdHeight)
        adImage.loadAdImage(type, hcNativeAd.adAssets?.cover?.url, itemWidth, calculateAdHeight)
        // Click targets are the image, title, button, background card and subclass extras.
        // adLayout is the interaction target.
        val clickViews = ArrayList<View>()
        adImage?.let { clickViews.add(it) }
        adTitle?.let { clickViews.add(it) }
        adButtonText?.let { clickViews.add(it) }
        adBackgroundCard?.let { clickViews.add(it) }
        clickViews.addAll(customClickViews())
        // Click, close and shown go to the wrappers. Errors, generic events, load and download
        // status only log.
        hcNativeAd.setAdListener(object : NativeAd.AdListener {
            override fun onAdClicked(nativeAd: NativeAd?) {
                AdLog.d(TAG, "汇川信息流 onAdClicked")
                log(AdType.HC, "onAdClicked position:" + adPositionCompat(holder, position))
                onSdkAdClickWrapper(holder, ad, position, activity, AdType.HC)
            }

            override fun onAdClosed(nativeAd: NativeAd?) {
                AdLog.d(TAG, "汇川信息流 onAdClosed")
                log(AdType.HC, "onAdClosed position:" + adPositionCompat(holder, position))
                onAdCloseWrapper(holder, ad, position, AdType.HC)
            }

            override fun onAdShown(nativeAd: NativeAd?) {
                AdLog.d(TAG, "汇川信息流 onAdShown")
                log(AdType.HC, "onAdShown position:" + adPositionCompat(holder, position))
                onAdExposureWrapper(holder, ad, position, AdType.HC)
            }

            override fun onAdError(error: com.elravo.api.AdError?) {
                AdLog.d(TAG, "汇川信息流 onAdError " + error?.errorCode + ", " + error?.errorMessage)
            }

            override fun onAdEvent(nativeAd: NativeAd?, event: Int, data: Any?) {
                AdLog.d(TAG, "汇川信息流 onAdEvent $event,$data")
            }

            override fun onAdLoaded(ads: List<NativeAd>?) {
                AdLog.d(TAG, "汇川信息流 onAdLoaded")
            }

            override fun onDownloadStatusChanged(nativeAd: NativeAd?, status: Int) {
                AdLog.d(TAG, "汇川信息流 onDownloadStatusChanged $status")
            }
        })
        adLayout?.visibleFromSdk()
        // Inflated with no parent, bound to this ad through setNativeAd, then appended to
        // adLayout, which resetAdView emptied earlier in this bind.
        val view = LayoutInflater.from(context).inflate(R.layout.yq_ad_reward_signin_feeds_hc_ad, null)
        view.findViewById<com.elravo.api.MediaView>(R.id.ad_native_ad_media_view).setNativeAd(hcNativeAd)
        adLayout?.addView(view)
        hcNativeAd.registerTargetForInteraction(adLayout, clickViews, null, null)
    }

    /**
     * Binds an MS ad as an image: the first image is loaded at the SDK's aspect ratio, or 16:9,
     * and the SDK binds the card container with click, close and exposure callbacks routed to the
     * wrappers.
     */
    private fun convertMsAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.MS
        log(type, "convertMsAd position:$position")
        val msAd: RecyclerAdData = ad.msAd ?: return
        updateAppLogo(msAd.iconUrl)
        // interactionType 1 selects the download label; any other value selects the details label.
        val buttonText = if (msAd.interactionType == 1) "立即下载" else "查看详情"
        setupAdTitle(msAd.title, msAd.desc, buttonText)
        resetAdView(false)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val imgUrls = msAd.imgUrls
        // Takes the first image URL, or an empty string when the list is null or empty.
        val imageUrl: String = if (!imgUrls.isNullOrEmpty()) msAd.imgUrls[0] else ""
        val width = msAd.width
        val height = msAd.height
        // Height comes from the SDK's size. For example, 1280x720 at itemWidth 528 gives 528 * 720
        // / 1280 = 297. An unknown size falls back to 16:9, which is also 297 here.
        val calculateAdHeight = calculateAdHeight(
            ad,
            position,
            itemWidth,
            if (width > 0 && height > 0) itemWidth * height / width else itemWidth * 9 / 16
        )
        adContainer.applyHeightFromSdk(calculateAdHeight)
        adImage.loadAdImage(type, imageUrl, itemWidth, calculateAdHeight)
        val clickViews = ArrayList<View>()
        adImage?.let { clickViews.add(it) }
        adTitle?.let { clickViews.add(it) }
        adButtonText?.let { clickViews.add(it) }
        clickViews.addAll(customClickViews())
        msAd.bindAdToView(activity, adContainer, clickViews, object : RecylcerAdInteractionListener {
            override fun onAdClicked() {
                log(AdType.MS, "onAdClicked position:" + adPositionCompat(holder, position))
                onSdkAdClickWrapper(holder, ad, position, activity, AdType.MS)
            }

            override fun onAdClosed() {
                log(AdType.MS, "onAdClosed position:" + adPositionCompat(holder, position))
                onAdCloseWrapper(holder, ad, position, AdType.MS)
            }

            override fun onAdExposure() {
                log(AdType.MS, "onAdExposure position:" + adPositionCompat(holder, position))
                onAdExposureWrapper(holder, ad, position, AdType.MS)
            }

            // A render failure is only logged; the view stays as bound.
            override fun onAdRenderFailed() {
                errorLog(
                    AdType.MS,
                    "onAdRenderFailed position:" + adPositionCompat(holder, position) + " bizId:" + ad.bizId
                )
            }
        })
    }

    /**
     * Binds a Sigmob ad at 16:9. Pattern type 1 is treated as muted video bound into adLayout, and
     * types 2 and 3 have the SDK load images into adImage. The same click list serves as both
     * click and creative views.
     */
    private fun convertSigmobAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.SIGMOB
        log(type, "convertSigmobAd position:$position")
        val windNativeAdData: WindNativeAdData = ad.windNativeAdData ?: return
        AdLog.d(TAG, "convertSigmobAd: icon:" + windNativeAdData.iconUrl + "  title=" + windNativeAdData.title)
        updateAppLogo(windNativeAdData.iconUrl ?: "")
        setupAdTitle(windNativeAdData.title, windNativeAdData.desc, "查看详情")
        resetAdView(windNativeAdData.adPatternType == 1)
        // adLayout is forced visible for every pattern type, after resetAdView hid it for
        // non-video ads.
        adLayout?.applyVisibleFromSdk(true)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val calculateAdHeight = calculateAdHeight(ad, position, itemWidth, itemWidth * 9 / 16)
        adContainer.applyHeightFromSdk(calculateAdHeight)
        val clickViews = ArrayList<View>()
        adImage?.let { clickViews.add(it) }
        adTitle?.let { clickViews.add(it) }
        adButtonText?.let { clickViews.add(it) }
        adBackgroundCard?.let { clickViews.add(it) }
        clickViews.addAll(customClickViews())
        // onAdDetailDismiss is routed to onAdCloseWrapper. Detail-show and errors only log.
        windNativeAdData.bindViewForInteraction(
            adLayout,
            clickViews,
            clickViews,
            null,
            object : com.sigmob.windad.natives.NativeADEventListener {
                override fun onAdClicked() {
                    AdLog.d("【广告视图】sigmob 信息流广告onAdClicked")
                    log(AdType.SIGMOB, "onAdClicked position:" + adPositionCompat(holder, position))
                    onSdkAdClickWrapper(holder, ad, position, activity, AdType.SIGMOB)
                }

                override fun onAdDetailDismiss() {
                    AdLog.d("【广告视图】sigmob 信息流广告onAdDetailDismiss")
                    log(AdType.SIGMOB, "onAdClosed position:" + adPositionCompat(holder, position))
                    onAdCloseWrapper(holder, ad, position, AdType.SIGMOB)
                }

                override fun onAdExposed() {
                    AdLog.d("【广告视图】sigmob 信息流广告onAdExposed")
                    log(AdType.SIGMOB, "onAdShown position:" + adPositionCompat(holder, position))
                    onAdExposureWrapper(holder, ad, position, AdType.SIGMOB)
                }

                override fun onAdDetailShow() {
                    AdLog.d("【广告视图】sigmob 信息流广告onAdDetailShow")
                }

                override fun onAdError(error: WindAdError) {
                    AdLog.d("【广告视图】sigmob信息流广告  onAdError：" + error.errorCode + " " + error.message)
                }
            })
        // Pattern types other than 1, 2 and 3 get neither media nor images from the SDK.
        if (windNativeAdData.adPatternType == 1) {
            windNativeAdData.setVideoMute(true)
            windNativeAdData.bindMediaView(adLayout, object : WindNativeAdData.NativeADMediaListener {
                override fun onVideoLoad() {}

                override fun onVideoError(error: WindAdError?) {}

                override fun onVideoStart() {}

                override fun onVideoPause() {}

                override fun onVideoResume() {}

                override fun onVideoCompleted() {}
            })
        } else if (windNativeAdData.adPatternType == 2 || windNativeAdData.adPatternType == 3) {
            val imageViews = ArrayList<ImageView>()
            adImage?.let { imageViews.add(it) }
            windNativeAdData.bindImageViews(imageViews, 0)
        }
        adLayout?.visibleFromSdk()
    }

    /**
     * Binds a ZY ad as an image scaled from the SDK picture size, or 16:9 when that is unknown.
     * The holder's whole item view is bound for exposure, click and close callbacks.
     */
    private fun convertZyAd(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int
    ) {
        val type = AdType.ZY
        log(type, "convertZyAd position:$position")
        val zyAd: NativeAdResponse = ad.zyAd ?: return
        updateAppLogo(zyAd.iconUrl)
        setupAdTitle(zyAd.title, zyAd.description, zyAd.buttonText)
        resetAdView(false)
        setupCloseAdMenu(holder, ad, adInfo, position, type)
        val pictureWidth = zyAd.pictureWidth
        val pictureHeight = zyAd.pictureHeight
        val calculateAdHeight = calculateAdHeight(
            ad,
            position,
            itemWidth,
            if (pictureWidth > 0 && pictureHeight > 0) itemWidth * pictureHeight / pictureWidth else itemWidth * 9 / 16
        )
        adContainer.applyHeightFromSdk(calculateAdHeight)
        adImage.loadAdImage(type, zyAd.imageUrl, itemWidth, calculateAdHeight)
        val clickViews = ArrayList<View>()
        adImage?.let { clickViews.add(it) }
        adTitle?.let { clickViews.add(it) }
        adButtonText?.let { clickViews.add(it) }
        adBackgroundCard?.let { clickViews.add(it) }
        clickViews.addAll(customClickViews())
        // The cast needs the item view to be a ViewGroup. If it is not, the ClassCastException is
        // caught and logged by setupAdInfo, and no callbacks are registered.
        zyAd.bindUnifiedView(holder.itemView as ViewGroup, clickViews, object : NativeAdEventListener {
            override fun onADExposed() {
                log(AdType.ZY, "onADExposed position:" + adPositionCompat(holder, position))
                onAdExposureWrapper(holder, ad, position, AdType.ZY)
            }

            override fun onAdClick() {
                log(AdType.ZY, "onAdClick position:" + adPositionCompat(holder, position))
                onSdkAdClickWrapper(holder, ad, position, activity, AdType.ZY)
            }

            override fun onAdClose() {
                log(AdType.ZY, "onAdClose position:" + adPositionCompat(holder, position))
                onAdCloseWrapper(holder, ad, position, AdType.ZY)
            }

            override fun onAdRenderFailed(code: Int) {
                errorLog(
                    AdType.ZY,
                    "onAdRenderFailed code:$code position:" + adPositionCompat(holder, position) + " bizId:" + ad.bizId
                )
            }
        })
    }

    /**
     * Starts the click-jump-return sequence that onWindowFocusChanged completes. It is called from
     * both click wrappers.
     */
    private fun markAdClick() {
        log("markAdClick 标记广告点击")
        isClickAd = true
        clickAdTime = System.currentTimeMillis()
    }

    /**
     * Ends a click-jump-return sequence, so the next focus loss without a new click is not read as
     * another jump.
     */
    private fun resetAdStatus() {
        log("resetAdStatus 重置广告状态")
        isClickAd = false
        isExistJumpBehavior = false
        clickAdTime = 0L
    }

    /**
     * Shared starting state for a bind: both media containers are emptied, adImage is shown for
     * image ads and adLayout for video, and the GDT MediaView is hidden. convertGdtAd uses its own
     * reset instead.
     */
    private fun resetAdView(isVideo: Boolean) {
        adLayout?.removeAllViews()
        adLayoutGdt?.removeAllViews()
        adImage.applyVisibleFromSdk(!isVideo)
        adLayout.applyVisibleFromSdk(isVideo)
        adLayoutGdt.goneFromSdk()
    }

    private fun setupAdTitle(title: String?, description: String?, buttonText: String?) {
        log("广告标题:$title 广告描述:$description 按钮菜单:$buttonText")
        adTitle?.let {
            //标题和描述取较长者展示
            val text = (if ((title?.length ?: 0) < (description?.length ?: 0)) description else title) ?: ""
            it.text = text
            it.applyVisibleFromSdk(text.isNotEmpty())
        }
        adButtonText?.let {
            // The button label goes through adActionMenuCompat and the button is always shown,
            // even when buttonText is null.
            it.text = buttonText.adActionMenuCompat()
            it.visibleFromSdk()
        }
    }

    /**
     * A customCloseSwitch, when given, replaces the server's canClose flag. The flag controls only
     * the menu's visibility; its click listener is set either way. The feedback text always closes
     * with isFromFeedbackBtn set to true.
     */
    private fun setupCloseAdMenu(
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        adInfo: AdInfo,
        position: Int,
        adType: AdType,
        customCloseSwitch: Boolean? = null
    ) {
        val canClose = customCloseSwitch ?: (adInfo.extraData?.canClose == 1)
        log(null, "ad canClose:$canClose")
        adCloseMenu?.let {
            it.applyVisibleFromSdk(canClose)
            it.setOnClickListener {
                log(null, "setupCloseAdMenu onClick position:$position")
                onAdCloseWrapper(holder, ad, position, adType)
            }
        }
        adFeedbackText?.setOnClickListener {
            log(null, "adFeedbackText onClick position:$position")
            onAdCloseWrapper(holder, ad, position, adType, true)
        }
    }

    /**
     * Sends two events for each click. The first is b1-46, with empty strings for missing item id
     * or ext. If adInfo is present, the second is ad-301 with the source, slot and request fields
     * plus the touch flag, followed by track316. A null ad sends nothing.
     */
    private fun trackAdClickEvent(ad: FeedsAdInfo?, position: Int) {
        if (ad == null) {
            return
        }
        val params = HashMap<String, String>()
        params["itemId"] = ad.adInfo?.reqUid ?: ""
        params["itemType"] = "ADV"
        params["scene"] = sceneType.toName()
        params["pos"] = position.toString()
        params["ext"] = AdTrackerUtil.genExtForFeedExposureMaterial(ad) ?: ""
        AdTracker.trackEventMap("b1-46", params)
        ad.adInfo?.let {
            val map = HashMap<String, String>()
            map["ad_source"] = it.adSource.toString()
            map["slotId"] = it.slotId
            map["req_uid"] = it.reqUid
            map["adCategory"] = it.category
            map["location"] = it.location
            map["req_id"] = it.localReqId
            map["ext"] = JSONObject().apply {
                put("touch", if (isTouch) 1 else 0)
            }.toString()
            AdTracker.trackEventMap("ad-301", map)
            AdNewTracker.track316(it)
        }
    }

    /**
     * titleColor, menuColor and menuBorderColor are colour resource ids resolved through
     * colorCompat, while backgroundColor is already a colour value.
     */
    private fun updateAdStyle(
        backgroundColor: Int,
        titleColor: Int,
        menuColor: Int,
        menuBorderColor: Int,
        closeMenuResId: Int
    ) {
        adBackgroundCard?.setBackgroundColor(backgroundColor)
        adTitle?.setTextColor(colorCompat(titleColor))
        adButtonText?.setTextColor(colorCompat(menuColor))
        adButtonText?.helper?.setBorderColorNormal(colorCompat(menuBorderColor))
        adCloseMenu?.setImageResource(closeMenuResId)
    }

    private fun updateAppLogo(url: String?) {
        log("更新广告logo：$url")
        // Only stores the URL in appLogoUrl for readers of that property; nothing is displayed
        // here.
        appLogoUrl = url
    }

    /**
     * Scales adHeight by itemWidth / adWidth, so the ad fills itemWidth at its own aspect ratio.
     * For example, itemWidth 528 and a 1080x1920 ad give a ratio of 0.489 and a height of 938.
     * When adWidth already equals itemWidth, adHeight comes back unchanged. The ad and position
     * are passed only so that subclasses can use them.
     */
    open fun calculateAdHeight(ad: FeedsAdInfo, position: Int, adWidth: Int, adHeight: Int): Int {
        val ratio = itemWidth.toFloat() / adWidth
        val height = (adHeight * ratio).toInt()
        log(null, "itemWidth:$itemWidth adWidth:$adWidth adHeight:$adHeight ratio:$ratio 广告等比例高度：$height")
        return height
    }

    /**
     * Records that a touch reached this view before the event goes to the children. A single click
     * never resets it; only detach does.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        isTouch = true
        return super.dispatchTouchEvent(ev)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes viewId: Int): T? {
        return try {
            inflateView?.findViewById<View>(viewId) as? T
        } catch (e: Throwable) {
            AdLog.e("TryCatchExtension", e.toString())
            null
        }
    }

    /**
     * Must run before setupAdInfo, because the convert methods size everything from itemWidth and
     * the wrappers forward to the listener.
     */
    fun init(sceneType: AdSceneType, itemWidth: Int, listener: WaterfallAdListener) {
        this.sceneType = sceneType
        this.itemWidth = itemWidth
        adListener = listener
        if (itemWidth <= 0) {
            this.itemWidth = (AndroidHelper.getScreenWidthPixels() - AndroidHelper.dip2px(8f)) / 2
        }
    }

    /**
     * Called again on every setupAdInfo, so the fields always point into the current inflateView.
     * Any id that is missing or of another type leaves its field null.
     */
    open fun initAdView() {
        rootContainer = findView(R.id.ad_root_container)
        adBackgroundCard = findView(R.id.ad_background_card)
        adContainer = findView(R.id.ad_container)
        adCloseMenu = findView(R.id.ad_close_menu)
        adButtonText = findView(R.id.ad_button_text)
        adSourceText = findView(R.id.ad_source_text)
        adFeedbackText = findView(R.id.ad_feedback_text)
        adTitle = findView(R.id.ad_title)
        adImage = findView(R.id.ad_image)
        adLayout = findView(R.id.ad_layout)
        adLayoutGdt = findView(R.id.ad_layout_gdt)
    }

    /**
     * Info log tagged with the scene and, when given, the ad type.
     */
    fun log(adType: AdType?, msg: String) {
        FeedsLog.i(sceneType, adType, TAG, msg)
    }

    fun log(msg: String) {
        FeedsLog.i(sceneType, null, TAG, msg)
    }

    /**
     * Click path for views this class handles itself, used by DSP. Unlike onSdkAdClickWrapper it
     * does no clickIds dedupe and makes no adInfo.onClick call. It marks the click, tracks it,
     * starts the reward watch and forwards.
     */
    open fun onAdClickWrapper(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int, adType: AdType) {
        val info = adInfoCompat(holder, ad)
        val adPosition = adPositionCompat(holder, position)
        log(
            null,
            "onAdClickWrapper ${adType.toName()} 点击事件 position:$position => $adPosition bizId:${ad.bizId} => ${info.bizId}"
        )
        markAdClick()
        trackAdClickEvent(info, adPosition)
        adHelper.startWatchAd(info, adPosition)
        adListener?.onAdClick(holder, info, adPosition, adType)
    }

    open fun onAdCloseWrapper(
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        position: Int,
        adType: AdType,
        isFromFeedbackBtn: Boolean = false
    ) {
        val info = adInfoCompat(holder, ad)
        val adPosition = adPositionCompat(holder, position)
        log(
            null,
            "onAdCloseWrapper ${adType.toName()} 关闭事件 position:$position => $adPosition bizId:${ad.bizId} => ${info.bizId}"
        )
        // Close is only forwarded; removing the item is left to the listener.
        adListener?.onAdClose(holder, info, adPosition, adType, isFromFeedbackBtn)
    }

    /**
     * Looks up the current ad and position, and returns without forwarding when that ad has no
     * adInfo. On the first non-DSP exposure of a bizId, a GDT ad gets its bid price converted by
     * gdtYuanToFenUnit and set as ECPM, then addShow is called and the bizId recorded. Later
     * exposures are only forwarded.
     */
    open fun onAdExposureWrapper(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int, adType: AdType) {
        val info = adInfoCompat(holder, ad)
        val adPosition = adPositionCompat(holder, position)
        log(
            adType,
            "onAdExposureWrapper ${adType.toName()} 曝光事件 position:$position => $adPosition bizId:${ad.bizId} => ${info.bizId}"
        )
        val adInfo = info.adInfo ?: return
        val bizId = info.bizId
        //同一广告只上报一次曝光
        if (AdType.DSP != adType && !exposureIds.contains(bizId)) {
            if (AdType.GDT == adType) {
                val price: Int = AdInfoConvertTools.gdtYuanToFenUnit(adInfo.bidPrice).toInt()
                info.gdtAd?.setBidECPM(price)
            }
            adInfo.addShow()
            exposureIds.add(bizId)
        }
        adListener?.onAdExposure(holder, info, adPosition, adType)
    }

    /**
     * Reached from onWindowFocusChanged when focus comes back after a jump.
     */
    open fun onAdWatchEndWrapper() {
        log("onAdWatchEndWrapper 广告观看结束")
        adListener?.onAdWatchEnd()
    }

    /**
     * Registers a new local receiver on every attach, and detach unregisters it. The receiver
     * reads the new state from YQAdSdk.isNightMode, not from the intent, and passes it to
     * setDarkMode.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        log("onAttachedToWindow position:$currentPosition")
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                log("接收到主题模式改变事件：" + intent?.action)
                if ("com.netease.yq.common.adsdk.action.NIGHT_MODE_CHANGED" == intent?.action) {
                    setDarkMode(YQAdSdk.isNightMode())
                }
            }
        }
        darkModeReceiver = receiver
        context.getLocalBroadcast()
            .registerReceiver(receiver, IntentFilter("com.netease.yq.common.adsdk.action.NIGHT_MODE_CHANGED"))
    }

    /**
     * Compares the system night bit with isDark and calls setDarkMode only when they differ.
     * setDarkMode still ignores the change unless enableDarkMode is on.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val uiMode = uiMode(context)
        log("onConfigurationChanged 系统配置改变事件 是否支持深色模式:$enableDarkMode 当前深色模式:$isDark 目标深色模式:$uiMode $newConfig")
        if (uiMode != isDark) {
            setDarkMode(uiMode)
        }
    }

    /**
     * Uses the stored background colours plus fixed text, border and close-icon resources for each
     * mode. setupAdInfo calls it on every bind so recycled views match the current mode.
     */
    open fun onDarkModeChanged(isDark: Boolean) {
        if (isDark) {
            updateAdStyle(
                darkBackgroundColor,
                R.color.yq_ad_text_primary_dark,
                R.color.yq_ad_text_primary_dark,
                R.color.yq_ad_text_tertiary_dark,
                R.drawable.yq_ad_waterfall_close_menu_dark
            )
        } else {
            updateAdStyle(
                normalBackgroundColor,
                R.color.yq_ad_text_primary,
                R.color.yq_ad_text_primary,
                R.color.yq_ad_text_tertiary,
                R.drawable.yq_ad_waterfall_close_menu
            )
        }
    }

    /**
     * Removes the night-mode receiver and clears the position and touch flag. Click and jump state
     * is left as it is.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        log("onDetachedFromWindow position:$currentPosition")
        darkModeReceiver?.let {
            context.getLocalBroadcast().unregisterReceiver(it)
            darkModeReceiver = null
        }
        currentPosition = -1
        isTouch = false
    }

    /**
     * SDK click path. It marks the click, then returns early when the resolved ad has no adInfo,
     * in which case nothing is tracked or forwarded. The first click for each bizId calls
     * adInfo.onClick(false). Every click is tracked, logged with a monitor param and extra map,
     * starts the reward watch and is forwarded.
     */
    open fun onSdkAdClickWrapper(
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        position: Int,
        context: Context,
        adType: AdType
    ) {
        val info = adInfoCompat(holder, ad)
        val adPosition = adPositionCompat(holder, position)
        log(
            adType,
            "onSdkAdClickWrapper ${adType.toName()} 点击事件 position:$position => $adPosition bizId:${ad.bizId} => ${info.bizId}"
        )
        markAdClick()
        val adInfo = info.adInfo ?: return
        val bizId = info.bizId
        //同一广告只上报一次点击
        if (!clickIds.contains(bizId)) {
            adInfo.onClick(false)
            clickIds.add(bizId)
        }
        trackAdClickEvent(info, adPosition)
        val param = AdMonitorParam.newClickBuilder().build()
        val extra = mapOf(
            "position" to adPosition.toString(),
            "adTypeName" to adType.toName(),
            "adInfo" to adInfo.toJsonObject().toString()
        )
        object {
            fun doSdkAdClick() {
                AdLog.d(TAG, "doSdkAdClick ${adType.toName()} position:${extra["position"]} param:$param context:$context")
            }
        }.doSdkAdClick()
        adHelper.startWatchAd(info, adPosition)
        adListener?.onAdClick(holder, info, adPosition, adType)
    }

    /**
     * The two checks can't both fire in one call because they need opposite focus values. A focus
     * change with no prior click does nothing.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        log("onWindowFocusChanged 是否获得焦点:$hasWindowFocus position:$currentPosition isClickAd:$isClickAd ")
        //点击广告后失去焦点视为发生跳转
        if (isClickAd && !hasWindowFocus) {
            log("onWindowFocusChanged 检测到广告：点击跳转事件 position:$currentPosition")
            isExistJumpBehavior = true
            onAdClickJumpBehavior()
        }
        //跳转后重新获得焦点视为观看结束
        if (isExistJumpBehavior && hasWindowFocus) {
            log("onWindowFocusChanged 检测到广告：观看结束事件 position:$currentPosition")
            onAdWatchEndWrapper()
            resetAdStatus()
        }
    }

    /**
     * "388" gives 388. Null or "" gives the default, as do "38.8" and " 388", because toInt
     * rejects them.
     */
    open fun String?.safeConvertInt(defaultValue: Int = 0): Int {
        if (this.isNullOrEmpty()) {
            return defaultValue
        }
        return try {
            this.toInt()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Stores both colours for later mode switches and applies the one that matches the current
     * mode straight away.
     */
    open fun setBackgroundColor(normalBackgroundColor: Int, darkColor: Int) {
        this.normalBackgroundColor = normalBackgroundColor
        darkBackgroundColor = darkColor
        adBackgroundCard?.setBackgroundColor(if (isDark) darkColor else normalBackgroundColor)
    }

    /**
     * Stores the radius so that setupAdInfo can apply it again after looking up the views anew.
     * Binds call this only when the radius differs from the 12dp default.
     */
    open fun setCornerRadius(radius: Float) {
        log("设置广告圆角 当前圆角:$currentRoundCorner 目标圆角:$radius")
        currentRoundCorner = radius
        adContainer?.radius = radius
        adImage?.setCorner(radius)
        adLayout?.helper?.setCornerRadius(radius)
        adBackgroundCard?.helper?.setCornerRadius(radius)
    }

    /**
     * When dark mode is enabled, it updates isDark and restyles the view; otherwise the value is
     * dropped.
     */
    open fun setDarkMode(value: Boolean) {
        log("setDarkMode 设置深色模式:$value")
        if (enableDarkMode) {
            isDark = value
            onDarkModeChanged(value)
        } else {
            errorLog(null, "当前不支持深色模式")
        }
    }

    /**
     * Entry point for each bind, after init. Any Throwable thrown while binding is caught and
     * logged, so a failing source leaves the view partly bound instead of crashing the list.
     */
    open fun setupAdInfo(
        activity: Activity,
        holder: RecyclerView.ViewHolder,
        ad: FeedsAdInfo,
        position: Int,
        isDspAd: Boolean
    ) {
        // Set before the try, so even an ad without adInfo updates the position that the logs
        // show.
        currentPosition = position
        try {
            log(null, "setupAdInfo position:$position isDspAd:$isDspAd ${ad.summary()} inflateView:$inflateView")
            // An ad without adInfo binds nothing, not even the item-view tag.
            val adInfo = ad.adInfo ?: return
            // Inflated only on the first bind; recycled views keep the layout and only look up
            // their children again.
            if (inflateView == null) {
                removeAllViews()
                val view = View.inflate(context, layoutResId(), null)
                addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                inflateView = view
            }
            // The tag lets the wrappers prefer the ad that is on the item view now over the one
            // captured in an SDK callback's closure from an earlier bind.
            holder.itemView.setTag(R.id.yq_ad_tag_ad_info, ad)
            initAdView()
            // Clears the handlers that only convertDspAd sets, so a non-DSP ad bound into a
            // recycled view doesn't keep DSP touch or button behaviour.
            rootContainer?.setOnTouchListener(null)
            adButtonText?.setOnClickListener(null)
            adButtonText?.isClickable = false
            onDarkModeChanged(isDark)
            if (defaultRoundCorner != currentRoundCorner) {
                setCornerRadius(currentRoundCorner)
            }
            adSourceText?.text = adInfo.adSourceNameCompat()
            // The source label is shown only when the server's showAdFlag is 1.
            adSourceText.applyVisibleFromSdk(adInfo.adItem?.extraData?.showAdFlag == 1)
            if (isDspAd) {
                convertDspAd(holder, ad, adInfo, position)
            } else {
                // The first matching check wins, and a source that matches none of them falls back
                // to the DSP renderer.
                when {
                    AggregationAdUtil.isCsjAdCompat(adInfo) -> convertCsjAd(activity, holder, ad, adInfo, position)
                    AggregationAdUtil.isGdtAd(adInfo) -> convertGdtAd(activity, holder, ad, adInfo, position)
                    adInfo.adSource == AdInfo.AD_SOURCE_BEIZI_CLIENT_BIDDING -> convertBzAd(activity, holder, ad, adInfo, position)
                    AggregationAdUtil.isMSAd(adInfo) -> convertMsAd(activity, holder, ad, adInfo, position)
                    AggregationAdUtil.isZYAd(adInfo) -> convertZyAd(activity, holder, ad, adInfo, position)
                    AggregationAdUtil.isHCFeedsAd(adInfo) -> convertHCAd(activity, holder, ad, adInfo, position)
                    AggregationAdUtil.isSigmobFeedAd(adInfo) -> convertSigmobAd(activity, holder, ad, adInfo, position)
                    else -> convertDspAd(holder, ad, adInfo, position)
                }
            }
        } catch (e: Throwable) {
            AdLog.e("TryCatchExtension", e.toString())
        }
    }

    //优先使用 itemView 上绑定的广告信息
    private fun adInfoCompat(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo): FeedsAdInfo {
        return holder.itemView.getTag(R.id.yq_ad_tag_ad_info) as? FeedsAdInfo ?: ad
    }

    /**
     * Asks the listener for the holder's current position, falling back to the bind-time position
     * when it returns -1 or there is no listener. For example, an ad bound at 5 with two items
     * inserted above it reports 7 if the listener returns 7.
     */
    private fun adPositionCompat(holder: RecyclerView.ViewHolder, originPosition: Int): Int {
        val findAdPosition = adListener?.findAdPosition(holder) ?: -1
        return if (findAdPosition != -1) findAdPosition else originPosition
    }

    private fun uiMode(context: Context): Boolean {
        // True only when the night bits of the current uiMode equal UI_MODE_NIGHT_YES.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun colorCompat(colorResId: Int): Int {
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Subclass hook for extra click targets, which every SDK source except Sigmob's media binding
     * adds to its click list; the default adds none.
     */
    open fun customClickViews(): List<View> {
        return ArrayList()
    }

    fun errorLog(adType: AdType?, msg: String, error: Exception? = null) {
        // The error is appended after a space, so a call without one ends in "null".
        FeedsLog.e(sceneType, adType, TAG, "$msg $error")
    }

    open fun getCornerRadius(): Float {
        return currentRoundCorner
    }

    open fun isDarkMode(): Boolean {
        return isDark
    }

    open fun isNeedMinAdHeight(ad: FeedsAdInfo): Boolean {
        return false
    }

    /**
     * Consulted only by convertGdtAd, where true skips GDT media binding and sizing.
     */
    open fun isRewardAd(ad: FeedsAdInfo, position: Int): Boolean {
        return false
    }

    open fun layoutResId(): Int {
        // Inflated once per view. A replacement layout needs the same ids for initAdView to find
        // its parts; any part it lacks is simply left null.
        return R.layout.yq_ad_item_waterfall_ad
    }

    /**
     * Called once for each jump detected in onWindowFocusChanged, before the watch-end report.
     */
    open fun onAdClickJumpBehavior() {}

    open fun targetAdLayout(ad: FeedsAdInfo): ViewGroup? {
        // GDT ads use the MediaView container, and every other source uses adLayout.
        return if (AggregationAdUtil.isGdtAd(ad.adInfo)) adLayoutGdt else adLayout
    }

    fun visibleAdContent(visible: Boolean) {
        // Shows or hides the whole background card, which contains the ad content.
        adBackgroundCard.applyVisibleFromSdk(visible)
    }

}
