/*
 * Shows a splash-screen feed ad from a NativeAd SDK object inside a fragment, and hands control
 * back through autoLogin when the ad cannot be shown, is skipped or has run its time. newInstance
 * puts the NativeAd and AdInfo into fields, and onCreateView reads them to pick a layout variant,
 * wire the countdown, skip button and SDK listener, and attach the SDK media view. SDK exposure
 * and click callbacks feed AdInfo, AdTracker, AdNewTracker, AdCoreLog and SplashAdSpy, and
 * onAdClick also starts SdkAdClickProcess. A main-looper handler can send a separate delayed
 * exposure report. onDestroyView stops that handler, the progress animation and the media view.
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
import com.elravo.api.AdError
import com.elravo.api.MediaView
import com.elravo.api.NativeAd
import kotlin.jvm.JvmStatic

/**
 * Description:汇川开屏信息流
 */
class HCFeedsAdFragment : BaseSdkDspAdvFragment() {


	/**
	 * Set only by newInstance and never read back from the arguments bundle, so a fragment created
	 * any other way has both fields null and onCreateView goes straight to autoLogin(0).
	 */
	private var hcNativeAd: NativeAd? = null
	private var adInfo: AdInfo? = null

	/**
	 * Posts the delayed exposure report; onDestroyView removes every pending callback so the
	 * report cannot fire once the view is gone.
	 */
	private val delayExposureHandler = Handler(Looper.getMainLooper())

	/**
	 * Kept as a field so the delayed start, the skip click and onDestroyView can all reach the
	 * same progress view.
	 */
	private var progress: AdvVerticalProgressView? = null

	// 是否回到应用 次情况下不是冷启动广告了
	var isBackToFore = false
	/**
	 * First set from the fragment layout, then replaced by the MediaView inside the inflated
	 * yq_ad_splash_feeds_hc_ad layout, which is the one that onDestroyView destroys.
	 */
	private var mediaView: MediaView? = null

	companion object {
		private const val TAG = "HCFeedsAdFragment"
		/**
		 * Stores isBackToFore both in the arguments and in the field, and gives adInfo to the base
		 * class as parentAdInfo.
		 */
		@JvmStatic
		fun newInstance(
			hcNativeAd: NativeAd?,
			adInfo: AdInfo?,
			isBackToFore: Boolean
		): HCFeedsAdFragment {
			val fragment = HCFeedsAdFragment()
			val bundle = Bundle()
			bundle.putBoolean("isBackToFore", isBackToFore)
			fragment.arguments = bundle
			fragment.hcNativeAd = hcNativeAd
			fragment.adInfo = adInfo
			fragment.parentAdInfo = adInfo
			fragment.isBackToFore = isBackToFore
			return fragment
		}
	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The view is inflated before the try so that every early return and the catch branch
		// still hand back a view after calling autoLogin(0).
		val view = inflater.inflate(R.layout.yq_ad_fragment_hc_feeds_adv, container, false) as ViewGroup

		try {
			if (adInfo==null || hcNativeAd==null){
				AdLog.d(TAG,"汇川开屏广告-信息流 数据为空，跳过")
				autoLogin(0)
				return view
			}
			// The cover URL may be null; it is only used for the blurred full-screen background
			// further down.
			val verticalImage: String? = hcNativeAd?.adAssets?.getCover()?.url

			progress = view.findViewById(R.id.progress)
			val rlLayout: SlideRelativeLayout = view.findViewById(R.id.rl_layout)
			val mTitle: TextView = view.findViewById(R.id.ad_main_title)
			val bgImage: ImageView = view.findViewById(R.id.adv_image_background)
			val primaryImage: ImageView = view.findViewById(R.id.adv_image_above_logo)
			val primaryVideo: FrameLayout = view.findViewById(R.id.adv_video_above_logo)
			val primaryImageLayout: FrameLayout = view.findViewById(R.id.adv_video)
			val secondaryImage: View = view.findViewById(R.id.app_logo)
			val jumpButton: TextView = view.findViewById(R.id.jump_btn)
			val jumpButtonLayout: ViewGroup = view.findViewById(R.id.jump_btn_layout)
			val shakeGuideAnim: LottieAnimationView =
				view.findViewById(R.id.shake_guide_anim)
			val shakeContainer: ViewGroup = view.findViewById(R.id.shake_layout)
			val shakeNotice: TextView = view.findViewById(R.id.shake_notice)
			val imageTopLayout: ViewGroup = view.findViewById(R.id.image_top_layout)
			val adHint: TextView = view.findViewById(R.id.ad_hint)
			val adSource: TextView = view.findViewById(R.id.ad_master_name)
			val lottieBg: LottieAnimationView =
				view.findViewById(R.id.lottie_background)
			mediaView = view.findViewById(R.id.ad_native_ad_media_view)

			var nonInlineLogic=false
			// Without extraData the value defaults to 1, so the video container is used and
			// nonInlineLogic stays false, which hides the shake block.
			val nonFullScreen: Int = if (adInfo?.extraData != null) {
				nonInlineLogic = true
				adInfo!!.extraData.nonFullScreen
			} else {
				1
			}
			val imageLayout: ViewGroup?
			when (nonFullScreen) {
				0 -> {
					primaryImage.visibility = View.GONE
					primaryVideo.visibility = View.GONE
					primaryImageLayout.visibility = View.VISIBLE
					secondaryImage.visibility = View.VISIBLE
					imageLayout = primaryImageLayout
				}
				1 -> {
					primaryImage.visibility = View.VISIBLE
					primaryVideo.visibility = View.VISIBLE
					primaryImageLayout.visibility = View.GONE
					secondaryImage.visibility = View.VISIBLE
					imageLayout = primaryVideo
				}
				2 -> {
					primaryImage.visibility = View.GONE
					primaryVideo.visibility = View.GONE
					primaryImageLayout.visibility = View.VISIBLE
					secondaryImage.visibility = View.GONE
					imageLayout = primaryImageLayout
				}
				else -> {
					imageLayout = null
				}
			}
			// A nonFullScreen value outside 0..2 ends here with immediate hand-off, and no
			// listener or media view is set up.
			if (imageLayout == null) {
				AdLog.d(TAG,"汇川开屏广告-信息流 配置错误1，跳过")
				autoLogin(0)
				return view
			}
			imageLayout.visibility = View.VISIBLE
			// Runs after the when, so in case 1 primaryImage ends up hidden even though that
			// branch made it visible.
			primaryImage.visibility = View.GONE

			if (nonInlineLogic) {
				shakeGuideAnim.visibility = View.GONE
				shakeContainer.visibility = View.VISIBLE
				adInfo?.let {
					if (!TextUtils.isEmpty(adInfo!!.subTitle)) {
						shakeNotice.text = adInfo!!.subTitle
					}
				}

				// The guide animation is hidden above but still played on an infinite loop.
				shakeGuideAnim.playAnimation()
				shakeGuideAnim.repeatCount = LottieDrawable.INFINITE
			}
			val count = SplashAdCountDownTester()
			// A countdown flag set in SplashAdCountDownTester takes priority over the config,
			// where only showCountdown == 1 enables it. The top layout is 64.5dp wide with the
			// progress view and 52dp without it.
			val isShowCountDown = if (count.hasShowCountDown()) {
				count.isShowCountDown
			} else {
				AdConfigManager.getInstance().showCountdown == 1
			}
			val lp = imageTopLayout.layoutParams
			if (isShowCountDown) {
				progress!!.visibility = View.VISIBLE
				lp.width = AndroidHelper.dip2px(64.5f)
			} else {
				progress!!.visibility = View.GONE
				lp.width = AndroidHelper.dip2px(52f)
			}
			imageTopLayout.layoutParams = lp

			// Starts the progress one second later, and only if the fragment is still added and
			// its activity is neither finishing nor destroyed.
			progress!!.postDelayed({
										   if (isAdded) {
											   if (!AndroidHelper.isActivityFinishingOrDestroyed(
														 activity
												 )
											   ) {
												   progress?.startProgress(
														   AdConfigManager.getInstance().getSpreadContinueSecondData()
												   )
											   }
										   }
									   }, 1000)
			// The skip button stops the progress, hands off at once, and sends the close-ad
			// monitor plus the z3-1 and 313 events.
			imageTopLayout.setOnClickListener {
													   progress!!.cancelAnim()
													   autoLogin(0)
													   adInfo?.let { info ->
														   AdInfoConvertTools.trackCloseAd(
																   info,
																   MMATracking.getEventTrackMonitorByAdSource(
																		   info.adSource
																   )
														   )
														   AdTracker.trackEventMap("z3-1", null)

														   AdNewTracker.track313(info)
													   }

												   }
			// The extra 1000 lines up with the 1000 ms delay before the progress starts. For
			// example, a configured value of 3000 gives autoLogin(4000).
			autoLogin(AdConfigManager.getInstance().getSpreadContinueSecondData() + 1000)
			if (adInfo?.extraData != null) {
				// The ad hint shows only when showAdFlag is 1, and the source label only when
				// ad_source_name is non-empty.
				val showAdHint = adInfo!!.extraData.showAdFlag == 1
				val showAdSource: Boolean = !TextUtils.isEmpty(adInfo!!.extraData.ad_source_name)
				adHint.visibility = if (showAdHint) View.VISIBLE else View.GONE
				adSource.text = adInfo!!.extraData.ad_source_name
				adSource.visibility = if (showAdSource) View.VISIBLE else View.GONE
			}
			// The clickable views are passed to registerTargetForInteraction, so SDK clicks on
			// them arrive in onAdClicked.
			val clickableViews: ArrayList<View?> = ArrayList()
			clickableViews.add(primaryImage)
			clickableViews.add(imageLayout)
			clickableViews.add(shakeContainer)
			hcNativeAd?.setAdListener(object : NativeAd.AdListener {
				override fun onAdLoaded(p0: List<NativeAd?>?) {
					AdLog.d(TAG,"汇川开屏信息流 onAdLoaded")
				}

				// Exposure is counted when the SDK reports the ad as shown, not when the view is
				// created. It bumps the show count, sends ad-1 with the boot ext, and sends
				// 311/312, ColdBootUtils and AdCoreLog events.
				override fun onAdShown(p0: NativeAd?) {
					AdLog.d(TAG,"汇川开屏信息流 onAdShown 曝光")
					SplashLog.i(AdType.HC, TAG, "曝光 slotId:" + adInfo?.slotId)
					adInfo?.let {_adInfo ->
						_adInfo.addShow()
						val event = HashMap<String, String>()
						event["ad_source"] = _adInfo.adSource.toString()
						event["slotId"] = _adInfo.slotId
						event["adCategory"] = _adInfo.category
						event["location"] = _adInfo.location
						event["req_id"] = _adInfo.localReqId
						event["req_uid"] = _adInfo.adItem?.reqUid ?: ""
						event["ext"] =
							AdTrackerUtil.genExtForBoot(isBackToFore)
						AdTracker.trackEventMap(
								"ad-1",
								event
						)

						AdNewTracker.track311_312(_adInfo)

						ColdBootUtils.onTrackOnAdShow()
						AdCoreLog.i(
							_adInfo.adModuleType,
							_adInfo.adSubModule,
							AdEventType.Exposure,
							_adInfo.localReqId,
							200,
							"广告曝光",
							_adInfo.adInfoJsonStr
						)
					}

					SplashAdSpy.markAdExposed(adInfo)

				}

				override fun onAdError(error: AdError?) {
					AdLog.d(TAG,"汇川开屏信息流 onAdError ${error?.errorCode} ${error?.errorMessage}")
				}

				override fun onAdClosed(p0: NativeAd?) {
					AdLog.d(TAG,"汇川开屏广告-信息流 onAdClosed")
				}

				// Routes the SDK click into onAdClick using the fragment's adInfo rather than the
				// NativeAd argument.
				override fun onAdClicked(p0: NativeAd?) {
					AdLog.d(TAG,"汇川开屏广告-信息流 onAdClicked")
					onAdClick(adInfo)
				}

				override fun onDownloadStatusChanged(p0: NativeAd?, status: Int) {
					AdLog.d(TAG,"汇川开屏广告-信息流  onDownloadStatusChanged $status")
				}

				override fun onAdEvent(p0: NativeAd?, eventType: Int, data: Any?) {
					AdLog.d(TAG,"汇川开屏广告-信息流 onAdEvent $p0 $data")
				}
			})

			// The media layout is inflated with no parent, then added to the chosen container
			// before the SDK registers that container for interaction.
			val mediaNative: View = LayoutInflater.from(context)
													 .inflate(R.layout.yq_ad_splash_feeds_hc_ad, null)
			val nativeMedia: MediaView?  = mediaNative.findViewById(R.id.ad_native_ad_media_view)
			mediaView = nativeMedia
			nativeMedia?.setNativeAd(hcNativeAd)
			imageLayout.visibility = View.VISIBLE
			imageLayout.addView(mediaNative)
			hcNativeAd?.registerTargetForInteraction(
					imageLayout,
					clickableViews,
					null,
					null
			)

			// Blurs the cover image across the full screen size; verticalImage may be null here.
			AdImageViewUtils.loadBlurAdImage(
					bgImage,
					AdType.HC,
					verticalImage,
					AndroidHelper.getScreenWidthPixels(),
					AndroidHelper.getScreenHeightPixels()
			)

			// 延迟曝光上报
			if (adInfo!!.delayExposureInterval > 0) {
				// delayExposureInterval is in seconds. For example, 3 posts the runnable after
				// 3000 ms and reports costtime "3000" under ad-47.
				delayExposureHandler.postDelayed(
						Runnable {
							// The report is sent only if the app is still in the foreground when
							// the delay ends; otherwise nothing is sent.
							if (YQAdSdk.inForeground) {
								adInfo!!.trackDelayExposure()
								val event = HashMap<String, String>()
								event["ad_source"] = "" + adInfo!!.adSource
								event["slotId"] = adInfo!!.slotId
								event["adCategory"] = adInfo!!.category
								event["location"] = adInfo!!.location
								event["req_id"] = adInfo!!.localReqId
								event["req_uid"] = if (adInfo!!.adItem != null) adInfo!!.adItem.reqUid else ""
								event["costtime"] = "" + adInfo!!.delayExposureInterval * 1000
								AdTracker.trackEventMap(
										"ad-47",
										event
								)
							}
						},
						(adInfo!!.delayExposureInterval * 1000).toLong()
				)
			}
			SplashAdButtonAnimManager(lottieBg).playAnim()
		}catch (e:Exception){
			// Any exception while building the view is logged, and the fragment hands off at once,
			// returning the possibly half-wired view.
			SplashLog.e(AdType.HC, TAG, "onCreateView err:$e")
			AdLog.d(TAG,"汇川开屏信息流 异常，跳过 ${e.message}")
			autoLogin(0)
		}
		return view
	}

	/**
	 * Marks the fragment as clicked first. With a non-null adInfo it then records the click, sends
	 * ad-2 with the boot ext and event 316, logs to AdCoreLog, and runs SdkAdClickProcess.
	 * SplashAdSpy is marked even when adInfo is null.
	 */
	fun onAdClick(adInfo: AdInfo?) {
		markAdClicked()
		adInfo?.let {
			it.onClick(false)
			val event = HashMap<String, String>()
			event["ad_source"] = "" + it.adSource
			event["slotId"] = it.slotId
			event["adCategory"] = it.category
			event["location"] = it.location
			event["req_id"] = it.localReqId
			event["req_uid"] = it.reqUid
			event["ext"] = AdTrackerUtil.genExtForBoot(isBackToFore, it)
			AdTracker.trackEventMap("ad-2", event)
			AdNewTracker.track316(adInfo)
			AdCoreLog.i(
				it.adModuleType,
				it.adSubModule,
				AdEventType.Click,
				it.localReqId,
				200,
				"广告点击成功",
				it.adInfoJsonStr
			)

			// An anonymous subclass with no overrides, built with a default click monitor and an
			// extras map holding the type name and the ad as JSON; it needs the fragment to be
			// attached because of requireContext.
			object : SdkAdClickProcess(
					requireContext(),
					it,
					AdMonitorParam.newClickBuilder().build(),
					AdType.HC,
					"ad-2",
					mapOf<String, String>(
							Pair("adTypeName", AdType.HC.toName()),
							Pair("adInfo", it.toJsonObject().toString())
					)
			) {
			}.doSdkAdClick()
		}
		SplashAdSpy.markAdClicked(adInfo)
	}

	/**
	 * All three cleanups tolerate a view that was never fully wired, since the progress and media
	 * view are null-checked.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		delayExposureHandler.removeCallbacksAndMessages(null)
		progress?.cancelAnim()
		mediaView?.destroy()
	}
}
