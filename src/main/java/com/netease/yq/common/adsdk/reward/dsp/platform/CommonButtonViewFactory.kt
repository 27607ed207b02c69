/*
 * Builds a platform view each time Flutter asks for one. Every CommonButtonNativeView it creates
 * shares the same transView and rewardAdInfo, differs only in viewId, and receives args decoded
 * with StandardMessageCodec.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.app.Activity
import android.content.Context
import android.view.View
import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class CommonButtonViewFactory(
    activity: Activity,
    private val rewardAdInfo: RewardAdInfo,
    private val transView: View,
    flutterEngineId: String
) :
    PlatformViewFactory(StandardMessageCodec.INSTANCE) {


    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return CommonButtonNativeView(transView, viewId, args, rewardAdInfo)
    }
}
