/*
 * Builds the platform view for a reward ad each time Flutter asks for one, choosing the view class
 * by which ad object rewardAdInfo holds. Every constructor value is passed through unchanged, so
 * all views from one factory share the same ad, native views and engine id.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.app.Activity
import android.content.Context
import android.view.View
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.reward.dsp.WatchInnerProcess
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Flutter 激励视频广告视图工厂
 */
internal class ZYNativeViewFactory(
    private val activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    private val flutterEngineId: String
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * Creation args that are not a Map reach the view as null params.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // A splash ad takes priority. When zySplashAd is null the feed view is used, even if
        // zyFeedAd is null too, in which case that view returns its empty placeholder.
        return if (rewardAdInfo.zySplashAd != null) {
            ZYSplashNativeView(
                activity,
                context,
                viewId,
                args as? Map<String, Any?>,
                rewardAdInfo,
                nativeViews,
                rewardType,
                watchInnerProcess,
                flutterEngineId
            )
        } else {
            ZYFeedsNativeView(
                activity,
                context,
                viewId,
                args as? Map<String, Any?>,
                rewardAdInfo,
                nativeViews,
                rewardType,
                watchInnerProcess,
                flutterEngineId
            )
        }

    }

}
