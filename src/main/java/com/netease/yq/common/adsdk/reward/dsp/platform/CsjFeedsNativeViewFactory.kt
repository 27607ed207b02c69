/*
 * Builds the Flutter platform view for a Csj feeds reward ad. Each create call picks the draw
 * variant when rewardAdInfo carries a csjDrawAd and the plain content variant otherwise, giving
 * both the constructor's activity, nativeViews, rewardType, watchInnerProcess and engine id along
 * with the view id and creation params.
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

class CsjFeedsNativeViewFactory(private val activity: Activity, private val rewardAdInfo: RewardAdInfo, private val nativeViews: List<View>, private val rewardType: Int, private val watchInnerProcess: WatchInnerProcess, private val flutterEngineId: String) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Null args stay null; non-null args that are not a Map throw ClassCastException here.
        val params = args as Map<String, Any>?
        return if (rewardAdInfo.csjDrawAd != null) {
            CsjDrawFeedsContentNativeView(activity, context, viewId, params, rewardAdInfo, nativeViews, rewardType, watchInnerProcess, flutterEngineId)
        } else {
            // The content view expects nullable keys, so the same map is cast again to that type.
            CsjFeedsContentNativeView(activity, context, viewId, params as Map<String?, Any?>?, rewardAdInfo, nativeViews, rewardType, watchInnerProcess, flutterEngineId)
        }
    }
}
