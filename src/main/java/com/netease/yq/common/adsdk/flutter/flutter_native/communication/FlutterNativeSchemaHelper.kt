/*
 * Recognises deep links that open a Flutter page and then launches that page. isFlutterPage
 * removes the query string and tests the rest against the supported URL patterns. gotoFlutterPage
 * reads the pageName query parameter and finds the RouteConfig with that name, ignoring case. It
 * gathers the other query parameters into one JSONObject, stores them on that RouteConfig, and
 * asks FlutterNativeManager to show it as a popup or as a routed page.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.communication

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils

import com.netease.yq.common.adsdk.flutter.flutter_native.interfaces.RouteConfig
import com.netease.yq.common.adsdk.model.CustomRouteParams
import com.netease.yq.common.adsdk.tools.log.AdLog

import java.util.regex.Pattern

import org.json.JSONObject

/**
 * 通过scheme的方式，启动Flutter
 */
object FlutterNativeSchemaHelper {

    private const val TAG = "FlutterNativeSchemaHelperTAG"

    private val supportSchemas: ArrayList<Pattern> = arrayListOf(
        Pattern.compile("^(lofter|http|https)\\://www\\.lofter\\.com/flutterPage(.*?)"),
    )

    /**
     * 判断是否是flutter开头url
     */
    fun isFlutterPage(uriString: String): Boolean {
        // A string without flutterPage cannot match any pattern, so the regex work is skipped.
        if (!uriString.contains("flutterPage")) {
            return false
        }
        var str: String = uriString
        if (str.contains("?")) {
            str = str.substring(0, str.indexOf("?"))
        }
        AdLog.d(TAG, "subUrl:$str")
        for (p: Pattern in supportSchemas) {
            if (p.matcher(str).find()) {
                AdLog.d(TAG, "return true")
                return true
            }
        }
        AdLog.d(TAG, "return false")
        return false
    }

    /**
     * 解析跳转flutter页面的Uri，解析路由并解析参数，然后跳转
     */
    fun gotoFlutterPage(context: Context?, uriString: String?): Boolean {
        AdLog.i(TAG, "gotoFlutterPage uriString: $uriString")
        // A null or non-Activity context returns false, because the manager is handed an Activity
        // to show the page.
        val activity: Activity = context as? Activity ?: return false
        if (TextUtils.isEmpty(uriString)) {
            return false
        }
        val uri = Uri.parse(uriString)
        val pageName = uri.getQueryParameter("pageName")

        if (TextUtils.isEmpty(pageName)) {
            return false
        }

        var routeConfig: RouteConfig? = null
        // The first route whose name equals pageName, ignoring case, is used, and an unknown name
        // returns false.
        for (r: RouteConfig in RouteConfig.values()) {
            if (r.routeName.equals(pageName, true)) {
                routeConfig = r
                break
            }
        }

        if (routeConfig == null) {
            return false
        }

        val paramsObj = JSONObject()
        var continueJump = true
        // Parameters with empty values are skipped. jsonExtParams is spread into top-level keys,
        // and spKey is passed to the route strategy. Every other key is copied as a string, so a
        // plain key and an expanded key with the same name overwrite each other in iteration
        // order. An invalid jsonExtParams value throws JSONException out of this method.
        uri.queryParameterNames?.forEach { key: String ->

            val value = uri.getQueryParameter(key)

            if (TextUtils.isEmpty(value)) {
                return@forEach
            }

            if (key == "jsonExtParams") {
                val jsonExtParams = JSONObject(value)
                jsonExtParams.keys().forEach {
                    paramsObj.put(it, jsonExtParams[it])
                }
                return@forEach
            }

            if (key == "spKey") {
                // 没有策略时继续跳转，否则由策略的处理结果决定
                continueJump = routeConfig?.spKeyStrategy?.handleSpKey(value!!) ?: true
                return@forEach
            }

            paramsObj.put(key, value)
        }

        AdLog.d(TAG, "continueJump: $continueJump")
        // A stopped jump still returns true, so the caller treats the link as handled.
        if (!continueJump) {
            return true
        }

        AdLog.d(TAG, "paramsObj: $paramsObj")
        // Old params are cleared before the new ones are stored, so nothing from an earlier launch
        // of this route leaks through.
        routeConfig.clearParams()
        routeConfig.routeParams = CustomRouteParams(paramsObj.toString())
        // 支持在schema上加isPopup参数来实现动态popup和非popup
        val params = paramsObj
        // An isPopup query value overrides the route's default, and a non-numeric value throws
        // NumberFormatException. The value is written back to the RouteConfig, so it stays the
        // default for later launches that omit isPopup.
        val isPopup = if (params.has("isPopup")) {
            params.getString("isPopup").toInt()
        } else {
            routeConfig.isPopup
        }

        routeConfig.isPopup = isPopup

        // Only 1 selects popup mode, and any other value, such as 0 or 2, routes normally.
        if (routeConfig.isPopup == 1) {
            FlutterNativeManager.popup(activity, routeConfig)
        } else {
            FlutterNativeManager.route(activity, routeConfig)
        }

        return true
    }
}
