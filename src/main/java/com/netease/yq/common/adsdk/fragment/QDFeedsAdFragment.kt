/*
 * Shows a native feed ad from a third-party SDK as a splash screen, with its own countdown, skip
 * button and tracking. newInstance stores the native ad and AdInfo in fields. onCreateView
 * inflates the layout and picks the container from the screen mode in extraData. It then sets up
 * the countdown, skip button, labels and a fallback autoLogin, and renders the ad into that
 * container. Render callbacks send clicks to onAdClick, count exposures, and send errors, closes
 * and empty renders to goNext, while onDestroyView clears the delayed-exposure handler and the
 * progress animation.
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
import com.kc.openset.ad.NativeViewConfig
import com.kc.openset.ad.listener.OSETNativeViewListener
import com.kc.openset.ad.native_view.OSETNativeViewAd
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
import com.netease.yq.common.adsdk.view.layout.SlideRelativeLayout

class QDFeedsAdFragment : BaseSdkDspAdvFragment() {

    /**
     * Set only by newInstance and not stored in the arguments Bundle, so a fragment re-created
     * from its arguments alone starts with null here and takes the skip path in onCreateView.
     */
    internal var adInfo: AdInfo? = null
    /**
     * Native ad object rendered in onCreateView; null here makes onCreateView skip straight to
     * autoLogin(0).
     */
    private var qdNativeViewAd: OSETNativeViewAd? = null
    /**
     * Assigned in onCreateView and read later by the delayed start, the skip button and
     * onDestroyView, hence the safe calls there.
     */
    private var progress: AdvVerticalProgressView? = null
    /**
     * Main-thread handler used only for the delayed exposure runnable, so
     * removeCallbacksAndMessages(null) in onDestroyView drops exactly that pending work.
     */
    private val delayExposureHandler = Handler(Looper.getMainLooper())
    /**
     * Also written into the arguments, but tracking reads this field when building the boot ext
     * value.
     */
    var isBackToFore: Boolean = false

    companion object {
        private const val TAG = "QDFeedsAdFragment"

        /**
         * Hands over both objects by field assignment and sets the inherited parentAdInfo to the
         * same AdInfo instance.
         */
        @JvmStatic
        fun newInstance(
            qdNativeViewAd: OSETNativeViewAd?,
            adInfo: AdInfo?,
            isBackToFore: Boolean
        ): QDFeedsAdFragment {
            val splashAdFragment = QDFeedsAdFragment()
            val args = Bundle()
            args.putBoolean("isBackToFore", isBackToFore)
            splashAdFragment.arguments = args
            splashAdFragment.qdNativeViewAd = qdNativeViewAd
            splashAdFragment.adInfo = adInfo
            splashAdFragment.parentAdInfo = adInfo
            splashAdFragment.isBackToFore = isBackToFore
            return splashAdFragment
        }
    }

    /**
     * Calls markAdClicked first in every case, but the onClick(false), ad-2 event, core log and
     * SDK click process run only for a non-null AdInfo. SplashAdSpy is marked even when it is
     * null.
     */
    fun onAdClick(adInfo: AdInfo?) {
        markAdClicked()
        adInfo?.apply {
            onClick(false)
            val eventMap = HashMap<String, String>()
            eventMap["ad_source"] = adInfo.adSource.toString()
            eventMap["slotId"] = adInfo.slotId
            eventMap["adCategory"] = adInfo.category
            eventMap["location"] = adInfo.location
            eventMap["req_id"] = adInfo.localReqId
            eventMap["req_uid"] = adInfo.reqUid
            // Passes the AdInfo receiver of apply as the second argument, which the exposure path
            // in onShow does not pass.
            eventMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, this)
            AdTracker.trackEventMap("ad-2", eventMap)
            AdCoreLog.i(adInfo.adModuleType, adInfo.adSubModule, AdEventType.Click, adInfo.localReqId, 200, "广告点击成功", adInfo.adInfoJsonStr)

            val param = AdMonitorParam.newClickBuilder().build()
            // Uses requireContext, which throws if the fragment is detached. The extra map carries
            // the type name and the JSON form of the AdInfo.
            object : SdkAdClickProcess(requireContext(), adInfo, param, AdType.QD, "ad-2", mapOf("adTypeName" to AdType.QD.toName(), "adInfo" to adInfo.toJsonObject().toString())) {}.doSdkAdClick()
        }
        SplashAdSpy.markAdClicked(adInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated root is returned on every path, including the skip and exception paths, so
        // the fragment always has a view.
        val inflate: ViewGroup = inflater.inflate(R.layout.yq_ad_fragment_ks_feeds_adv, container, false) as ViewGroup
        try {
            // Without both objects there is nothing to render, so the flow is handed on with a
            // delay of 0.
            if (adInfo == null || qdNativeViewAd == null) {
                AdLog.d(TAG, "奇点信息流开屏广告 数据为空，跳过")
                autoLogin(0)
                return inflate
            }
            progress = inflate.findViewById(R.id.progress)
            var isSlide = false
            var rlLayout: SlideRelativeLayout = inflate.findViewById(R.id.rl_layout)
            var mainTitle: TextView = inflate.findViewById(R.id.ad_main_title)
            var bottomBackImg: ImageView = inflate.findViewById(R.id.adv_image_background)
            var topImg: ImageView? = inflate.findViewById(R.id.adv_image_above_logo)

            var topVideoLayout: FrameLayout? = inflate.findViewById(R.id.adv_video_above_logo)
            var videoLayout: FrameLayout = inflate.findViewById(R.id.adv_video)
            var appLogo: View = inflate.findViewById(R.id.app_logo)
            var skipBtn: TextView = inflate.findViewById(R.id.jump_btn)
            var jumpBtnLayout: ViewGroup = inflate.findViewById(R.id.jump_btn_layout)
            var shakeGuideAnim: LottieAnimationView = inflate.findViewById(R.id.shake_guide_anim)
            var shakeLayout: ViewGroup = inflate.findViewById(R.id.shake_layout)
            var shakeNotice: TextView = inflate.findViewById(R.id.shake_notice)
            var imageTopLayout: ViewGroup = inflate.findViewById(R.id.image_top_layout)
            var bottomTxt: TextView = inflate.findViewById(R.id.ad_hint)
            var bottomHint: TextView = inflate.findViewById(R.id.ad_master_name)
            var lottieBackground = inflate.findViewById<LottieAnimationView>(R.id.lottie_background)
            // Without extra data the normal layout (1) is used
            var nonFullScreen = 1
            if (adInfo?.extraData != null) {
                nonFullScreen = adInfo!!.extraData.getNonFullScreen()
                isSlide = true
            }
            // Modes 0 and 2 redirect topVideoLayout to the full-size videoLayout, and mode 2 also
            // hides the app logo. Mode 1 keeps the container above the logo, and any other value
            // nulls both references so the check below skips the ad.
            if (nonFullScreen == 0) { // 全面屏
                topImg?.visibility = View.GONE
                topVideoLayout?.visibility = View.GONE
                videoLayout.visibility = View.VISIBLE
                appLogo?.visibility = View.VISIBLE

                topVideoLayout = videoLayout
            } else if (nonFullScreen == 1) { // 普通屏
                topImg?.visibility = View.VISIBLE
                topVideoLayout?.visibility = View.VISIBLE
                videoLayout.visibility = View.GONE
                appLogo?.visibility = View.VISIBLE
            } else if (nonFullScreen == 2) { // 挖孔屏
                topImg?.visibility = View.GONE
                topVideoLayout?.visibility = View.GONE
                videoLayout.visibility = View.VISIBLE
                appLogo?.visibility = View.GONE

                topVideoLayout = videoLayout
            } else {
                topImg = null
                topVideoLayout = null
            }
            // The top image is hidden in every accepted mode, because the ad is rendered into the
            // chosen container rather than as an image.
            if (topVideoLayout != null) {
                topImg?.visibility = View.GONE
                topVideoLayout.visibility = View.VISIBLE

            } else {
                AdLog.d(TAG, "奇点信息流开屏广告 配置错误1，跳过")
                autoLogin(0)
                return inflate
            }

            // The shake layout shows the ad's subtitle when it is non-empty. The guide animation
            // is hidden yet still played with infinite repeat.
            if (isSlide) {
                shakeGuideAnim.visibility = View.GONE
                shakeLayout.visibility = View.VISIBLE
                if (adInfo != null && !TextUtils.isEmpty(adInfo!!.subTitle)) {
                    shakeNotice.text = adInfo!!.subTitle
                }

                shakeGuideAnim.playAnimation()
                shakeGuideAnim.repeatCount = LottieDrawable.INFINITE
            }

            val countdownTester = SplashAdCountDownTester()
            // A hit from the countdown tester decides visibility by itself; otherwise the config
            // value must equal 1.
            val isShowCountdown = if (countdownTester.hasShowCountDown()) //命中测试消息
                countdownTester.isShowCountDown() else
                AdConfigManager.getInstance().showCountdown == 1

            // The top skip area is 64.5dp wide when the countdown is shown and 52dp when hidden.
            val progressViewLp = imageTopLayout.layoutParams
            if (isShowCountdown) {
                progress!!.visibility = View.VISIBLE
                progressViewLp.width = AndroidHelper.dip2px(64.5f)
            } else {
                progress!!.visibility = View.GONE
                progressViewLp.width = AndroidHelper.dip2px(52f)
            }
            imageTopLayout.layoutParams = progressViewLp
// 开始显示进度
            progress!!.postDelayed({
                if (!isAdded || AndroidHelper.isActivityFinishingOrDestroyed(getActivity())) {
                    return@postDelayed
                }
                progress?.startProgress(AdConfigManager.getInstance().spreadContinueSecondData)
            }, 1000)
            // Tapping the skip area stops the countdown, hands on with delay 0 and, when AdInfo
            // exists, reports a close through the MMA monitor for its ad source and the z3-1
            // event.
            imageTopLayout.setOnClickListener {
                progress!!.cancelAnim()
                autoLogin(0)
                adInfo?.apply {
                    AdInfoConvertTools.trackCloseAd(this, MMATracking.getEventTrackMonitorByAdSource(adSource))
                    AdTracker.trackEventMap("z3-1", null)
                }
            }

            // Fallback hand-off adds the same 1000 offset used before the countdown starts: with a
            // configured value of 5000 it is requested at 6000, when the countdown would end.
            autoLogin(AdConfigManager.getInstance().spreadContinueSecondData + 1000)

            if (adInfo?.extraData != null) {
                // The ad label shows only when showAdFlag is 1, and the source name line shows
                // only when the name is non-empty.
                val hasAdFlag: Boolean = adInfo!!.extraData.showAdFlag == 1
                val hasAdSourceName: Boolean = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
                bottomTxt.visibility = if (hasAdFlag) View.VISIBLE else View.GONE
                bottomHint.text = adInfo!!.extraData.ad_source_name
                bottomHint.visibility = if (hasAdSourceName) View.VISIBLE else View.GONE
            }
            //加载底部模糊图
            AdImageViewUtils.loadBlurAdImage(bottomBackImg, AdType.QD, null, AndroidHelper.getScreenWidthPixels(), AndroidHelper.getScreenHeightPixels())

            AdLog.d(TAG, "奇点信息流开屏广告 视频开始渲染")

            // Maps each field the SDK fills to a view id in the custom native layout, and
            // builder() produces the config passed to render.
            val config = NativeViewConfig.Builder()
                .setLayoutId(R.layout.yq_ad_native_view_layout_qd)
                .setTitleId(R.id.tv_title)
                .setAdSourceId(R.id.tv_ad_source)
                .setAdSourceImgId(R.id.iv_ad_source_img)
                .setContentId(R.id.tv_content)
                .setActBtnId(R.id.btn_action)
                .setCloseImgId(R.id.iv_close)
                .setAppNameId(R.id.tv_app_name)
                .setAppAuthorNameId(R.id.tv_app_auother)
                .setAppVersionId(R.id.tv_app_version)
                .setAppPermissionId(R.id.tv_app_permission)
                .setAppPrivacyId(R.id.tv_app_privacy)
                .setAppFunctionId(R.id.tv_app_function)
                .setAdIconId(R.id.iv_icon)
                .builder()

            // Renders against the activity, and throws if the fragment is no longer attached to
            // one.
            qdNativeViewAd!!.render(requireActivity(), config, object : OSETNativeViewListener {
                // Attaches the view only if it is non-null, has no parent and a container exists.
                // A null view goes to goNext, while an already-parented view falls through with no
                // action.
                override fun onRenderSuccess(view: View?) {
                    view?.let {
                        if (it.parent == null) {
                            topVideoLayout?.let { videoLayout ->
                                videoLayout.removeAllViews()
                                videoLayout.addView(it, FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                                // This return leaves onRenderSuccess itself, since let is inline,
                                // so the null check below is skipped after a successful attach.
                                return
                            }
                        }
                    }
                    view?.let {
                    } ?: run {
                        goNext()
                    }
                }

                // Any render error moves on immediately, without waiting for the countdown.
                override fun onError(code: String?, msg: String?) {
                    AdLog.d(TAG, "奇点信息流开屏广告 onError code=$code msg=$msg")
                    goNext()
                }

                override fun onClick(view: View?) {
                    AdLog.d(TAG, "奇点信息流开屏广告 点击")
                    onAdClick(adInfo)
                }

                // A close from the ad's own close button moves on like an error does.
                override fun onClose(view: View?) {
                    AdLog.d(TAG, "奇点信息流开屏广告 关闭")
                    goNext()
                }

                // Counts the show on AdInfo and sends ad-1, taking req_uid from adItem (empty if
                // absent) rather than from AdInfo as the click path does. The spy is marked
                // exposed even when AdInfo is null.
                override fun onShow(view: View?) {
                    SplashLog.i(AdType.QD, TAG, "曝光 slotId:${adInfo?.slotId}")
                    adInfo?.apply {
                        addShow()
                        val eventMap = HashMap<String, String>()
                        eventMap["ad_source"] = this.adSource.toString()
                        eventMap["slotId"] = this.slotId
                        eventMap["adCategory"] = this.category
                        eventMap["location"] = this.location
                        eventMap["req_id"] = this.localReqId
                        eventMap["req_uid"] = this.adItem?.reqUid ?: ""
                        eventMap["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore)
                        AdTracker.trackEventMap("ad-1", eventMap)
                        ColdBootUtils.onTrackOnAdShow()
                        AdCoreLog.i(this.adModuleType, this.adSubModule, AdEventType.Exposure, this.localReqId, 200, "广告曝光", this.adInfoJsonStr)
                    }
                    SplashAdSpy.markAdExposed(adInfo)

                }

                override fun onAdDetailViewClosed() {
                }

            })

            // AdInfo is non-null here because of the earlier check. The interval is in seconds: 3
            // is posted as 3000 ms, and ad-47 reports that 3000 as costtime.
            if (adInfo!!.delayExposureInterval > 0) {
                delayExposureHandler.postDelayed(Runnable {
                    // Delayed exposure is tracked only if the app is in the foreground when the
                    // runnable fires; otherwise it is dropped.
                    if (YQAdSdk.inForeground) {
                        adInfo!!.trackDelayExposure()
                        val eventMap = HashMap<String, String>()
                        eventMap["ad_source"] = adInfo!!.adSource.toString()
                        eventMap["slotId"] = adInfo!!.slotId
                        eventMap["adCategory"] = adInfo!!.category
                        eventMap["location"] = adInfo!!.location
                        eventMap["req_id"] = adInfo!!.localReqId
                        eventMap["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
                        eventMap["costtime"] = ((adInfo!!.delayExposureInterval * 1000).toString())
                        AdTracker.trackEventMap("ad-47", eventMap)
                    }
                }, (adInfo!!.delayExposureInterval * 1000).toLong())
            }
            // 开始播放启动页按钮动画
            SplashAdButtonAnimManager(lottieBackground).playAnim()
        } catch (e: Exception) {
            // Any exception, for example from a missing view or a null dereference, is logged and
            // hands on with delay 0. Views already configured stay in the returned root.
            SplashLog.e(AdType.QD, TAG, "onCreateView err:$e")
            AdLog.d(TAG, "奇点信息流开屏广告 异常，跳过 ${e.message}")
            autoLogin(0)
        }
        return inflate
    }

    /**
     * Cancels the pending delayed exposure and the countdown animation, so neither runs against a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        delayExposureHandler.removeCallbacksAndMessages(null)
        progress?.cancelAnim()
    }

}
