/*
 * Shows a rewarded feed ad from the ad SDK inside a Flutter platform view and reports its clicks,
 * exposure and status. The layout is inflated once, at construction. The first getView call that
 * finds an ad binds it to that layout, loads its first image with a blurred background, forwards
 * touches from the given native views into the ad container, reports a Loaded status and logs one
 * exposure. It then sets isAddNativeView so that later calls return the same view. Clicks and
 * render failures arrive later through the SDK listener, and dispose releases the SDK ad.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.log.AdCoreLog
import com.netease.yq.common.adsdk.log.AdEventType
import com.netease.yq.common.adsdk.log.AdModuleType
import com.netease.yq.common.adsdk.reward.dsp.WatchInnerProcess
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdSourceType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdStatusType
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.RewardLog
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.track.AdNewTracker
import com.netease.yq.common.adsdk.track.AdTracker

import java.util.HashMap

import org.json.JSONObject

class MSFeedsNativeView(
    private val activity: Activity,
    private val context: Context,
    private val viewId: Int,
    params: Map<String, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    internal val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    flutterEngineId: String
) : CommonNativeView(activity, context, params, flutterEngineId) {

    companion object {
        private const val TAG = "MSFeedsNativeView"
    }

    init {
        // Inflated with no parent, so childView stays detached until getView hands it to the
        // platform view host.
        childView = View.inflate(context, R.layout.yq_ad_reward_feeds_ms_ad, null)
    }

    /**
     * The parent's teardown runs first; destroying the SDK ad is wrapped so that a failure there
     * is logged instead of escaping dispose.
     */
    override fun dispose() {
        super.dispose()
        RewardLog.i(AdType.MS, "MSFeedsNativeView", "dispose")
        try {
            rewardAdInfo.msFeedAd?.destroy()
        } catch (e: Exception) {
            RewardLog.e(AdType.MS, "MSFeedsNativeView", "dispose error $e")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // With no feed ad every call returns emptyView, and nothing is bound or tracked.
        val msFeedAd = rewardAdInfo.msFeedAd ?: return emptyView
        val adInfo = rewardAdInfo.adInfo
        // The guard makes binding, listener setup and exposure tracking happen once per view,
        // however often the host calls getView.
        if (!isAddNativeView) {
            RewardLog.i(
                AdType.MS,
                "MSFeedsNativeView",
                "PlatformView getView isAddNativeView:$isAddNativeView"
            )
            // If the container is missing, emptyView is returned before isAddNativeView is set, so
            // the next call tries again.
            val adContainer = childView?.findViewById<ViewGroup>(R.id.ad_container)
                ?: return emptyView
            val adImageView = childView?.findViewById<ImageView>(R.id.ad_image)
            val adImageBgView = childView?.findViewById<ImageView>(R.id.ad_image_bg)

            // Called before the image load below, which reads adWidth and adHeight.
            initAdViewSize(rewardAdInfo.isAgain)

            nativeViews.forEach {
                // Each native view consumes its own touches by returning true and replays them on
                // adContainer, so a touch on any of them reaches the ad's click handling.
                it.setOnTouchListener { _, event ->
                    adContainer.dispatchTouchEvent(event)
                    return@setOnTouchListener true
                }
            }

            // The mask only shows a toast; it is not in the click list passed to bindAdToView.
            childView?.findViewById<View>(R.id.trans_mask)?.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }

            val imgUrls = msFeedAd.imgUrls
            // A null list leaves the background's visibility as it was, while an empty list hides
            // it and loads no main image.
            if (imgUrls != null) {
                if (imgUrls.isNotEmpty()) {
                    val adImageUrl = imgUrls[0]
                    adImageBgView?.visibility = View.VISIBLE
                    loadImageBlur(adImageBgView, adImageUrl)
                    // The sized load runs only when both sizes are positive; for example, width
                    // 720 with height 0 uses the unsized load.
                    if (adWidth > 0 && adHeight > 0) {
                        loadImage(adImageView, adImageUrl, adWidth, adHeight)
                    } else {
                        loadImage(adImageView, adImageUrl)
                    }
                    RewardLog.i(
                        AdType.MS,
                        "MSFeedsNativeView",
                        "加载美数图片广告: $adImageUrl width:${msFeedAd.width} height:${msFeedAd.height}"
                    )
                } else {
                    adImageBgView?.visibility = View.GONE
                }
            }

            // Click targets, in order: the image if found, the container, then every native view.
            val clickView: MutableList<View> = mutableListOf()
            if (adImageView != null) {
                clickView.add(adImageView)
            }
            clickView.add(adContainer)
            clickView.addAll(nativeViews)
            msFeedAd.bindAdToView(
                context,
                adContainer,
                clickView,
                object : RecylcerAdInteractionListener {
                    // Builds an ext JSON object and, when adInfo exists, sends the ad-83 click
                    // event plus the new-tracker and core-log click records. sendAdClickEvent
                    // still runs when adInfo is null.
                    override fun onAdClicked() {
                        RewardLog.i(AdType.MS, "MSFeedsNativeView", "onAdClicked adSource:${adInfo?.adSource}")
                        val ext = JSONObject()
                        ext.put("deeplink", adInfo?.deeplink)
                        ext.put("rewardType", rewardType)
                        ext.put("trackingExtData", adInfo?.trackingExtData)
                        // The cache fields are added only for an ad served from cache, so uncached
                        // clicks carry no bindReqId.
                        if (adInfo != null && adInfo.isFromCache) {
                            ext.put("fromCache", true)
                            ext.put("bindReqId", adInfo.bindReqId)
                        }
                        adInfo?.let {
                            val map = HashMap<String, String>()
                            map["ad_source"] = it.adSource.toString()
                            map["slotId"] = it.slotId
                            map["req_uid"] = it.reqUid
                            map["adCategory"] = it.category
                            map["location"] = it.location
                            map["req_id"] = it.localReqId
                            map["ext"] = ext.toString()
                            AdTracker.trackEventMap("ad-83", map)
                            AdNewTracker.track316(it)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${it.category}-${it.location}",
                                AdEventType.Click,
                                it.localReqId.toString(),
                                200,
                                "广告点击成功",
                                it.adInfoJsonStr.toString()
                            )
                        }
                        adInfo?.onClick(false)
                        sendAdClickEvent()
                    }

                    // Exposure is already recorded in getView right after binding, so this
                    // callback only logs.
                    override fun onAdExposure() {
                        RewardLog.i(AdType.MS, "MSFeedsNativeView", "onAdExposure")
                    }

                    override fun onAdClosed() {
                        RewardLog.i(AdType.MS, "MSFeedsNativeView", "onAdClosed")
                    }

                    // Reports Failure through the same status channel as the Loaded event sent in
                    // getView.
                    override fun onAdRenderFailed() {
                        RewardLog.i(AdType.MS, "MSFeedsNativeView", "onAdRenderFailed")
                        sendPlatformViewStatusEvent(
                            PlatformAdSourceType.Unknown,
                            PlatformAdStatusType.Failure
                        )
                    }

            })

            // Loaded is sent as soon as bindAdToView returns, without waiting for an SDK exposure
            // callback.
            sendPlatformViewStatusEvent(PlatformAdSourceType.Unknown, PlatformAdStatusType.Loaded)

            // addShow runs before the ad-82 exposure event, which is sent only when adInfo is
            // non-null.
            adInfo?.addShow()
            adInfo?.let {
                val map = HashMap<String, String>()
                map["ad_source"] = it.adSource.toString()
                map["slotId"] = it.slotId
                map["req_uid"] = it.reqUid
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                var ext = AdTrackerUtil.genExtForExposureForReward(it)
                // If appendExtraInfo returns null, the reward exposure ext string is kept
                // unchanged.
                ext = msFeedAd.appendExtraInfo(ext)?.toString() ?: ext
                map["ext"] = ext
                AdTracker.trackEventMap("ad-82", map)
                AdNewTracker.track311_312(it)
                AdCoreLog.i(
                    AdModuleType.Reward,
                    "${it.category}-${it.location}",
                    AdEventType.Exposure,
                    it.localReqId.toString(),
                    200,
                    "广告曝光成功",
                    it.adInfoJsonStr.toString()
                )
            }
            // Set only after binding and tracking finish, so an early return above leaves the
            // setup to be redone.
            isAddNativeView = true
        }
        return childView ?: emptyView
    }
}
