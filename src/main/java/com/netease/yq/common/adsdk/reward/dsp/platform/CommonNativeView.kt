/*
 * Abstract base for Flutter platform views that show reward ads natively. Subclasses fill
 * childView, size the ad through initAdViewSize and use the shared helpers: two that call Flutter
 * methods over LofterFlutterBridge on the engine named by flutterEngineId, and three that load
 * images bound to the current top activity. The "times" creation parameter sets incentivePageType,
 * which decides whether status events are sent at all. Dispose detaches childView's children and
 * clears isAddNativeView.
 */
package com.netease.yq.common.adsdk.reward.dsp.platform

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.feeds.framework.ext.createEmptyAdView
import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.IncentivePageType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdSourceType
import com.netease.yq.common.adsdk.reward.dsp.platform.constant.PlatformAdStatusType
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog

import imageloader.core.transformation.TransformHelper

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

abstract class CommonNativeView(
    private val activity: Activity,
    private val context: Context,
    params: Map<out String?, Any?>?,
    private val flutterEngineId: String,
) : PlatformView {
    companion object {
        private const val TAG = "CommonNativeView"
    }

    /**
     * Set by subclasses; dispose empties it if it is a ViewGroup and then sets it to null.
     */
    open var childView: View? = null
    val emptyView = context.createEmptyAdView()
    /**
     * Both stay 0 until initAdViewSize runs.
     */
    var adWidth = 0
    var adHeight = 0
    /**
     * Reset to false by dispose even when clearing childView fails.
     */
    open var isAddNativeView = false
    // 由参数 "times" 决定激励页面类型，缺省为 Page
    open val incentivePageType: Int = (params?.get("times") as? Int) ?: IncentivePageType.Page.ordinal

    /**
     * Any exception while clearing childView is logged and swallowed, and the flag reset below
     * still runs because it sits outside the try.
     */
    override fun dispose() {
        try {
            // Only a ViewGroup has its children removed, but any non-null childView is dropped.
            childView?.let {
                (it as? ViewGroup)?.removeAllViews()
                childView = null
            }
        } catch (e: Exception) {
            AdLog.e(TAG, "dispose error $e")
        }
        isAddNativeView = false
    }

    // 二请页面使用缩小的广告尺寸，一请页面铺满屏幕
    fun initAdViewSize(isAgain: Boolean) {
        // For example, on a 360dp wide screen the second-request ad is dip2px(224) wide and
        // dip2px(239) tall, which leaves 136dp of the screen width unused.
        if (isAgain) {
            adWidth = AndroidHelper.dip2px(AndroidHelper.getScreenWidthDip() - 136.toFloat())
            adHeight = AndroidHelper.dip2px(239.toFloat())
            AdLog.d(TAG, "二请页面 广告视图宽高：$adWidth x $adHeight")
        } else {
            // The first-request page uses the full screen size in pixels, with no dp conversion.
            adWidth = AndroidHelper.getScreenWidthPixels()
            adHeight = AndroidHelper.getScreenHeightPixels()
            AdLog.d(TAG, "一请页面 广告视图宽高：$adWidth x $adHeight")
        }
    }

    /**
     * Fires the click-jump method with an empty map unless one is given; the optional callback
     * receives Flutter's reply.
     */
    fun sendAdClickEvent(paramsMap: Map<String, Any?> = hashMapOf<String, Any?>(), callback: MethodChannel.Result? = null) {
        LofterFlutterBridge.callFlutterMethod(flutterEngineId, FlutterMethodName.b_ad_clickJump, paramsMap, callback)
    }

    /**
     * Source and status are sent as enum ordinals, so reordering either enum changes what Flutter
     * receives; when shouldNotifyPlatformViewStatus is false the event is dropped and the callback
     * is never invoked.
     */
    fun sendPlatformViewStatusEvent(source: PlatformAdSourceType, status: PlatformAdStatusType, totalDuration: Int = 0, callback: MethodChannel.Result? = null) {
        if (shouldNotifyPlatformViewStatus()) {
            LofterFlutterBridge.callFlutterMethod(flutterEngineId, FlutterMethodName.b_ad_platformStatus, hashMapOf<String, Any?>("source" to source.ordinal, "status" to status.ordinal, "totalDuration" to totalDuration), callback)
        }
    }

    /**
     * True only for the Page type, so by default a view created without "times" reports status and
     * any other "times" value does not; subclasses may override.
     */
    open fun shouldNotifyPlatformViewStatus(): Boolean {
        return incentivePageType == IncentivePageType.Page.ordinal
    }

    /**
     * Images load against the lifecycle helper's top activity rather than the activity passed in;
     * the log line prints both to compare them.
     */
    fun topActivity(): Activity {
        return AdActivityLifeCallBackHelper.getInstance().getTopActivity().also {
            AdLog.d(TAG, "当前topActivity：$it \n 外部传入的activity：$activity \n 外部传入的context：$context")
        }
    }

    fun loadImage(view: ImageView?, url: String?) {
        // A null view or a null or empty url is logged and skipped, with no request made.
        if (view == null || url.isNullOrEmpty()) {
            AdLog.e(TAG, "loadImage error: view or url is null. view:$view, url:$url")
            return
        }
        ImageLoader.get(topActivity()).load(url).target(view).request()
    }

    fun loadImage(view: ImageView?, url: String?, width: Int, height: Int) {
        if (view == null || url.isNullOrEmpty()) {
            AdLog.e(TAG, "loadImage error: view or url is null. view:$view, url:$url")
            return
        }
        // Decodes as a bitmap at the given width and height.
        ImageLoader.get(topActivity()).load(url).asBitmap().size(width, height).target(view).request()
    }

    fun loadImageBlur(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) {
            AdLog.e(TAG, "loadImage error: view or url is null. view:$view, url:$url")
            return
        }
        // Blurs with a radius of 20dp converted to pixels and a sampling factor of 3.
        ImageLoader.get(topActivity()).load(url).transform(TransformHelper.Func.Blur, hashMapOf<TransformHelper.Param, Any>(TransformHelper.Param.Radius to AndroidHelper.dip2px(20f), TransformHelper.Param.Sampling to 3)).target(view).request()
    }
}
