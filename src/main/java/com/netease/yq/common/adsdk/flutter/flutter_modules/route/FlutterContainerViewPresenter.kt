/*
 * Hosts one Flutter page inside a native container. onCreate reads the route name and parameters
 * from the launching Intent, gets an engine through preloadEngine, and registers a lifecycle
 * listener and a LofterFlutterBridge under the engine's uniqueId. It then sends a handshake and,
 * whatever the reply, the route through setRoute. Teardown has two paths: onDestroy asks Flutter
 * to dispose and arms a 5-second fallback on the main thread, and onDispose, called when Flutter
 * answers, cancels that fallback and tears down at once. Both paths end in destroyEngine, and
 * uniqueId is the key shared by the engine cache, message center, engine manager and bridge.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.route

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.netease.yq.common.adsdk.flutter.flutter_modules.bridge.LofterFlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.anr_opt.AnrOptUtil
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterEngineManager
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeManager
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeMessageCenter
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterContainer
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterLifecycleListener
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.model.IRouteParams
import com.netease.yq.common.adsdk.tools.gson.JsonHelper
import com.netease.yq.common.adsdk.tools.issue.Issue
import com.netease.yq.common.adsdk.tools.issue.IssueTracker
import com.netease.yq.common.adsdk.tools.log.AdLog

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

import java.util.Locale

class FlutterContainerViewPresenter(private val mFlutterContainer: IFlutterContainer.IContainer) : IFlutterContainer.IPresenter<LofterFlutterBridge>, IFlutterLifecycleListener {
    override var lofterFlutterBridge: LofterFlutterBridge? = null
        private set
    /**
     * Set from the Intent in onCreate and sent to Flutter as pageName.
     */
    private var routeName: String? = null
    var engine: FlutterEngine? = null
    private var scene: String? = null

    var requestId: String? = null

    /**
     * Set only when the handshake succeeds; the route is sent either way.
     */
    private var alreadyHandshake: Boolean = false

    /**
     * Makes destroyEngine run once, since both the timed fallback and onDispose can call it.
     */
    private var destroyed: Boolean = false

    /**
     * Empty until the engine callback in preloadEngine fills it, and reset to empty by
     * destroyEngine.
     */
    var uniqueId: String = ""

    init {
        /**
         * 不在主线程初始化时上报
         */
        if (Thread.currentThread().name != "main") {
            IssueTracker.track(Issue.FLUTTER_INIT_ON_THREAD, "delegate init on thread:${Thread.currentThread().name}")
        }
        AnrOptUtil.initWhenFirstCall()
    }

    /**
     * Bound to the main looper, so the fallback teardown posted by onDestroy runs on the main
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getActivityContext(): Activity? {
        return mFlutterContainer.getActivityContext()
    }

    private fun destroyEngine() {
        if (destroyed) return
        FlutterEngineCache.getInstance().remove(uniqueId)
        getActivityContext()?.let {
            FlutterEngineManager.unregisterActivity(it)
        }
        // Every step here uses the id before it is cleared below, and the engine is paused before
        // it is destroyed.
        uniqueId.let {
            engine?.lifecycleChannel?.appIsPaused()
            engine?.destroy()
            FlutterNativeMessageCenter.removeFlutterLifecycleListener(uniqueId)
            FlutterEngineManager.releaseFlutterEngine(it)
            lofterFlutterBridge?.unregister(uniqueId)
        }
        destroyed = true
        // With uniqueId empty and engine null, a later preloadEngine call would request a fresh
        // engine.
        uniqueId = ""
        engine = null
    }

    override fun onCreate(intent: Intent?, savedInstanceState: Bundle?) {
        /**
         * 初始化路由信息
         */
        routeName = intent?.getStringExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME")
        val mRouteParams: IRouteParams? = intent?.getParcelableExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS") as IRouteParams?
        val tmpRouteParams = intent?.getSerializableExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS") as? HashMap<*, *>
        scene = intent?.getStringExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE")
        requestId = intent?.getStringExtra("ACTIVITY_PARAM_KEY_ROUTER_REQUEST_ID")
        val startTime = intent?.getStringExtra("ACTIVITY_PARAM_KEY_ROUTER_START_TIME")

        AdLog.d(TAG, "onCreate, routeName:${routeName}, routeParams:${mRouteParams?.toString()}, mapRouteParams:${tmpRouteParams}")
        // Returning here also protects upperFirstLetter below, whose substring(0, 1) fails on an
        // empty string.
        if (TextUtils.isEmpty(routeName)) {
            mFlutterContainer.finish(null)

            return
        }

        preloadEngine()
        FlutterNativeMessageCenter.addFlutterLifecycleListener(uniqueId, this)
        getActivityContext()?.let {
            FlutterEngineManager.bindContextWithEngine(it, uniqueId)
        }
        val methodChannel = FlutterEngineManager.getMethodChannel(uniqueId)
        getActivityContext()?.let {
            lofterFlutterBridge = LofterFlutterBridge(activity = it, flutterContainer = mFlutterContainer, methodChannel = methodChannel)
        }
        lofterFlutterBridge?.register(uniqueId, methodChannel)
        // The capitalized name must match a RouteConfig constant name exactly; for example "abc"
        // is looked up as "Abc".
        val routeConfig = RouteConfig.valueOf(routeName?.upperFirstLetter()!!)
        routeConfig.routeParams = mRouteParams
        routeConfig.mapRouteParams = tmpRouteParams as? HashMap<String, Any>

        /**
         * 先通过handshake确认，之后再setRoute
         */
        routeConfig.scene = scene
        routeConfig.openTime = startTime
        routeConfig.requestId = requestId
        mFlutterContainer.loadConfig(uniqueId, routeConfig)
        // All three callbacks call setRoute, so the route is sent once the handshake gets any
        // reply: success, error or notImplemented.
        LofterFlutterBridge.callFlutterMethod(uniqueId, FlutterMethodName.c_engine_handshake, HashMap<String, String>(), object : MethodChannel.Result {
            override fun success(result: Any?) {
                alreadyHandshake = true
                setRoute(tmpRouteParams, routeConfig)
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                setRoute(tmpRouteParams, routeConfig)
            }

            override fun notImplemented() {
                setRoute(tmpRouteParams, routeConfig)
            }
        })
    }

    private fun setRoute(mapRouteParams: HashMap<*, *>?, routeConfig: RouteConfig) {
        try {
            var methodParams: Map<*, *>? = mapRouteParams
            // Map parameters from the Intent take precedence; arguments are built from routeConfig
            // only when the map is null or empty.
            if (methodParams.isNullOrEmpty()) {
                methodParams = FlutterNativeManager.getArguments(routeConfig).toMutableMap()
            }
            val params = methodParams as HashMap<String, Any?>

            // A JSON string under "params" is flattened into the top level, replacing equal keys,
            // and then removed; for example {params: "{\"k\":\"v\"}", x: 1} becomes {x: 1, k:
            // "v"}.
            val paramsStr = params["params"] as? String
            if (paramsStr != null) {
                val subParams = JsonHelper.fromJson(paramsStr, HashMap::class.java) as java.util.HashMap<String, Any?>?
                subParams?.let {
                    params.putAll(it)
                }
            }
            params.remove("params")

            // These fixed keys are written last, so they override any same-named entries from the
            // caller or the flattened JSON.
            params["pageName"] = routeName

            params["uniqueId"] = uniqueId
            //当前是否是黑夜模型
            params["_isDarkMode"] = false
            //场景
            params["_scene"] = routeConfig.scene
            //打开时间
            params["_open_time"] = routeConfig.openTime
            //请求id
            params["_request_id"] = routeConfig.requestId

            LofterFlutterBridge.callFlutterMethod(uniqueId, FlutterMethodName.c_view_setRoute, params, null)
        } catch (e: Exception) {
            // A failure while building the params, such as a failed cast, closes the container
            // instead of leaving the page without a route.
            AdLog.e(TAG, "channel init error: ${e}")
            mFlutterContainer.finish(null)
        }
    }

    override fun onDestroy() {
        AdLog.d(TAG, "onDestroy: native call flutter viewDispose")
        LofterFlutterBridge.callFlutterMethod(uniqueId, FlutterMethodName.c_view_viewDispose, null, null)

        // If Flutter never calls onDispose, the engine is still destroyed after 5000 ms.
        handler.postDelayed({
            AdLog.d(TAG, "onDestroy: flutter didn't call native dispose in 5000ms")
            destroyEngine()
        }, 5 * 1000)
    }

    override fun onDismiss(data: FlutterNativeDismissModel?) {
        AdLog.d(TAG, "onDismiss data: $data")
        mFlutterContainer.finish(data)
    }

    override fun onDispose() {
        AdLog.d(TAG, "onDispose: flutter call native dispose successfully")

        // Passing null removes every pending callback on this handler, which includes the fallback
        // teardown.
        handler.removeCallbacksAndMessages(null)
        destroyEngine()
    }

    override fun preloadEngine() {
        // An existing engine is reused; a new one is requested only when the id is empty or the
        // engine is null.
        if (!TextUtils.isEmpty(uniqueId) && engine != null) return
        FlutterEngineManager.initContainerFlutterEngine { id: String, eg: FlutterEngine ->
            this@FlutterContainerViewPresenter.uniqueId = id
            this@FlutterContainerViewPresenter.engine = eg
            // The container is notified only after uniqueId and engine have been assigned.
            mFlutterContainer.onEngineReady(this@FlutterContainerViewPresenter.uniqueId, eg)
        }
    }

    fun onCUserBindPhone(flutterResult: MethodChannel.Result?) {
    }

    override fun notifyFlutterBackKeyPressed() {
        LofterFlutterBridge.callFlutterMethod(uniqueId, FlutterMethodName.c_view_userTouchBack, null, null)
    }

    companion object {
        private const val TAG: String = "FlutterContainerViewPresenterTAG"
    }

    /**
     * 首字母大写
     */
    private fun String.upperFirstLetter(): String =
        "${substring(0, 1).toUpperCase(Locale.getDefault())}${substring(1)}"
}
