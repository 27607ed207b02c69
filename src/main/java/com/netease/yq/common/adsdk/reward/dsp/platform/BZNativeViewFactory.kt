/*
 * Builds the Flutter platform view for a loaded ad, choosing between a splash rendering and a
 * feeds rendering.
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
 * Factory of Beizi Ad Native Platform View
 */
class BZNativeViewFactory(
    private val activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val nativeViews: List<View>,
    private val rewardType:Int,
    private val watchInnerProcess:WatchInnerProcess,
    private val flutterEngineId: String
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * A splash ad takes priority, even when rewardAdInfo also holds a feed ad. The args are cast
     * with as?, so anything other than a map reaches the view as null.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return if(rewardAdInfo.bzSplashAd != null){
            BZSplashNativeView(activity, context, viewId, args as? Map<String, Any>, rewardAdInfo,nativeViews,rewardType,watchInnerProcess, flutterEngineId)
        }else{
            BZFeedsNativeView(activity, context, viewId, args as? Map<String?, Any?>, rewardAdInfo,nativeViews,rewardType,watchInnerProcess, flutterEngineId)
        }

    }
}
