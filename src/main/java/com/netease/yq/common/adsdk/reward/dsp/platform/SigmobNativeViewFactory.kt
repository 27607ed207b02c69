/*
 * Creates a new SigmobFeedsNativeView for each platform view Flutter requests. Every view shares
 * the ad info, native views, reward type and engine id given to this factory. Creation arguments
 * are decoded with StandardMessageCodec.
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

class SigmobNativeViewFactory(
    private val activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess,
    private val flutterEngineId: String
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // If args is missing or is not a map, params becomes null instead of the cast failing.
        val params: Map<String, *>? = args as? Map<String, *>
        return SigmobFeedsNativeView(activity, context, viewId, params, rewardAdInfo, nativeViews, rewardType, watchInnerProcess, flutterEngineId)
    }

}
