/*
 * Supplies Flutter with the native view for a button inside a child page: each create call wraps
 * the transView and rewardAdInfo given at construction in a new CommonChildButtonNativeView,
 * passing along the view id and the raw creation args.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.app.Activity
import android.content.Context
import android.view.View

import com.netease.yq.common.adsdk.feeds.framework.RewardAdInfo

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 *@describe: 子页面按钮  flategment 里面的按钮 PlatformView工厂
 */

class CommonChildButtonViewFactory(activity: Activity, private val rewardAdInfo: RewardAdInfo, private val transView:View, flutterEngineId: String) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        return CommonChildButtonNativeView(transView,viewId,args,rewardAdInfo)
    }
}
