/*
 * Builds the Flutter platform view for a Gdt feeds reward ad: each create call returns a new
 * GdtFeedsContentNativeView that shares the constructor's activity, rewardAdInfo, nativeViews,
 * rewardType, watchInnerProcess and engine id, plus the view id and params.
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

class GdtFeedsNativeViewFactory(private val activity: Activity, private val rewardAdInfo: RewardAdInfo, private val nativeViews: List<View>, private val rewardType: Int, private val watchInnerProcess: WatchInnerProcess, private val flutterEngineId: String


) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Null args pass through as null params; non-null args that are not a Map throw
        // ClassCastException.
        val params = args as Map<String, Any>?
        return GdtFeedsContentNativeView(activity, context, viewId, params, rewardAdInfo, nativeViews, rewardType, watchInnerProcess, flutterEngineId)
    }
}
