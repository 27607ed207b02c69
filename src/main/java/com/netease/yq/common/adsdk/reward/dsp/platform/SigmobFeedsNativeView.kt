/*
 * Shows a Sigmob native ad, already loaded into a RewardAdInfo, inside a Flutter platform view for
 * rewarded feeds. The layout is inflated once at construction. getView binds the ad only on its
 * first successful call; the isAddNativeView flag makes later calls return the same view. Binding
 * makes the container and image clickable for the SDK, forwards touches from the given native
 * views to the container, and attaches video or images according to the ad's pattern type. Click
 * and exposure callbacks report to several trackers and to the Flutter side, and dispose destroys
 * both Sigmob objects held in rewardAdInfo.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.dsp.WatchInnerProcess
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdSourceType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdStatusType
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker
import com.sigmob.windad.WindAdError
import com.sigmob.windad.natives.NativeADEventListener
import com.sigmob.windad.natives.WindNativeAdData

import org.json.JSONObject

/**
 * rewardAdInfo must already hold the WindNativeAdData, or getView returns emptyView; params is the
 * creation map the factory decodes from the Flutter arguments.
 */
class SigmobFeedsNativeView(
    private val activity: Activity,
    context: Context,
    private val viewId: Int,
    params: Map<String, *>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    flutterEngineId: String
) : CommonNativeView(activity, context, params, flutterEngineId) {

    init {
        // The layout is inflated with no parent, and this one view is returned on every getView
        // call.
        childView = View.inflate(context, R.layout.yq_ad_reward_feeds_sigmob_ad, null)
    }

    override fun dispose() {
        super.dispose()
        RewardLog.i(AdType.SIGMOB, TAG, "dispose")
        // Safe calls make dispose harmless when either ad object was never set.
        rewardAdInfo.windNativeAdData?.destroy()
        rewardAdInfo.windNativeUnifiedAd?.destroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // Without ad data nothing is bound and the flag stays false, so a later call can still
        // bind once the data is present.
        val ad: WindNativeAdData = rewardAdInfo.windNativeAdData ?: return emptyView
        val adInfo = rewardAdInfo.adInfo

        // Flutter may call getView repeatedly, and listeners and media must be registered only
        // once.
        if (!isAddNativeView) {
            RewardLog.i(AdType.SIGMOB, TAG, "PlatformView getView isAddNativeView:$isAddNativeView")

            // The mask is not passed to the SDK as a click view, so tapping it only shows a toast
            // and is not counted as an ad click.
            childView?.findViewById<View>(R.id.trans_mask)?.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }

            val rootContainer = childView?.findViewById<FrameLayout>(R.id.root_container)

            // Returning here leaves isAddNativeView false, so binding is tried again on the next
            // call.
            val adContainer = childView?.findViewById<ViewGroup>(R.id.ad_container)
                ?: return emptyView

            val adImage = childView?.findViewById<View>(R.id.ad_image) as ImageView?
            initAdViewSize(rewardAdInfo.isAgain)

            // Touches on the Flutter-side views are forwarded to the ad container
            for (nativeView in nativeViews) {
                // Returning true consumes the event on the native view, so the native view's own
                // handlers do not receive it.
                nativeView.setOnTouchListener { _, event ->
                    adContainer.dispatchTouchEvent(event)
                    true
                }
            }

            // The same list is passed to the SDK as both the click views and the creative views.
            val mAdClickViews = mutableListOf<View>()
            mAdClickViews.add(adContainer)
            adImage?.let { mAdClickViews.add(it) }

            ad?.bindViewForInteraction(
                adContainer,
                mAdClickViews,
                mAdClickViews,
                null,
                object : NativeADEventListener {
                    // On a click, the ext JSON is built first, then the "ad-83" event is tracked
                    // with it. The other trackers and onClick follow, and sendAdClickEvent runs
                    // last, after all tracking is done.
                    override fun onAdClicked() {
                        AdLog.d(TAG, "sigmob 激励信息流 onAdClicked adSource:${adInfo?.adSource}")
                        val extJson: JSONObject = JSONObject()
                        extJson.put("deeplink", adInfo?.deeplink)
                        extJson.put("rewardType", rewardType)
                        extJson.put("trackingExtData", adInfo?.trackingExtData)
                        adInfo?.let {
                            // fromCache and bindReqId are added only for cached ads; for other ads
                            // the keys are left out entirely.
                            if (it.isFromCache) {
                                extJson.put("fromCache", true)
                                extJson.put("bindReqId", it.bindReqId)
                            }
                        }

                        adInfo?.let {
                            val trackMap = HashMap<String, String>()
                            trackMap["ad_source"] = it.adSource.toString()
                            trackMap["slotId"] = it.slotId
                            trackMap["req_uid"] = it.reqUid
                            trackMap["adCategory"] = it.category
                            trackMap["location"] = it.location
                            trackMap["req_id"] = it.localReqId
                            trackMap["ext"] = extJson.toString()
                            AdTracker.trackEventMap("ad-83", trackMap)

                            AdNewTracker.track316(it)

                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${it.category}-${it.location}",
                                AdEventType.Click,
                                "${it.localReqId}",
                                200,
                                "广告点击成功",
                                it.adInfoJsonStr.toString()
                            )

                        }
                        adInfo?.onClick(false)

                        sendAdClickEvent()
                    }

                    // The Loaded status is sent to Flutter before the show is counted and before
                    // the "ad-82" exposure event is tracked. That event's ext is built from both
                    // the ad info and the Sigmob ad data.
                    override fun onAdExposed() {
                        AdLog.d(TAG, "sigmob 激励信息流 onAdExposed曝光")

                        sendPlatformViewStatusEvent(
                            PlatformAdSourceType.Unknown,
                            PlatformAdStatusType.Loaded
                        )
                        adInfo?.addShow()

                        adInfo?.let {
                            val trackMap = HashMap<String, String>()
                            trackMap["ad_source"] = it.adSource.toString()
                            trackMap["slotId"] = it.slotId
                            trackMap["req_uid"] = it.reqUid
                            trackMap["adCategory"] = it.category
                            trackMap["location"] = it.location
                            trackMap["req_id"] = it.localReqId
                            trackMap["ext"] = AdTrackerUtil.genExtForExposureForReward(it, ad)
                            AdTracker.trackEventMap("ad-82", trackMap)

                            AdNewTracker.track311_312(it)

                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${it.category}-${it.location}",
                                AdEventType.Exposure,
                                "${it.localReqId}",
                                200,
                                "广告曝光成功",
                                it.adInfoJsonStr.toString()
                            )

                        }
                    }

                    // Errors are only logged. No status event reaches Flutter and nothing is
                    // tracked.
                    override fun onAdError(windAdError: WindAdError) {
                        AdLog.d(
                            "sigmob 激励信息流 " + " onAdError：" + windAdError.errorCode + " " + windAdError.message
                        )
                    }

                    override fun onAdDetailShow() {
                        AdLog.d("sigmob 激励信息流onAdDetailShow")
                    }

                    override fun onAdDetailDismiss() {
                        AdLog.d("sigmob 激励信息流onAdDetailDismiss")
                    }
                })

            // Pattern 1 is a video ad; patterns 2 and 3 are bound as images
            if (ad?.adPatternType == 1) {
                // The video is muted before the media view is bound.
                ad.setVideoMute(true)
                ad.bindMediaView(adContainer, object : WindNativeAdData.NativeADMediaListener {
                    override fun onVideoLoad() {
                        AdLog.d("sigmob 激励信息流onVideoLoad")
                    }

                    override fun onVideoError(windAdError: WindAdError) {
                        AdLog.d("sigmob 激励信息流onVideoError" + windAdError.errorCode + " " + windAdError.message)
                    }

                    override fun onVideoStart() {
                        AdLog.d("sigmob 激励信息流onVideoStart")
                    }

                    override fun onVideoPause() {
                        AdLog.d("sigmob 激励信息流onVideoPause")
                    }

                    override fun onVideoResume() {
                        AdLog.d("sigmob 激励信息流onVideoResume")
                    }

                    override fun onVideoCompleted() {
                        AdLog.d("sigmob 激励信息流onVideoCompleted")
                    }
                })

            } else if (ad?.adPatternType == 2 || ad?.adPatternType == 3) {
                // The image view is bound at index 0. Other pattern values get no media binding,
                // but clicks and exposure are still reported.
                val mAdImageViews = mutableListOf<ImageView>()
                mAdImageViews.add(adImage!!)
                ad.bindImageViews(mAdImageViews, 0)
            }

            // The flag is set only after every binding step has run.
            isAddNativeView = true
        }

        return childView ?: emptyView
    }

    companion object {
        private const val TAG = "SigmobFeedsNativeView"
    }

}
