/*
 * Keeps pending Flutter method-call results on a stack and answers them from activity results.
 * onNativeMethodCall pushes a result only when both params and result are non-null.
 * onActivityResult, for request code 9005, pops the most recent result and replies with the
 * selected tags, so replies reach callers in last-in, first-out order.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.route

import android.app.Activity
import android.content.Intent

import com.netease.yq.common.adsdk.flutter.flutter_native.bridge.NativeMethodName
import com.netease.yq.common.adsdk.flutter.flutter_native.communication.FlutterNativeDismissModel
import com.netease.yq.common.adsdk.tools.log.AdLog

import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

import java.util.Stack

class FlutterPageResultManager {
    private val mResultStack = Stack<MethodChannel.Result>()

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9005) {
            val tagList: MutableList<String> = ArrayList()
            val tagStr = data?.getStringExtra("tags")
            AdLog.d(TAG, "tag select onActivityResult: tagStr=${tagStr}")
            // Tags arrive comma-separated, so "a,b" becomes [a, b]; a missing extra gives an empty
            // list.
            tagStr?.split(",")?.forEach { tagList.add(it) }
            // With no result waiting, the tags are dropped.
            val result = if (mResultStack.isEmpty()) null else mResultStack.pop()
            AdLog.d(TAG, "tag select onActivityResult: result: $result, list=$tagList")
            result?.success(tagList)
        }
    }

    fun onActivityFinish(activity: Activity, data: FlutterNativeDismissModel?, intent: Intent?) {
    }

    fun onNativeMethodCall(methodName: NativeMethodName, params: JSONObject?, result: MethodChannel.Result?) {
        // Calls without params or without a result are ignored and never wait for a reply.
        if (params == null) {
            return
        }
        if (result == null) {
            return
        }
        AdLog.d(TAG, "onNativeMethodCall: methodName=$methodName, params=$params, result=$result")
        AdLog.d(TAG, "onNativeMethodCall, result=${result}")
        mResultStack.push(result)
    }

    companion object {
        private const val TAG: String = "FlutterPageResultManager"
    }
}
