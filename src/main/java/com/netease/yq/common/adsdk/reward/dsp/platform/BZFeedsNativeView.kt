/*
 * Renders a loaded feeds-style native ad from the ad SDK inside a Flutter platform view and
 * reports its clicks and exposure. getView reads the response stored on rewardAdInfo.bzFeedAd and
 * attaches one NativeUnifiedAdListener to that ad's shared listener list. On the first call only,
 * guarded by the inherited isAddNativeView flag, it builds the ad layout, registers the clickable
 * views, reports Loaded to Flutter and fires exposure tracking. For a video ad the layout holds
 * the SDK's video view; otherwise it holds an image, and touches on the Flutter-side views are
 * forwarded to that image. dispose destroys the loader and empties the listener list, so the
 * shared ad no longer holds this view's listener.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.beizi.fusion.NativeUnifiedAdListener
import com.beizi.fusion.NativeUnifiedAdResponse
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.addAdView
import com.netease.yq.common.adsdk.feeds.framework.ext.appendExtraInfo
import com.netease.yq.common.adsdk.feeds.framework.ext.removeViewFromParent
import com.netease.yq.common.adsdk.feeds.framework.ext.visibleFromSdk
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
import com.netease.yq.common.view.YQImageView
import org.json.JSONObject

/**
 * 自渲染视图
 */
class BZFeedsNativeView(
    private val activity: Activity,
    context: Context, private val viewId: Int,
    params: Map<String?, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    flutterEngineId: String,
) :
    CommonNativeView(activity, context, params, flutterEngineId) {

    /**
     * Calls super.dispose first, then releases the SDK loader and listeners; any exception is
     * logged and swallowed so teardown still completes.
     */
    override fun dispose() {
        super.dispose()
        RewardLog.i(AdType.BZ, TAG, "dispose")
        try {
            val bzFeedsNativeAd = rewardAdInfo.bzFeedAd
            bzFeedsNativeAd?.adLoader?.destroy()
            bzFeedsNativeAd?.loadListeners?.clear()
        } catch (e: Exception) {
            RewardLog.e(AdType.BZ, TAG, "dispose error $e")
        }
    }

    /**
     * Inflates the layout once at construction; getView later looks up ad_container and trans_mask
     * inside it.
     */
    init {
        childView =
            View.inflate(context, R.layout.yq_ad_reward_feeds_bz_ad, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        val bzFeedsNativeAd = rewardAdInfo.bzFeedAd
        RewardLog.i(AdType.BZ, TAG, "PlatformView getView")
        val bzAdResponse = bzFeedsNativeAd?.response
        // With no ad or no response, the placeholder is returned and no listener, layout or
        // tracking is set up.
        if (bzFeedsNativeAd == null || bzAdResponse == null) {
            //广告错误
            return emptyView
        }
        val adInfo = rewardAdInfo.adInfo
        initAdViewSize(rewardAdInfo.isAgain)
        RewardLog.i(
            AdType.BZ, TAG,
            "PlatformView getView listeners:" + bzFeedsNativeAd.loadListeners?.size
        )
        // The listener list lives on the shared ad object, so a listener is added only when the
        // list is empty; repeated getView calls then cannot stack listeners and count one click
        // twice. If the list is null, no listener is attached.
        bzFeedsNativeAd.loadListeners?.let {
            if (it.isEmpty()) {
                RewardLog.i(AdType.BZ, TAG, "PlatformView getView add BZNativeAdListener")
                it.add(object : NativeUnifiedAdListener {
                    // A failed load or render is reported to Flutter as Failure, with the source
                    // Unknown.
                    override fun onAdFailed(errCode: Int) {
                        // 广告请求失败的回调，对应渲染失败接口
                        RewardLog.i(AdType.BZ, TAG, "onAdFailed code:$errCode")
                        sendPlatformViewStatusEvent(
                            PlatformAdSourceType.Unknown,
                            PlatformAdStatusType.Failure
                        )
                    }

                    override fun onAdLoaded(adResponses: NativeUnifiedAdResponse?) {
                        RewardLog.i(AdType.BZ, TAG, "onAdLoaded $adResponses")
                    }

                    // A click builds an ext JSON, sends the ad-83 event map, calls track316 and
                    // the core log, then runs adInfo.onClick(false) and sendAdClickEvent.
                    // JSONObject.put with a null value removes the key, so absent fields are left
                    // out of ext.
                    override fun onAdClick() {
                        RewardLog.i(
                            AdType.BZ, TAG,
                            "onAdClick adSource:" + adInfo?.adSource
                        )
                        val ext = JSONObject()
                        ext.put("deeplink", adInfo?.deeplink)
                        ext.put("rewardType", rewardType)
                        ext.put(
                            "bzExtraData",
                            bzFeedsNativeAd.adLoader?.customExtraData
                        )
                        ext.put(
                            "bzExtraJsonData",
                            bzFeedsNativeAd.adLoader?.customExtraJsonData
                        )
                        ext.put(
                            "trackingExtData",
                            adInfo?.trackingExtData
                        )
                        // The cache fields are added only for ads served from cache.
                        adInfo?.let {
                            if (it.isFromCache) {
                                ext.put("fromCache", true)
                                ext.put("bindReqId", it.bindReqId)
                            }
                        }
                        // Every tracking call needs adInfo; when it is null, only sendAdClickEvent
                        // still runs.
                        adInfo?.let { adInfo ->
                            val click311Map = hashMapOf<String, String>()
                            click311Map["ad_source"] = "${adInfo.adSource}"
                            click311Map["slotId"] = adInfo.slotId
                            click311Map["req_uid"] = adInfo.reqUid
                            click311Map["adCategory"] = adInfo.category
                            click311Map["location"] = adInfo.location
                            click311Map["req_id"] = adInfo.localReqId
                            click311Map["ext"] = ext.toString()
                            AdTracker.trackEventMap("ad-83", click311Map)

                            AdNewTracker.track316(adInfo)
                            val tm = adInfo.category + "-" + adInfo.location
                            AdCoreLog.i(
                                AdModuleType.Reward,
                                tm,
                                AdEventType.Click,
                                adInfo.localReqId.toString(),
                                200,
                                "广告点击成功",
                                adInfo.adInfoJsonStr.toString()
                            )
                        }
                        adInfo?.onClick(false)
                        sendAdClickEvent()
                    }

                    // Only logs; exposure is tracked manually in getView rather than from this
                    // callback.
                    override fun onAdShown() {
                        RewardLog.i(
                            AdType.BZ,
                            TAG,
                            "onAdShown adSource:" + adInfo?.adSource
                        )
                    }
                })
            } else {
                RewardLog.e(
                    AdType.BZ,
                    TAG,
                    "PlatformView getView isAddNativeView:" + isAddNativeView + " listeners:" + bzFeedsNativeAd.loadListeners.size + " 已添加事件监听，跳过操作"
                )
            }
        }
        // Layout, Loaded status and exposure tracking happen once per view instance, even if
        // Flutter calls getView again.
        if (!isAddNativeView) {
            RewardLog.i(
                AdType.BZ, TAG,
                "PlatformView getView isAddNativeView:" + isAddNativeView + " listeners:" + bzFeedsNativeAd.loadListeners?.size
            )

            val rootView = childView?.findViewById<ViewGroup?>(R.id.ad_container)
            val transMask: View? = childView?.findViewById(R.id.trans_mask)
            // The transparent mask catches taps over the ad and shows a hint toast instead of
            // passing the tap through.
            transMask?.setOnClickListener { ToastUtil.showToast("点击下方按钮领取奖励") }

            //自渲染
            rootView.visibleFromSdk()

            // Collects the views handed to registerViewForInteraction, so the SDK treats taps on
            // them as ad clicks.
            val reNativeViews: MutableList<View?> = ArrayList()

            val adLayout = bzAdResponse.viewContainer
            // The video view is detached first because an Android view can have only one parent.
            // In this branch the Flutter-side views are registered directly as clickable.
            if (bzAdResponse.isVideo) {
                bzAdResponse.videoView.removeViewFromParent()
                adLayout.addAdView(bzAdResponse.videoView)
                //如果是视频类型
                reNativeViews.addAll(nativeViews)
            } else {
                // For image ads, the image fills the container and is itself registered as
                // clickable. Each Flutter-side view forwards its touches to the image and returns
                // true, so the touch counts as a tap on the image and is consumed.
                val img = YQImageView(topActivity())
                img.scaleType = ImageView.ScaleType.CENTER_INSIDE
                img.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                adLayout.addAdView(img)
                //关联大图的点击事件
                reNativeViews.add(img)
                loadImage(img, bzAdResponse.imageUrl)
                for (item in nativeViews) {
                    RewardLog.e(AdType.BZ, TAG, "nativeViews setOnTouchListener $item")
                    item.setOnTouchListener { v: View?, event: MotionEvent? ->
                        RewardLog.e(AdType.BZ, TAG, "nativeViews setOnTouchListener 分发Flutter端的点击事件 $v")
                        img.dispatchTouchEvent(event)
                        return@setOnTouchListener true
                    }
                }
            }

            // The SDK container goes into the root, and the root is registered as a clickable view
            // as well.
            rootView.addAdView(adLayout)

            rootView?.let {
                //广告关联容器的点击事件
                reNativeViews.add(rootView)
            }

            // Registration is posted to the root's message queue, so it runs after the views just
            // added are attached.
            rootView?.post {
                bzAdResponse.registerViewForInteraction(
                    reNativeViews
                )
            }

            // Loaded is sent here by hand as soon as the layout is built, not from an SDK
            // callback.
            RewardLog.i(AdType.BZ, TAG, "手动调用 PlatformAdStatusType.Loaded")
            sendPlatformViewStatusEvent(PlatformAdSourceType.Unknown, PlatformAdStatusType.Loaded)
            adInfo?.addShow()

            Log.d(
                "BZSplashTask", "倍孜扩展字段2=" + bzFeedsNativeAd.adLoader?.customExtraData
            )

            adInfo?.let {
                val map = hashMapOf<String, String>()

                map["ad_source"] = "${it.adSource}"
                map["slotId"] = it.slotId
                map["req_uid"] = it.reqUid
                map["adCategory"] = it.category
                map["location"] = it.location
                map["req_id"] = it.localReqId
                // The base exposure ext comes from AdTrackerUtil. When a loader exists, the ext
                // returned by appendExtraInfo replaces it; otherwise the base string is kept.
                var newExt = AdTrackerUtil.genExtForExposureForReward(it)
                newExt = bzFeedsNativeAd.adLoader?.appendExtraInfo(newExt)?.toString() ?: newExt
                map["ext"] = newExt
                AdTracker.trackEventMap("ad-82", map)
                AdNewTracker.track311_312(it)
                val tm = it.category + "-" + it.location
                AdCoreLog.i(
                    AdModuleType.Reward,
                    tm,
                    AdEventType.Exposure,
                    it.localReqId.toString(),
                    200,
                    "广告曝光成功",
                    it.adInfoJsonStr.toString()
                )
            }
            // The flag is set only after layout and tracking finish, so a later getView returns
            // the existing view without tracking again.
            super.isAddNativeView = true
        }
        // If inflation produced no view, the placeholder is returned instead.
        return childView ?: emptyView
    }


    companion object {
        private const val TAG = "BZFeedsNativeView"
    }
}
