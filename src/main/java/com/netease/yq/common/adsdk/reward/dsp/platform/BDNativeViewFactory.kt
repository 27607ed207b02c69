/*
 * Creates a Baidu reward feed platform view whenever the Flutter engine asks for one. Each view
 * gets the same activity, ad data, external views, reward type, watch callback and engine id that
 * the factory was built with.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import com.netease.yq.common.adsdk.reward.dsp.WatchInnerProcess
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

internal class BDNativeViewFactory(
    private val activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType: Int,
    private val watchInnerProcess: WatchInnerProcess, // 观看激励处理
    private val flutterEngineId: String
) : PlatformViewFactory(
    StandardMessageCodec.INSTANCE
) {
    /**
     * Creation arguments decoded by the standard codec are cast safely, so anything that is not a
     * map becomes null params instead of throwing.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        Log.d("tag", "百度BDNativeViewFactory#1")
        return BDFeedsNativeView(
            activity,
            context,
            viewId,
            args as? Map<String?, Any?>,
            rewardAdInfo,
            nativeViews,
            rewardType,
            watchInnerProcess,
            flutterEngineId
        )
    }
}
