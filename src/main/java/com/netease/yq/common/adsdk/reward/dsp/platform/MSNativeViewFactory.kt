/*
 * Creates the platform view for a rewarded ad, picking the splash or the feed variant from what
 * the shared RewardAdInfo holds. Every view it creates gets the same ad info, native views, reward
 * type and engine id.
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

class MSNativeViewFactory(
    private val activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    private val flutterEngineId: String
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * A non-null msSplashAd takes priority; otherwise a feed view is built, and that view returns
     * emptyView if msFeedAd is also null.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return if (rewardAdInfo.msSplashAd != null) {
            // The as? cast passes null params when args is not a Map.
            MSSplashNativeView(
                activity,
                context,
                viewId,
                args as? Map<String, Any>,
                rewardAdInfo,
                nativeViews,
                rewardType, watchInnerProcess,
                flutterEngineId
            )
        } else {
            MSFeedsNativeView(
                activity,
                context,
                viewId,
                args as? Map<String, Any?>,
                rewardAdInfo,
                nativeViews,
                rewardType, watchInnerProcess,
                flutterEngineId
            )
        }
    }
}
