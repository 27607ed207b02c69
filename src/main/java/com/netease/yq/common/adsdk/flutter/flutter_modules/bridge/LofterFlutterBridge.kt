/*
 * Connects one Flutter page's method channel to native handling. register puts a channel into
 * FlutterBridge under an engine id and registers three callbacks, one each for the common,
 * business and tech protocols. The common and business callbacks answer the calls they know, such
 * as UUIDs, screen size, tracking, logging, toasts, theme, page push and dismiss, and ad
 * acknowledgements. All three callbacks then pass the call on to routerMethodCallback, and the
 * common one also passes it to the container. Activity finish and result events go to a page
 * result manager that the bridge owns, while the companion object sends calls the other way, from
 * native code to Flutter.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.bridge

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.netease.eventstatis.EventKeyParam
import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.flutter.flutter_modules.route.FlutterPageResultManager
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeMessageCenter
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterContainer
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.BasicUtil
import com.netease.yq.common.adsdk.tools.utils.NetworkUtil
import com.netease.yq.common.adsdk.tools.utils.ToastUtil
import com.netease.yq.common.adsdk.track.AdTracker
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 *
 * 功能：flutter相关事件处理类。
 *
 * */
class LofterFlutterBridge(private val activity: Activity,
                          private val flutterContainer: IFlutterContainer.IContainer,
                          private val methodChannel: MethodChannel): IFlutterBridge {

    /**
     * Owned by this bridge; it receives the activity finish and result events passed on by the two
     * methods below.
     */
    private val flutterNativePageModule = FlutterPageResultManager()
    /**
     * Each bridge has one instance of each protocol callback, reused on every register call. The
     * common one is a nested class, so it gets the activity, container and router through its own
     * fields; the other two are inner classes and read routerMethodCallback from the bridge
     * directly.
     */
    private val commonMethodCallback = CommonMethodCallback()
    private val businessMethodCallback = BusinessMethodCallback()
    private val techMethodCallback = TechMethodCallback()

    /**
     * Null until the caller sets it. While it is null, calls are still handled here but are not
     * passed on to any router.
     */
    var routerMethodCallback: IMethodCallback? = null
        set(value) {
            field = value
            // Copies the router into CommonMethodCallback, which as a nested class cannot read
            // this property; without this line, common calls would never reach the router.
            commonMethodCallback.routerMethodCallback = value
        }

    /**
     * Runs after the property initializers above, so commonMethodCallback already exists here. It
     * hands the common callback the activity and the container it forwards calls to.
     */
    init {
        commonMethodCallback.activity = activity
        commonMethodCallback.flutterContainer = flutterContainer
    }

    /**
     * Passes a page dismissal, with its model and result intent, on to the page result manager.
     */
    fun onActivityFinish(activity: Activity, model: FlutterNativeDismissModel?, data: Intent?) {
        AdLog.d("排查广告 LofterFlutterBridge onActivityFinish")
        flutterNativePageModule.onActivityFinish(activity, model, data)
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        AdLog.d("排查广告 LofterFlutterBridge onActivityResult")
        flutterNativePageModule.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * The remove comes before the add so that registering the same engine id again replaces its
     * channel. The engine-id map gets the channel argument, while clearCallbacks and the three
     * protocol registrations act on the channel given to the constructor. clearCallbacks runs
     * before the registrations, so the protocols are registered on a channel whose callbacks were
     * just cleared.
     */
    fun register(engineId: String, channel: MethodChannel) {
        AdLog.d("排查广告 LofterFlutterBridge register1：$engineId $channel")
        FlutterBridge.removeMethodChannel(engineId)
        FlutterBridge.addMethodChannel(engineId, channel)
        FlutterBridge.get(methodChannel)?.clearCallbacks()
        FlutterBridge.registerCommonProtocol(methodChannel, commonMethodCallback)
        FlutterBridge.registerBusinessProtocol(methodChannel, businessMethodCallback)
        FlutterBridge.registerTechProtocol(methodChannel, techMethodCallback)
        AdLog.d("排查广告 LofterFlutterBridge register2：$engineId $channel")
    }

    /**
     * Drops only the engine-id mapping; the callbacks registered on the channel are left in place.
     */
    fun unregister(engineId: String) {
        AdLog.d("排查广告 LofterFlutterBridge unregister：$engineId")
        FlutterBridge.removeMethodChannel(engineId)
    }

    /**
     * Handles the common protocol calls and then forwards every call, handled or not, first to the
     * router and then to the container. A branch that returns early, such as a tracking call
     * without params or without eventId, skips both forwards.
     */
    class CommonMethodCallback: IMethodCallback {

        /**
         * These fields are filled from the bridge's init block and its routerMethodCallback
         * setter; a field left null makes its forward do nothing.
         */
        var activity: Activity? = null
        var flutterContainer: IFlutterContainer.IContainer? = null
        var routerMethodCallback: IMethodCallback? = null

        override fun onMethodCalled(
            methodName: NativeMethodName,
            params: JSONObject?,
            methodResult: IMethodResult?,
            flutterResult: MethodChannel.Result?
        ) {
            // writeLog calls are left out so that each Flutter log line, which is already written
            // through AdLog below, does not add a second debug line.
            if (FlutterBridge.enableDebug && methodName != NativeMethodName.c_log_writeLog) {
                AdLog.d("LofterFlutterBridge", "CommonMethodCallback onMethodCalled:$methodName")
            }

            when(methodName) {
                NativeMethodName.c_data_generalUUID -> {
                    flutterResult?.success(UUID.randomUUID().toString())
                }
                // Replies with a map of width and height, each taken from the screen's pixel size,
                // converted by px2dip and sent as a Double.
                NativeMethodName.c_view_screenDP -> {
                    val map = hashMapOf<String, Any>()
                    map["width"] = AndroidHelper.px2dip(AndroidHelper.getScreenWidthPixels().toFloat()).toDouble()
                    map["height"] = AndroidHelper.px2dip(AndroidHelper.getScreenHeightPixels().toFloat()).toDouble()
                    flutterResult?.success(map)
                }
                NativeMethodName.c_track_trackEvent -> {
                    if(params == null){
                        return
                    }
                    if(!params.has("eventId")){
                        return
                    }
                    val eventId = params.optString("eventId") ?: return
                    // attrs is used only when it is held as an ArrayList; any other type is
                    // treated like a missing key and becomes null.
                    val attrs: ArrayList<*>? = if(params.has("attrs")){
                        if(params.get("attrs") is ArrayList<*>){
                            params.get("attrs") as ArrayList<*>
                        }else{
                            null
                        }
                    }else{
                        null
                    }
                    if (FlutterBridge.enableDebug) {
                        AdLog.d("LofterFlutterBridge_EVENT_ID", "track event: eventId=$eventId, attrs=$attrs")
                    }
                    // An empty or absent attribute list sends the event with no attributes;
                    // otherwise the list is spread as String varargs. The cast is unchecked, so a
                    // failure from it or from the track call is caught and logged, and the event
                    // is not sent.
                    if (attrs.isNullOrEmpty()) {
                        AdTracker.trackEventMap(eventId,null)
                    } else {
                        try {
                            AdTracker.track(eventId, *(attrs as ArrayList<String>).toTypedArray())
                        } catch (e: Exception) {
                            AdLog.e("LofterFlutterBridge","flutter track event exception:$e")
                        }
                    }
                }
                NativeMethodName.c_track_newTrackEvent -> {
                    if (params == null) {
                        return
                    }
                    if (!params.has("eventId")) {
                        return
                    }
                    val eventId = params.optString("eventId") ?: return
                    // A missing datas key gives an empty map, so the event is still tracked, just
                    // without params.
                    val datas = if (params.has("datas")){
                        params.opt("datas") as HashMap<*, *>
                    } else{
                        hashMapOf<String, Any>()
                    }
                    val trackParam = mutableListOf<EventKeyParam>()
                    // Each entry with a non-empty key becomes an EventKeyParam whose value is
                    // String.valueOf of the entry. For example, page to home and count to 3 give
                    // (page, home) and (count, 3), and a null value becomes the text null.
                    for (data in datas) {
                        if (!(data.key as CharSequence?).isNullOrEmpty()) {
                            trackParam.add(EventKeyParam(data.key as String, java.lang.String.valueOf(data.value) ))
                        }
                    }
                    if (FlutterBridge.enableDebug) {
                        AdLog.d("LofterFlutterBridge_EVENT_ID", "track event: eventId=$eventId, datas=${trackParam.joinToString()}")
                    }
                    if (trackParam.isNotEmpty()) {
                        AdTracker.trackMarkedParamEvent(eventId, *trackParam.toTypedArray())
                    } else {
                        AdTracker.trackMarkedParamEvent(eventId)
                    }
                }
                NativeMethodName.c_track_trackTimer -> {
                    if(params == null){
                        return
                    }
                    if(!params.has("eventId")){
                        return
                    }
                    val eventId = params.optString("eventId") ?: return
                    // Starts a timer for the event id; nothing is sent back to Flutter.
                    AdTracker.trackTimer(eventId)
                }
                NativeMethodName.c_log_writeLog -> {
                    if(params == null){
                        return
                    }
                    // org.json's optString returns an empty string for a missing key, so logType
                    // and content come out empty, not null, when they are absent.
                    val logType = params.optString("logType") ?: return
                    val content = params.optString("content") ?: "no content"
                    var tag = "LofterFlutterBridge"
                    val logTag = params.optString("tag").toString()
                    // An empty or missing tag keeps the default LofterFlutterBridge tag.
                    if(!TextUtils.isEmpty(logTag)){
                        tag = logTag
                    }
                    // Only these five logType values write anything. Any other value logs nothing,
                    // but the call is still forwarded below.
                    when(logType){
                        "debug" -> {
                            AdLog.d(tag, content)
                        }
                        "info" -> {
                            AdLog.i(tag, content)
                        }
                        "error" -> {
                            AdLog.e(tag, content)
                        }
                        "warning" -> {
                            AdLog.w(tag, content)
                        }
                        "verbose" -> {
                            AdLog.v(tag, content)
                        }
                    }
                }
                // Joins reason and stack with a newline into one error entry. When params is null,
                // both fall back, giving no reason and no stack on two lines; a missing key
                // instead gives an empty part.
                NativeMethodName.c_log_errorLog -> {
                    val reason: String? = params?.optString("reason")
                    val stack: String? = params?.optString("stack")
                    var errMsg = reason ?: "no reason"
                    errMsg += "\n"
                    errMsg += stack ?: "no stack"
                    AdLog.e("LofterFlutterBridge",errMsg)
                }
                // An empty message shows no toast, but Flutter always gets a null success reply.
                NativeMethodName.c_show_showToast -> {
                    val message: String? = params?.optString("message")
                    AdLog.d("LofterFlutterBridge", "flutter show toast: $message")
                    if (!message.isNullOrEmpty()) {
                        ToastUtil.showToast(message)
                    }
                    flutterResult?.success(null)
                }
                // A reason sent by Flutter is shown as the toast text. Without a reason, the text
                // depends on whether a network is available. No reply is sent here.
                NativeMethodName.c_show_showNetworkError -> {
                    if (params == null) {
                        return
                    }
                    val code = params.opt("code") as Int?
                    val reason: String? = params.opt("reason") as String?
                    if (reason != null) {
                        ToastUtil.showToast(reason)
                    } else if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtil.showToast("网络未连接～(°ー°〃)")
                    } else {
                        ToastUtil.showToast("操作失败～(＠_＠;)")
                    }
                }
                NativeMethodName.c_theme_currentAppThemeMode -> {
                    // Replies with the night-mode flag from the SDK config.
                    flutterResult?.success(YQAdSdk.sConfig.isNightMode())
                }
                NativeMethodName.c_view_pushPage -> {
                    if(params == null){
                        return
                    }
                    // Only a non-empty path is dispatched, and a page push sends no reply.
                    val path = params.opt("path") as String?
                    if(path != null && path.isNotEmpty()){
                        YQAdSdk.dispatchNativeJumpPage(path)
                    }
                }
                // Notifies the lifecycle listener registered for the page's uniqueId. It always
                // replies with a null success, even when no id or no listener is found.
                NativeMethodName.c_view_dismissPage -> {
                    val pageInfo = params?.opt("pageInfo") as? HashMap<String, Any>

                    // prefer the uniqueId from the map, fall back to the JSON object
                    val uniqueId = pageInfo?.get("uniqueId")?.toString()
                        ?: params?.optJSONObject("pageInfo")?.optString("uniqueId")

                    // Without a non-empty id, or with no listener registered for that id, no model
                    // is built and no one is notified.
                    if (!uniqueId.isNullOrEmpty()) {
                        FlutterNativeMessageCenter.getFlutterLifecycleListener(uniqueId)?.let { listener ->
                            val model = FlutterNativeDismissModel()
                            // Every key of params goes into the model: pageInfo as a map
                            // (converted from JSON when needed), PopAction as text, isAnimated as
                            // a boolean, and any other key into resultInfo after conversion. For
                            // example, pageInfo, isAnimated true and result {ok:1} give the page
                            // info, an animated flag and resultInfo {result: {ok:1}}.
                            if (params != null) {
                                params.keys()?.let {
                                    while (it.hasNext()) {
                                        val key: String = it.next()
                                        when (key) {
                                            "pageInfo" -> {
                                                // The inner params is in scope only after its
                                                // initializer, so both sides of the elvis read the
                                                // call's own params.
                                                val params = params.opt(key) as? HashMap<String, Any?>
                                                    ?: BasicUtil.getMapOrListFromJson(params.optJSONObject(key)) as? HashMap<String, Any?>
                                                model.pageInfo = params
                                            }
                                            "PopAction" -> {
                                                val params = params.optString(key)
                                                model.popAction = params
                                            }
                                            "isAnimated" -> {
                                                val params = params.optBoolean(key)
                                                model.isAnimated = params
                                            }
                                            else -> {
                                                // resultInfo is created on the first extra key, so
                                                // it stays null when a call has no extra keys.
                                                if (model.resultInfo == null) {
                                                    model.resultInfo = hashMapOf<String, Any?>()
                                                }
                                                model.resultInfo!![key] = BasicUtil.getMapOrListFromJson(params.opt(key))
                                            }
                                        }

                                    }
                                }
                            }
                            listener.onDismiss(model)
                        }
                    }
                    flutterResult?.success(null)
                }
                else -> {}
            }
            // Reached by every branch that did not return early, so the router and then the
            // container see the call with the same flutterResult.
            routerMethodCallback?.onMethodCalled(methodName, params, methodResult, flutterResult)
            flutterContainer?.onMethodCalled(methodName, params, methodResult, flutterResult)
        }
    }


    /**
     * Answers the ad calls (b_ad_*) at once; each call goes on to the router, which does the work.
     */
    inner class BusinessMethodCallback: IMethodCallback {

        override fun onMethodCalled(
            methodName: NativeMethodName,
            params: JSONObject?,
            methodResult: IMethodResult?,
            flutterResult: MethodChannel.Result?
        ) {
            when(methodName) {
                NativeMethodName.b_ad_awardStatus, NativeMethodName.b_ad_reportData, NativeMethodName.b_ad_loadNextAd -> {
                    flutterResult?.success(null)
                }
                else -> {

                }
            }
            // Reads the bridge's current routerMethodCallback at call time, so a router set after
            // register still receives these calls.
            routerMethodCallback?.onMethodCalled(methodName, params, methodResult, flutterResult)
        }
    }

    /**
     * Logs each tech protocol call and passes it unchanged to the router. t_immersive_flutterTrace
     * has no native handling of its own here, and no reply is sent.
     */
    inner class TechMethodCallback: IMethodCallback {

        override fun onMethodCalled(
            methodName: NativeMethodName,
            params: JSONObject?,
            methodResult: IMethodResult?,
            flutterResult: MethodChannel.Result?
        ) {
            AdLog.d("LofterFlutterBridge", "TechMethodCallback onMethodCalled methodName:$methodName")
            AdLog.d("排查广告 LofterFlutterBridge TechMethodCallback 1 methodName=$methodName")
            when(methodName) {
                NativeMethodName.t_immersive_flutterTrace -> {
                }
                else -> {

                }
            }
            routerMethodCallback?.onMethodCalled(methodName, params, methodResult, flutterResult)
        }

    }

    /**
     * Handles the native-to-Flutter direction. Each overload logs the call and picks the target
     * for FlutterBridge: the default channel, a given channel, an engine id, or a container.
     */
    companion object {
        const val TAG = "LofterFlutterBridge"
        @JvmStatic
        fun callFlutterMethod(methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {
            AdLog.d("排查广告 LofterFlutterBridge1 callFlutterMethod：" + methodName.name + " " + paramsMap)
            FlutterBridge.callFlutterMethod(methodName, paramsMap, callback)
        }

        @JvmStatic
        fun callFlutterMethod(channel: MethodChannel, methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {
            AdLog.d("排查广告 LofterFlutterBridge2 callFlutterMethod：" + channel + " " + methodName.name + " " + paramsMap)
            FlutterBridge.callFlutterMethod(channel, methodName, paramsMap, callback)
        }

        @JvmStatic
        fun callFlutterMethod(engineId: String, methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {
            AdLog.d("排查广告 LofterFlutterBridge3 callFlutterMethod：" + engineId + " " + methodName.name + " " + paramsMap)
            FlutterBridge.callFlutterMethod(engineId, methodName, paramsMap, callback)
        }

        @JvmStatic
        fun callFlutterMethod(flutterContainer: IFlutterContainer.IContainer, methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {
            AdLog.d("排查广告 LofterFlutterBridge4 callFlutterMethod：" + flutterContainer + " " + methodName.name + " " + paramsMap)
            // Uses the container's unique id as the engine id, so the call goes through the same
            // String-keyed path as the engine-id overload above.
            FlutterBridge.callFlutterMethod(flutterContainer.getUniqueId(), methodName, paramsMap, callback)
        }
    }
}
