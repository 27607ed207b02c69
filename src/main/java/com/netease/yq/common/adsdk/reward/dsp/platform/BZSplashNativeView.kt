/*
 * Embeds a Beizi splash ad in a platform view for the reward flow that Flutter shows. The init
 * block inflates the ad layout into childView. The first getView that finds a splash ad sets up a
 * transparent click mask and forwards touches from nativeViews into the ad container. That same
 * call registers one listener for clicks and load failures, shows the ad, sends Loaded and records
 * an exposure. The isAddNativeView flag keeps this setup to a single run, so later calls only
 * return the inflated view, while dispose cancels the ad and clears its listeners.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.beizi.fusion.AdListener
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
import org.json.JSONObject

/**
 * 倍孜聚合
 */
class BZSplashNativeView(
    private val activity: Activity,
    private val context: Context,
    private val viewId: Int,
    params: Map<out String?, Any?>?,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    flutterEngineId: String
) : CommonNativeView(activity, context, params, flutterEngineId) {

    companion object {
        private const val TAG = "BZSplashNativeView"
    }

    init {
        // The layout is inflated once per instance; getView returns it, falling back to emptyView
        // only when inflation left childView null.
        childView = View.inflate(context, R.layout.yq_ad_reward_feeds_bz_ad, null)
    }


    /**
     * The parent's dispose runs first; failures while cancelling the splash ad or clearing
     * adListeners are only logged.
     */
    override fun dispose() {
        super.dispose()
        RewardLog.i(AdType.BZ, TAG, "dispose")
        try {
            val bzSplashAd = rewardAdInfo.bzSplashAd
            bzSplashAd?.splashAd?.cancel(context)
            bzSplashAd?.adListeners?.clear()
        } catch (e: Exception) {
            RewardLog.e(AdType.BZ, TAG, "dispose error $e")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getView(): View {
        // Without a Beizi splash ad there is nothing to show, so the placeholder is returned and
        // isAddNativeView stays false; a later call can still do the setup.
        val bzSplashAd = rewardAdInfo.bzSplashAd ?: return emptyView
        val splashAd = bzSplashAd?.splashAd ?: return emptyView

        // This is the one-time setup: isAddNativeView is set at the end, so repeated getView calls
        // neither show the ad again nor repeat exposure tracking.
        if (!isAddNativeView) {
            RewardLog.i(AdType.BZ, TAG, "PlatformView getView isAddNativeView:$isAddNativeView")
            val adInfo = rewardAdInfo.adInfo

            val group = childView?.findViewById<ViewGroup>(R.id.ad_container)
            //全透明mask
            val transMask = childView?.findViewById<View>(R.id.trans_mask)
            // 点击事件拦截
            transMask?.setOnClickListener {
                // Taps on the full-size mask are consumed here and only raise a hint, so they
                // never reach the ad underneath.
                ToastUtil.showToast("点击下方按钮领取奖励")
            }
            // 把给 native拦截非mask view上的touch，透传给广告
            nativeViews.forEach {
                // Each native view hands its touch events to the ad container and returns true, so
                // the ad receives the gesture and the native view handles none of it itself.
                it.setOnTouchListener { _, event ->
                    group?.dispatchTouchEvent(event)
                    return@setOnTouchListener true
                }
            }

            // The listener is added only to an empty list, so another view for the same
            // rewardAdInfo cannot register a duplicate; if adListeners is null, no callbacks are
            // hooked at all.
            bzSplashAd.adListeners?.apply {
                if (isEmpty()) {
                    add(object : AdListener {
                        override fun onAdClicked() {
                            RewardLog.i(AdType.BZ, TAG, "onAdClicked adSource:${adInfo?.adSource}")
                            // The ext payload carries deeplink, rewardType and both Beizi custom
                            // extras; fromCache and bindReqId are added only for ads served from
                            // cache.
                            val ext = JSONObject().apply {
                                put("deeplink", adInfo?.deeplink)
                                put("rewardType", rewardType)
                                // 倍孜扩展参数
                                put("bzExtraData", splashAd.customExtraData)
                                // 倍孜扩展参数，json格式
                                put("bzExtraJsonData", splashAd.customExtraJsonData)
                                adInfo?.apply {
                                    if (isFromCache) {
                                        put("fromCache", true)
                                        put("bindReqId", adInfo?.bindReqId)
                                    }
                                }
                            }
                            // If adInfo is null, this tracking and onClick are skipped, but
                            // sendAdClickEvent below still runs.
                            adInfo?.apply {
                                val params = mutableMapOf<String, String>().apply {
                                    put("ad_source", adSource.toString())
                                    put("slotId", slotId)
                                    put("req_uid", reqUid)
                                    put("adCategory", category)
                                    put("location", location)
                                    put("req_id", localReqId)
                                    put("ext", ext.toString())
                                }
                                // A click is reported to three sinks: the ad-83 event map,
                                // track316 and the core log with code 200.
                                AdTracker.trackEventMap("ad-83", params)
                                AdNewTracker.track316(this)
                                AdCoreLog.i(
                                    AdModuleType.Reward,
                                    "${category}-${location}",
                                    AdEventType.Click,
                                    localReqId.toString(),
                                    200,
                                    "广告点击成功",
                                    adInfoJsonStr.toString()
                                )
                            }
                            adInfo?.onClick(false)

                            sendAdClickEvent()
                        }

                        override fun onAdClosed() {
                            RewardLog.i(AdType.BZ, TAG, "onAdClosed")
                        }

                        override fun onAdFailedToLoad(errorCode: Int) {
                            RewardLog.i(AdType.BZ, TAG, "onAdFailedToLoad $errorCode")
                            // A load failure is reported with source Unknown and status Failure;
                            // nothing else is cleaned up here.
                            sendPlatformViewStatusEvent(
                                source = PlatformAdSourceType.Unknown,
                                status = PlatformAdStatusType.Failure
                            )
                        }

                        override fun onAdLoaded() {
                            RewardLog.i(AdType.BZ, TAG, "onAdLoaded")
                        }

                        override fun onAdShown() {
                            RewardLog.i(AdType.BZ, TAG, "onAdShown adSource:${adInfo?.adSource}")
                        }

                        override fun onAdTick(p0: Long) {
                            RewardLog.i(AdType.BZ, TAG, "onAdTick $p0")
                        }
                    })
                }
            }

            group?.removeAllViews()
            // The container was emptied just before this, so the ad ends up as its only child.
            splashAd.show(group)
            RewardLog.i(
                AdType.BZ,
                TAG,
                "手动调用 PlatformAdStatusType.Loaded"
            )
            // Loaded is sent right after show, not from onAdLoaded, which only logs.
            sendPlatformViewStatusEvent(
                source = PlatformAdSourceType.Unknown,
                status = PlatformAdStatusType.Loaded
            )
            // The show count and the ad-82 exposure are recorded here, once during setup, not from
            // onAdShown.
            adInfo?.addShow()
            Log.d("BZSplashTask", "倍孜扩展字段3=" + splashAd.customExtraJsonData)
            adInfo.apply {
                adInfo?.let { it ->
                    val map = mutableMapOf<String, String>().apply {
                        put("ad_source", it.adSource.toString())
                        put("slotId", it.slotId)
                        put("req_uid", it.reqUid)
                        put("adCategory", it.category)
                        put("location", it.location)
                        put("req_id", it.localReqId)
                        // The exposure ext starts from the reward exposure JSON string; when
                        // appendExtraInfo on the splash ad returns null, that string is used
                        // unchanged.
                        val originJson = AdTrackerUtil.genExtForExposureForReward(it)
                        put(
                            "ext",
                            splashAd.appendExtraInfo(originJson)?.toString() ?: originJson
                        )
                    }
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
            }
            // This is reached only on the show path, because both early emptyView returns skip it.
            isAddNativeView = true
        }

        // A null childView yields emptyView, so Flutter always gets a non-null view.
        return childView ?: emptyView
    }
}
