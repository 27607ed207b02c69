/*
 * Shows a feed-style ad inside a Flutter platform view used in the reward flow. The constructor
 * inflates a layout, getView binds the ad held by rewardAdInfo to that layout on its first call,
 * and dispose destroys the ad. Binding routes the host's native views' touches to the ad container
 * and registers them, the container and both images as click targets with the ad object. The ad's
 * exposure and click callbacks update the shared adInfo, send tracking events, and report status
 * or clicks through methods inherited from CommonNativeView. Those callbacks are only registered
 * inside getView, so none can fire before it runs.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.octopus.ad.internal.nativead.NativeAdEventListener
import org.json.JSONObject

/**
 * 信息流广告视图
 */
internal class ZYFeedsNativeView(
    private val activity: Activity,
    private val context: Context,
    private val viewId: Int,
    params: Map<String, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    flutterEngineId: String,
) : CommonNativeView(activity, context, params, flutterEngineId) {

    init {
        // Inflated once with no parent; getView later fills its ad_container and returns this same
        // view on every call.
        childView = View.inflate(context, R.layout.yq_ad_reward_feeds_zy_ad, null)
    }

    /**
     * 销毁
     */
    override fun dispose() {
        // The parent's cleanup runs first, then the ad object is destroyed; an exception from
        // destroy is logged instead of thrown, so disposal still completes.
        super.dispose()
        RewardLog.i(AdType.ZY, TAG, "dispose")
        try {
            rewardAdInfo.zyFeedAd?.destroy()
        } catch (t: Exception) {
            RewardLog.e(AdType.ZY, TAG, "dispose error $t")
        }
    }

    /**
     * 获取视图
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // Without a feed ad object there is nothing to bind, so the placeholder is returned and
        // the bound flag stays unset.
        val zyFeedAd = rewardAdInfo.zyFeedAd ?: return emptyView
        val adInfo = rewardAdInfo.adInfo

        // Binding happens only once; later calls skip straight to returning the bound childView.
        // If ad_container is missing, the method returns before the flag is set, so the next call
        // retries the setup.
        if (!isAddNativeView) {
            RewardLog.i(AdType.ZY, TAG, "PlatformView getView isAddNativeView:$isAddNativeView")
            // Taps on the transparent mask never reach the ad; they only show a toast pointing the
            // user to the button below.
            childView?.findViewById<View>(R.id.trans_mask)?.setOnClickListener {
                ToastUtil.showToast("点击下方按钮领取奖励")
            }

            // 广告容器
            val adContainer = childView?.findViewById<ViewGroup>(R.id.ad_container) ?: return emptyView

            // 初始化广告视图尺寸
            initAdViewSize(rewardAdInfo.isAgain)

            // 将原生视图的触摸事件转发给广告容器
            nativeViews.forEach {
                // Returning true consumes the event, so the native view's own handlers never see
                // it; the ad container receives the same event stream instead.
                it.setOnTouchListener { _, event ->
                    adContainer.dispatchTouchEvent(event)
                    return@setOnTouchListener true
                }
            }

            // renderAdView
            adContainer.removeAllViews()
            // Every view in this list is handed to the ad object as a click target: the container,
            // all native views, and whichever of the two image views exist.
            val clickViews = ArrayList<View>()
            clickViews.add(adContainer)
            clickViews.addAll(nativeViews)

            val pictureWidth = zyFeedAd.pictureWidth
            val pictureHeight = zyFeedAd.pictureHeight
            RewardLog.i(AdType.ZY, TAG, "原始图片宽高：$pictureWidth x $pictureHeight")

            // The background image loads the same URL as the main image, blurred.
            childView?.findViewById<ImageView>(R.id.ad_image_bg)?.let { imageView ->
                clickViews.add(imageView)
                // 给背景图添加 blur
                loadImageBlur(imageView, zyFeedAd.imageUrl)
            }
            childView?.findViewById<ImageView>(R.id.ad_image)?.let { imageView ->
                clickViews.add(imageView)
                // 有广告尺寸时按尺寸加载
                if (adWidth > 0 && adHeight > 0) {
                    // A sized load needs both dimensions to be positive; zero or a negative value
                    // in either falls back to the unsized load.
                    loadImage(imageView, zyFeedAd.imageUrl, adWidth, adHeight)
                } else {
                    loadImage(imageView, zyFeedAd.imageUrl)
                }
            }

            // These callbacks are the only path by which exposure, click, close and render failure
            // reach this class.
            zyFeedAd.bindUnifiedView(
                adContainer,
                clickViews,
                object : NativeAdEventListener {
                    /**
                     * 广告曝光
                     */
                    override fun onADExposed() {
                        RewardLog.i(AdType.ZY, TAG, "onADExposed")
                        // The Flutter side is told the ad is Loaded at exposure, not when it is
                        // bound.
                        sendPlatformViewStatusEvent(
                            PlatformAdSourceType.Unknown,
                            PlatformAdStatusType.Loaded
                        )

                        adInfo?.addShow()

                        adInfo?.let {
                            val originJson = AdTrackerUtil.genExtForExposureForReward(it)
                            // The ext field uses the ad object's enriched JSON when
                            // appendExtraInfo returns non-null, and the plain exposure JSON string
                            // otherwise.
                            val map = hashMapOf<String, String>(
                                "ad_source" to it.adSource.toString(),
                                "slotId" to it.slotId,
                                "req_uid" to it.reqUid,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "ext" to (zyFeedAd.appendExtraInfo(originJson)?.toString() ?: originJson)
                            )
                            AdTracker.trackEventMap("ad-82", map)
                            AdNewTracker.track311_312(it)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${it.category}-${it.location}",
                                AdEventType.Exposure,
                                "${it.localReqId}",
                                200,
                                "广告曝光成功",
                                "${it.adInfoJsonStr}"
                            )
                        }
                    }

                    /**
                     * 广告点击事件
                     */
                    override fun onAdClick() {
                        RewardLog.i(AdType.ZY, TAG, "onAdClick")
                        // The click ext carries deeplink, rewardType and tracking data; fromCache
                        // and bindReqId are added only when the ad came from cache.
                        val jo = JSONObject().apply {
                            put("deeplink", adInfo?.deeplink)
                            put("rewardType", rewardType)
                            put("trackingExtData", adInfo?.trackingExtData)
                            if (adInfo?.isFromCache == true) {
                                put("fromCache", true)
                                put("bindReqId", adInfo.bindReqId)
                            }
                        }
                        // When adInfo is null, tracking and onClick are skipped, but
                        // sendAdClickEvent below still reports the click.
                        adInfo?.let {
                            val map = hashMapOf<String, String>(
                                "ad_source" to it.adSource.toString(),
                                "slotId" to it.slotId,
                                "req_uid" to it.reqUid,
                                "adCategory" to it.category,
                                "location" to it.location,
                                "req_id" to it.localReqId,
                                "ext" to jo.toString()
                            )
                            AdTracker.trackEventMap("ad-83", map)
                            AdNewTracker.track316(it)
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                "${it.category}-${it.location}",
                                AdEventType.Click,
                                "${it.localReqId}",
                                200,
                                "广告点击成功",
                                "${it.adInfoJsonStr}"
                            )
                        }
                        adInfo?.onClick(false)

                        sendAdClickEvent()
                    }

                    override fun onAdClose() {
                        RewardLog.i(AdType.ZY, TAG, "onAdClose")
                        // Closing empties the container but leaves isAddNativeView set, so a later
                        // getView returns the empty layout without binding again.
                        adContainer.removeAllViews()
                    }

                    override fun onAdRenderFailed(erroCode: Int) {
                        RewardLog.i(AdType.ZY, TAG, "onAdRenderFailed code:$erroCode")
                        // A render failure is reported to the Flutter side as Failure; the views
                        // stay as they are.
                        sendPlatformViewStatusEvent(
                            PlatformAdSourceType.Unknown,
                            PlatformAdStatusType.Failure
                        )
                    }

                })
            isAddNativeView = true
        }
        // Falls back to the placeholder only if childView is null.
        return childView ?: emptyView
    }

    companion object {
        private const val TAG = "ZYFeedsNativeView"
    }
}
