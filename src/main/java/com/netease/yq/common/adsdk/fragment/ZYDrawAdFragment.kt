/*
 * Shows a draw-style native splash ad from the DrawAd and NativeAdResponse SDK objects and reports
 * its lifecycle to the trackers. newInstance stores those objects and the AdInfo directly in
 * fields. onCreateView then inflates the layout, picks a container from the display type, sets up
 * the countdown and close button, and schedules autoLogin. It also registers the SDK listener for
 * exposure, click, render failure and close, attaches the SDK's native view and schedules a
 * delayed exposure. Missing data, an unknown display type or an exception each end in
 * autoLogin(0), and the inflated view is still returned. onDestroyView stops the delayed-exposure
 * handler and the countdown animation.
 */
package com.netease.yq.common.adsdk.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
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
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.toJsonObject
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.manager.AdConfigManager
import com.netease.yq.common.adsdk.manager.SplashAdButtonAnimManager
import com.netease.yq.common.adsdk.tester.SplashAdCountDownTester
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.adspy.SplashAdSpy
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.utils.AdImageViewUtils
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.netease.yq.common.adsdk.track.ColdBootUtils
import com.netease.yq.common.adsdk.view.AdvVerticalProgressView
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout
import com.octopus.ad.DrawAd
import com.octopus.ad.NativeAdResponse
import com.octopus.ad.internal.nativead.NativeAdEventListener

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.json.JSONObject

public class ZYDrawAdFragment : BaseSdkDspAdvFragment() {

    /**
     * Hot-start flag, set by newInstance and also stored in the arguments under "isBackToFore". It
     * is passed to AdTrackerUtil.genExtForBoot for the click and exposure ext strings and reported
     * as "hotBoot" on render failure.
     */
    public var isBackToFore: Boolean = false

    private var rootView: ViewGroup? = null

    /**
     * The SDK objects are set only through newInstance, never from the arguments bundle. If either
     * is null, onCreateView skips straight to autoLogin(0).
     */
    private var zyDrawAd: DrawAd? = null
    private var zyNativeAdResponse: NativeAdResponse? = null
    /**
     * Countdown bar. It is started 1000 ms after view creation and cancelled by the close button
     * and by onDestroyView.
     */
    private var progress: AdvVerticalProgressView? = null
    private var canJumpImmediately: Boolean = false

    /**
     * Read with !! after the null check in onCreateView. newInstance also stores the same object
     * as parentAdInfo.
     */
    private var adInfo: AdInfo? = null

    /**
     * Public click entry. With a non-null adInfo it records the click, sends the "ad-2" map, the
     * 316 event and a core log, then hands off to AdClickProcessOnAdClick.
     * SplashAdSpy.markAdClicked runs even for null. Unlike the listener's onAdClick, it does not
     * call markAdClicked.
     */
    public fun onAdClick(adInfo: AdInfo?) {
        if (adInfo != null) {
            adInfo.onClick(false)

            val adMap = HashMap<String, String>()
            adMap["ad_source"] = adInfo.adSource.toString()
            adMap["slotId"] = adInfo.slotId
            adMap["adCategory"] = adInfo.category
            adMap["location"] = adInfo.location
            adMap["req_id"] = adInfo.localReqId
            adMap["req_uid"] = adInfo.reqUid
            // The click ext uses the two-argument genExtForBoot that includes adInfo. Exposure
            // instead builds its ext without adInfo and then runs it through the response's
            // appendExtraInfo.
            adMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, adInfo)
            AdTracker.trackEventMap("ad-2", adMap)

            AdNewTracker.track316(adInfo)

            AdCoreLog.i(
                    adInfo.adModuleType,
                    adInfo.adSubModule,
                    AdEventType.Click,
                    adInfo.localReqId,
                    200,
                    "广告点击成功",
                    adInfo.adInfoJsonStr
            )
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this path must run while the fragment is attached.
            val context = requireContext()
            val eventContextParams = AdMonitorParam.newClickBuilder().build()
            val adType = AdType.ZY
            val params = mapOf(
                    "adTypeName" to adType.toName(),
                    "adInfo" to adInfo.toJsonObject().toString()
            )
            AdClickProcessOnAdClick(adInfo, context, eventContextParams, adType, params).doSdkAdClick()
        }
        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.yq_ad_fragment_zy_draw_adv, container, false) as ViewGroup
        try {
            // Without any one of the three objects nothing can be shown, so the splash moves on at
            // once.
            if (this.adInfo == null || zyDrawAd == null || zyNativeAdResponse == null) {
                AdLog.d(TAG, "章鱼开屏广告-draw信息流 数据为空，跳过")
                autoLogin(0)
                return view
            }
            progress = view.findViewById(R.id.progress)
            val rlAdLayout = view.findViewById<SlideRelativeLayout>(R.id.rl_layout)
            val adMainTitle = view.findViewById<TextView>(R.id.ad_main_title)
            val adImageView = view.findViewById<ImageView>(R.id.adv_image_background)
            val adImageAboveLogo = view.findViewById<ImageView>(R.id.adv_image_above_logo)
            val adVideoAsLogo = view.findViewById<FrameLayout>(R.id.adv_video_above_logo)
            val adVideoNoLogo = view.findViewById<FrameLayout>(R.id.adv_video)
            val llAppLogo = view.findViewById<View>(R.id.app_logo)
            val adJumpBtn = view.findViewById<TextView>(R.id.jump_btn)
            val jumpBtnLayout = view.findViewById<ViewGroup>(R.id.jump_btn_layout)
            val shakeGuideAnim = view.findViewById<LottieAnimationView>(R.id.shake_guide_anim)
            val shakeLayout = view.findViewById<ViewGroup>(R.id.shake_layout)
            val shakeNotice = view.findViewById<TextView>(R.id.shake_notice)
            val imageTopLayout = view.findViewById<ViewGroup>(R.id.image_top_layout)
            val adHint = view.findViewById<TextView>(R.id.ad_hint)
            val adMasterName = view.findViewById<TextView>(R.id.ad_master_name)
            val lottieBackground = view.findViewById<LottieAnimationView>(R.id.lottie_background)
            var isShakeAd = false
            // Defaults to type 1 when extraData is absent. With extraData present, the
            // nonFullScreen value decides the type and the shake UI is enabled.
            var showType = 1
            // extraData 存在时按其 nonFullScreen 取值，并显示摇动引导
            if (adInfo?.extraData != null) {
                showType = adInfo!!.extraData.nonFullScreen
                isShakeAd = true
            }
            // 根据展示类型选择承载广告的容器
            val adContainer: FrameLayout? = when (showType) {
                0 -> {
                    adImageAboveLogo.setVisibility(View.GONE)
                    adVideoAsLogo.setVisibility(View.GONE)
                    adVideoNoLogo.setVisibility(View.VISIBLE)
                    llAppLogo.setVisibility(View.VISIBLE)
                    adVideoNoLogo
                }
                1 -> {
                    adImageAboveLogo.setVisibility(View.VISIBLE)
                    adVideoAsLogo.setVisibility(View.VISIBLE)
                    adVideoNoLogo.setVisibility(View.GONE)
                    llAppLogo.setVisibility(View.VISIBLE)
                    adVideoAsLogo
                }
                2 -> {
                    adImageAboveLogo.setVisibility(View.GONE)
                    adVideoAsLogo.setVisibility(View.GONE)
                    adVideoNoLogo.setVisibility(View.VISIBLE)
                    llAppLogo.setVisibility(View.GONE)
                    adVideoNoLogo
                }
                else -> null
            }
            if (adContainer == null) {
                AdLog.d(TAG, "章鱼开屏广告-draw信息流 配置错误1，跳过")
                autoLogin(0)
                return view
            }
            // The chosen container is forced visible and the image above the logo is hidden for
            // every type. This includes type 1, which had just made that image visible.
            adContainer.setVisibility(View.VISIBLE)
            adImageAboveLogo.setVisibility(View.GONE)
            // The shake layout is shown. The notice text is replaced only when the ad's subTitle
            // is non-empty; otherwise the layout's own text stays.
            if (isShakeAd) {
                shakeGuideAnim.setVisibility(View.GONE)
                shakeLayout.setVisibility(View.VISIBLE)
                if (adInfo != null) {
                    //ATODO 晃动文案
                    if (!TextUtils.isEmpty(adInfo?.subTitle)) {
                        shakeNotice.setText(adInfo?.subTitle)
                    }
                }
                shakeGuideAnim.playAnimation()
                shakeGuideAnim.setRepeatCount(ValueAnimator.INFINITE)
            }

            // A tester override, when it has a value, wins over the config. Otherwise the
            // countdown shows only when showCountdown == 1.
            val specialUiTester = SplashAdCountDownTester()
            val shouldShowCountdown: Boolean = if (specialUiTester.hasShowCountDown()) {
                specialUiTester.isShowCountDown
            } else {
                AdConfigManager.getInstance().showCountdown == 1
            }
            // The close-area width follows countdown visibility: 64.5 dp with the countdown bar
            // and 52 dp without it, converted to pixels by dip2px.
            val params = imageTopLayout.getLayoutParams()
            if (shouldShowCountdown) {
                progress!!.setVisibility(View.VISIBLE)
                params.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.setVisibility(View.GONE)
                params.width = AndroidHelper.dip2px(52f)
            }

            imageTopLayout.setLayoutParams(params)
            // The progress starts after 1000 ms. The check drops it if by then the fragment is
            // detached or its activity is finishing, because onDestroyView does not remove this
            // runnable.
            progress!!.postDelayed({
                if (!isAdded || AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                    return@postDelayed
                }
                progress?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
            }, 1000)

            // Close button: stops the countdown and moves on at once via autoLogin(0). It then
            // reports the close to the MMA monitor for the ad source and sends the "z3-1" and 313
            // events.
            imageTopLayout.setOnClickListener(View.OnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.let {
                    AdInfoConvertTools.trackCloseAd(it, MMATracking.getEventTrackMonitorByAdSource(it.adSource))
                    AdTracker.trackEventMap("z3-1", null)
                    // 313 事件：关闭按钮点击
                    AdNewTracker.track313(it)
                }
            })

            // Scheduled move-on after display. The argument is 1000 plus the same config value
            // that startProgress receives after its 1000 ms start delay.
            autoLogin(1000 + AdConfigManager.getInstance().spreadContinueSecondData)
            // The ad sign shows only when showAdFlag == 1, and the source name only when it is
            // non-empty. Without extraData, both views keep their layout defaults.
            if (adInfo?.extraData != null) {
                // 根据情况决定显示样式
                val shouldDisplayAdSign = adInfo!!.extraData.showAdFlag == 1
                val shouldDisplaySource = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                adHint.setVisibility(if (shouldDisplayAdSign) View.VISIBLE else View.GONE)
                adMasterName.setText(adInfo!!.extraData.ad_source_name)
                adMasterName.setVisibility(if (shouldDisplaySource) View.VISIBLE else View.GONE)
            }
            // Render failure and close both lead to goNext, while exposure and click only track
            // and hand off.
            zyNativeAdResponse?.setNativeAdEventListener(object : NativeAdEventListener {
                // Exposure: the ext starts as the boot ext built without adInfo. When
                // appendExtraInfo on the response returns a value, its string replaces the ext;
                // otherwise the base string is sent. Then the show is counted, and "ad-1",
                // 311/312, the cold-boot hook and a core log follow.
                override fun onADExposed() {
                    SplashLog.i(AdType.ZY, TAG, "曝光 slotId:${adInfo?.slotId}")
                    var zyExtra = AdTrackerUtil.genExtForBoot(isBackToFore)
                    val extra = zyNativeAdResponse?.appendExtraInfo(zyExtra)?.toString()
                    if (extra != null) {
                        zyExtra = extra
                    }
                    Log.d("ZYSplashTask", "章鱼扩展字段=" + zyNativeAdResponse?.mediaExtraInfo)
                    adInfo?.let {
                        it.addShow()
                        val adMap = HashMap<String, String>()
                        adMap["ad_source"] = it.adSource.toString()
                        adMap["slotId"] = it.slotId
                        adMap["adCategory"] = it.category
                        adMap["location"] = it.location
                        adMap["req_id"] = it.localReqId
                        adMap["req_uid"] = it.reqUid
                        adMap["ext"] = zyExtra
                        AdTracker.trackEventMap("ad-1", adMap)

                        // 311、312 事件
                        AdNewTracker.track311_312(it)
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
                }

                // SDK-reported click: marks the click in the base fragment, then repeats the
                // tracking of the public onAdClick but hands off to AdClickProcessOnCreateView. It
                // does not call SplashAdSpy.markAdClicked.
                override fun onAdClick() {
                    markAdClicked()
                    val adType = AdType.ZY
                    SplashLog.i(adType, TAG, "点击 slotId:${adInfo?.slotId}")
                    adInfo?.let {
                        it.onClick(false)
                        val adMap = HashMap<String, String>()
                        adMap["ad_source"] = it.adSource.toString()
                        adMap["slotId"] = it.slotId
                        adMap["adCategory"] = it.category
                        adMap["location"] = it.location
                        adMap["req_id"] = it.localReqId
                        adMap["req_uid"] = it.reqUid
                        adMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, it)
                        AdTracker.trackEventMap("ad-2", adMap)

                        AdNewTracker.track316(it)

                        AdCoreLog.i(
                                it.adModuleType,
                                it.adSubModule,
                                AdEventType.Click,
                                it.localReqId,
                                200,
                                "广告点击成功",
                                it.adInfoJsonStr
                        )
                        val context = requireContext()
                        val eventContextParams = AdMonitorParam.newClickBuilder().build()
                        val clickParams = mapOf(
                                "adTypeName" to adType.toName(),
                                "adInfo" to it.toJsonObject().toString()
                        )
                        AdClickProcessOnCreateView(it, context, eventContextParams, adType, clickParams).doSdkAdClick()
                    }
                }

                // On render failure the splash moves on first. It then records
                // Issue.SplashAdIssueFail206 with hotBoot, adSource and the SDK error code as a
                // JSON string.
                override fun onAdRenderFailed(errorCode: Int) {
                    this@ZYDrawAdFragment.goNext()
                    IssueTracker.track(
                            Issue.SplashAdIssueFail206, JSONObject().apply {
                        this.put("hotBoot", this@ZYDrawAdFragment.isBackToFore)
                        this.put("adSource", this@ZYDrawAdFragment.adInfo?.adSource)
                        this.put("errorCode", errorCode)
                    }.toString()
                    )
                }

                override fun onAdClose() {
                    this@ZYDrawAdFragment.goNext()
                }
            })
            // A blurred copy of the ad image fills the background, requested at the full screen
            // width and height in pixels.
            AdImageViewUtils.loadBlurAdImage(adImageView,
                    AdType.ZY,
                    zyNativeAdResponse?.imageUrl,
                    AndroidHelper.getScreenWidthPixels(),
                    AndroidHelper.getScreenHeightPixels())
            // The SDK view is attached only when it has no parent, and it replaces any children
            // already in the container. A view already inside another parent is not re-added, and
            // the splash moves on.
            val nativeAdView = zyNativeAdResponse?.nativeView
            if (nativeAdView?.parent == null) {
                adContainer.removeAllViews()
                adContainer.addView(nativeAdView,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT))
            } else {
                this@ZYDrawAdFragment.goNext()
            }
            // The delayed exposure runs only for a positive interval, which is converted from
            // seconds to milliseconds. Example: an interval of 3 posts after 3000 ms and reports
            // costtime "3000". The exposure is dropped if the app is not in the foreground at that
            // moment, and onDestroyView cancels it.
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed({
                    if (YQAdSdk.inForeground) {
                        adInfo!!.trackDelayExposure()
                        val delayAdMap = HashMap<String, String>()
                        delayAdMap["ad_source"] = "" + adInfo!!.adSource
                        delayAdMap["slotId"] = adInfo!!.slotId
                        delayAdMap["adCategory"] = adInfo!!.category
                        delayAdMap["location"] = adInfo!!.location
                        delayAdMap["req_id"] = adInfo!!.localReqId
                        // Here req_uid comes from adItem rather than AdInfo.reqUid, and it is
                        // empty when adItem is null.
                        delayAdMap["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                        delayAdMap["costtime"] = (adInfo!!.delayExposureInterval * 1000).toString()
                        AdTracker.trackEventMap("ad-47", delayAdMap)
                    }
                }, adInfo!!.delayExposureInterval * 1000L)
            }
            //播放背景动画
            val animManager = SplashAdButtonAnimManager(lottieBackground)
            // The background Lottie animation starts last, only after all earlier setup steps ran
            // without throwing.
            animManager.playAnim()
        } catch (e: Exception) {
            SplashLog.e(AdType.ZY, TAG, "onCreateView err:$e")
            AdLog.d(TAG, "章鱼开屏draw信息流 异常，跳过 ${e.message}")
            autoLogin(0)
        }
        return view
    }

    /**
     * Removes every pending callback on the delayed-exposure handler, so a delayed exposure never
     * fires after the view is gone. It also stops the countdown animation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
    }

    /**
     * Main-looper handler used only for the delayed exposure, so onDestroyView can clear it
     * wholesale.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())

    companion object {

        const val TAG = "ZYDrawAdFragment"

        // Only isBackToFore goes into the arguments bundle; the SDK objects and adInfo live in
        // fields. adInfo is also stored as the base class's parentAdInfo.
        @JvmStatic
        public fun newInstance(drawAd: DrawAd?,
                               zyNativeAdResponse: NativeAdResponse?,
                               adInfo: AdInfo?,
                               isBackToFore: Boolean): ZYDrawAdFragment {
            val fragment = ZYDrawAdFragment()
            val bundle = Bundle()
            bundle.putBoolean("isBackToFore", isBackToFore)
            fragment.arguments = bundle
            fragment.zyDrawAd = drawAd
            fragment.zyNativeAdResponse = zyNativeAdResponse
            fragment.adInfo = adInfo
            fragment.parentAdInfo = adInfo
            fragment.isBackToFore = isBackToFore
            return fragment
        }
    }
}
