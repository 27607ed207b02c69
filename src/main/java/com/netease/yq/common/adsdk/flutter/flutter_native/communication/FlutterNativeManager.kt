/*
 * Connects native Android code with Flutter pages in both directions. init runs once: it loads the
 * flutter native library through ReLinker, initializes FlutterEngineManager and registers a
 * delegate that forwards login events to Flutter. The launch, popup and route methods write a
 * RouteConfig into Intent extras under fixed string keys, then either hand that Intent to an
 * embedded view's onCreate or start a container Activity, registering any callbacks with that
 * Activity class after the start call. getArguments turns a config back into a map for Flutter,
 * and setMethodChannel decodes incoming channel calls into a group and method name and forwards
 * them through FlutterBridge.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentManager

import pl.droidsonroids.relinker.ReLinker

import com.google.gson.Gson
import com.netease.yq.common.adsdk.flutter.flutter_modules.route.AdFlutterContainerActivity
import com.netease.yq.common.adsdk.flutter.flutter_modules.route.AdFlutterPopupContainerActivity
import com.netease.yq.common.adsdk.flutter.flutter_native.BaseFlutterFragment
import com.netease.yq.common.adsdk.flutter.flutter_native.BaseFlutterView
import com.netease.yq.common.adsdk.flutter.flutter_native.FlutterDelegateManager
import com.netease.yq.common.adsdk.flutter.flutter_native.IFlutterDelegate
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.DynamicNativeMethod
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterBridge
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.FlutterMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IEngineCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodCallback
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.IMethodResult
import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.MethodGroup
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.IFlutterViewLifeCycle
import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.model.CustomRouteParams
import com.netease.yq.common.adsdk.model.IRouteParams
import com.netease.yq.common.adsdk.model.NewCustomRouteParams
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.BasicUtil

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.plugin.common.MethodChannel

import java.util.UUID

import org.json.JSONObject

/**
 * description: Flutter事件管理中心
 */
object FlutterNativeManager {
    /**
     * Set before any loading starts, so every later init call returns at once, even when the
     * library failed to load.
     */
    private var isInit = false

    const val TAG = "FlutterNativeManager"

    @JvmStatic
    fun init(app: Application) {
        if (isInit) return
        isInit = true

        val tag = "load_flutter_lib"
        // Load failures are only logged, never thrown, so init continues to engine setup whatever
        // the outcome; success is also logged at error level.
        ReLinker.log(object : ReLinker.Logger {
            override fun log(message: String?) {
                AdLog.e(TAG, "$tag log: $message")
            }
        }).loadLibrary(app, "flutter", object : ReLinker.LoadListener {
            override fun failure(throwable: Throwable?) {
                AdLog.e(TAG, "$tag fail:$throwable")
            }

            override fun success() {
                AdLog.e(TAG, "$tag success")
            }
        })

        //初始化flutter
        FlutterEngineManager.initialize()

        //注册flutter回调
        FlutterDelegateManager.init(object : IFlutterDelegate {
            override fun onLoginEvent() {
                FlutterBridge.callFlutterMethod(FlutterMethodName.b_user_loginSuccess, null, null)
            }
        })
    }

    /**
     * 启动flutter页面
     */
    @JvmStatic
    fun launchFlutterView(view: BaseFlutterView, config: RouteConfig) {
        // No Activity is started here; the extras use the same keys the container Activities read,
        // so the view's onCreate sees the route as if it had been launched. Optional params and
        // the open time are added only when non-null.
        val intent = Intent().apply {
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME", config.routeName)
            putExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE", config.scene)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", config.blockBackKey)
            config.routeParams?.let {
                putExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS", it)
            }
            config.mapRouteParams?.let {
                putExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS", it)
            }
            config.openTime?.let {
                putExtra("ACTIVITY_PARAM_KEY_ROUTER_START_TIME", it)
            }
        }
        view.onCreate(null, intent, null)
    }

    /**
     * 启动flutter页面
     */
    @JvmStatic
    fun launchFragment(
        fragmentManager: FragmentManager,
        config: RouteConfig,
        view: IFlutterViewLifeCycle
    ) {
        // Same extras as launchFlutterView except that no start time is written, and the fragment
        // manager is passed on as the first onCreate argument.
        val intent = Intent().apply {
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME", config.routeName)
            putExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE", config.scene)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", config.blockBackKey)
            config.routeParams?.let {
                putExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS", it)
            }
            config.mapRouteParams?.let {
                putExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS", it)
            }
        }
        view.onCreate(fragmentManager, intent, null)
    }

    /**
     * 打开flutter页面，一般用于拉起弹框区
     * @param activity 一般是当前Activity
     * @param methodCallback flutter往原生传递回调
     * @param engineCallback engine销毁回调
     */
    @JvmOverloads
    @JvmStatic
    fun popup(
        activity: Activity,
        config: RouteConfig,
        requestCode: Int = 9000,
        methodCallback: IMethodCallback? = null,
        engineCallback: IEngineCallback? = null,
        paramMap: HashMap<String, Any>? = null
    ) {
        // Unlike the embedded launches, routeParams is written even when null, and a non-null
        // paramMap takes the place of config.mapRouteParams.
        val intent = Intent(activity, AdFlutterPopupContainerActivity::class.java).apply {
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME", config.routeName)
            putExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE", config.scene)
            putExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS", config.routeParams)
            putExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS", paramMap ?: config.mapRouteParams)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", config.blockBackKey)
        }
        activity.startActivityForResult(
            intent,
            requestCode
        )
        // Callbacks are registered only after startActivityForResult has returned; null callbacks
        // are skipped.
        methodCallback?.let {
            AdFlutterPopupContainerActivity.pushMethodCallback(it)
        }
        engineCallback?.let {
            AdFlutterPopupContainerActivity.pushEngineCallback(it)
        }
    }

    /**
     * 打开flutter页面
     * @param requestCode 仅当context为Activity时可用
     * @param methodCallback flutter往原生传递回调
     * @param engineCallback engine销毁回调
     */
    @JvmOverloads
    @JvmStatic
    fun route(
        context: Context,
        config: RouteConfig,
        requestCode: Int = 9000,
        methodCallback: IMethodCallback? = null,
        engineCallback: IEngineCallback? = null,
        paramMap: HashMap<String, Any>? = null
    ) {
        Log.d(TAG, "广告跳转Flutter页面 name:${config.name} params:${config.routeParams}")

        // Each route call gets a fresh UUID request id and a start time written as a millisecond
        // string, so two launches of the same config stay distinguishable.
        val requestId = UUID.randomUUID().toString()
        val intent = Intent(context, AdFlutterContainerActivity::class.java).apply {
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME", config.routeName)
            putExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE", config.scene)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_START_TIME", System.currentTimeMillis().toString())
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_REQUEST_ID", requestId)
            putExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS", config.routeParams)
            putExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS", paramMap ?: config.mapRouteParams)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", config.blockBackKey)
        }
        // requestCode only has an effect when context is an Activity; any other Context falls back
        // to startActivity, and the code is ignored with a log line.
        if (context is Activity) {
            context.startActivityForResult(
                intent,
                requestCode
            )
        } else {
            AdLog.e(TAG, "跳转flutter页面，但是由于context不是Activity, requestCode无效")
            context.startActivity(intent)
        }

        methodCallback?.let {
            AdFlutterContainerActivity.pushMethodCallback(it)
        }
        engineCallback?.let {
            AdFlutterContainerActivity.pushEngineCallback(it)
        }
    }

    /**
     * Bundle extras are copied first, so the route keys written after them replace any same-named
     * keys from the bundle. This overload takes no engine callback.
     */
    @JvmOverloads
    @JvmStatic
    fun popup(
        activity: Activity,
        config: RouteConfig,
        bundle: Bundle?,
        requestCode: Int = 9000,
        methodCallback: IMethodCallback? = null,
        paramMap: HashMap<String, Any>? = null
    ) {
        val intent = Intent(activity, AdFlutterPopupContainerActivity::class.java).apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_NAME", config.routeName)
            putExtra("ACTIVITY_PARAM_KEY_ROUTE_SCENE", config.scene)
            putExtra("ACTIVITY_PARAM_KEY_ROUT_PARAMS", config.routeParams)
            putExtra("ACTIVITY_PARAM_KEY_MAP_ROUT_PARAMS", paramMap ?: config.mapRouteParams)
            putExtra("ACTIVITY_PARAM_KEY_ROUTER_BLOCK_BACK_KEY", config.blockBackKey)
        }
        activity.startActivityForResult(
            intent,
            requestCode
        )
        methodCallback?.let {
            AdFlutterPopupContainerActivity.pushMethodCallback(it)
        }
    }

    @JvmStatic
    fun route(
        context: Context,
        config: RouteConfig,
        paramMap: HashMap<String, Any>?
    ) {
        // Equivalent to calling the full route overload with requestCode 9000 and no callbacks.
        route(context, config, 9000, null, null, paramMap)
    }

    /**
     * 创建一个Fragment容器，用于挂载Flutter页面
     */
    @JvmStatic
    fun createFragment(
        engineId: String,
        renderMode: RenderMode = RenderMode.texture
    ): BaseFlutterFragment {
        // Builds a BaseFlutterFragment attached to the cached engine registered under engineId, so
        // that engine must already be in FlutterEngineCache; renderMode defaults to texture.
        return FlutterFragment.CachedEngineFragmentBuilder(
            BaseFlutterFragment::class.java,
            engineId
        ).renderMode(renderMode).build<BaseFlutterFragment>()
    }

    /**
     * 获取传递给flutter的数据
     */
    fun getArguments(config: RouteConfig): Map<String, Any?> {
        // Params are flattened by type: NewCustomRouteParams goes through getMapOrListFromJson,
        // CustomRouteParams through fillMapFromJSONObject on its paramsString, and any other type
        // is first serialized with Gson. A parse exception is only logged and leaves whatever was
        // filled so far.
        val argumentMap = HashMap<String, Any?>()
        config.routeParams?.let { param ->
            try {
                if (param is NewCustomRouteParams) {
                    val obj = JSONObject(param.paramsString)
                    BasicUtil.getMapOrListFromJson(argumentMap, obj)
                } else if (param is CustomRouteParams) {
                    val obj = JSONObject(param.paramsString)
                    BasicUtil.fillMapFromJSONObject(argumentMap, obj)
                } else {
                    val obj = JSONObject(getGson().toJson(param))
                    BasicUtil.fillMapFromJSONObject(argumentMap, obj)
                }
            } catch (e: Exception) {
                Log.d(TAG, "getArguments Exception: $e")
            }
        }
        // These reserved keys are always written last, so they replace same-named keys from the
        // params and may hold null.
        argumentMap["_scene"] = config.scene
        argumentMap["_open_time"] = config.openTime
        argumentMap["_request_id"] = config.requestId
        Log.d(TAG, "getArguments: $argumentMap")
        return argumentMap
    }

    /**
     * Lazily created on the first getGson call and reused afterwards.
     */
    private var parser: Gson? = null
    fun getGson(): Gson {
        if (parser == null) {
            parser = Gson()
        }
        return parser!!
    }

    /**
     * 设置和flutter交互的MethodChannel
     */
    @JvmStatic
    fun setMethodChannel(methodChannel: MethodChannel) {
        // The split method name needs at least three parts: group is part 0, and methodName joins
        // parts 1 and 2 with an underscore, e.g. parts ["a", "b", "c"] give group "a" and method
        // "b_c".
        methodChannel.setMethodCallHandler { call, result ->
            val names = FlutterNativeUtils.splitMethodName(call.method)
            val group: String = names[0]
            val methodName: String = names[1] + "_" + names[2]
            var jsonObject: JSONObject? = null
            // Only calls whose pageInfo.pageName matches AccessorySettingPage get the deep
            // conversion; when that result is not a JSONObject, jsonObject stays null. All other
            // calls use the shallow dictionaryToJSON.
            if (call.arguments is HashMap<*, *> && (call.arguments as HashMap<*, *>).containsKey("pageInfo")) {
                val pageInfo = (call.arguments as HashMap<*, *>)["pageInfo"] as? HashMap<*, *>
                if (pageInfo?.get("pageName") == RouteConfig.AccessorySettingPage.routeName) {
                    val args = FlutterNativeUtils.deepDictionaryToJSON(call.arguments)
                    if (args is JSONObject) {
                        jsonObject = args
                    }
                } else {
                    jsonObject = FlutterNativeUtils.dictionaryToJSON(call.arguments)
                }
            } else {
                jsonObject = FlutterNativeUtils.dictionaryToJSON(call.arguments)
            }

            // MethodGroup.valueOf throws IllegalArgumentException for an unknown group, which is
            // caught and logged here. An unknown group, or no bridge for this channel, is answered
            // notImplemented.
            try {
                FlutterBridge.get(methodChannel)?.forwardFromMethodChannel(
                    DynamicNativeMethod(MethodGroup.valueOf(group), methodName),
                    jsonObject,
                    object : IMethodResult {
                        // The channel reply is sent through the result passed alongside, so this
                        // listener discards the JSON string.
                        override fun onResultReturned(resultJsonString: String?) {
                            // 返回结果无需处理
                        }

                    },
                    result
                ) ?: result.notImplemented()
            } catch (e: IllegalArgumentException) {
                AdLog.e(TAG, "call DynamicMethod group:$group methodName:$methodName err:$e")
                result.notImplemented()
            }
        }
    }
}
