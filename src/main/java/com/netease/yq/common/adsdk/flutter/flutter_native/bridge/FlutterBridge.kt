/*
 * Keeps one MethodChannel per Flutter engine id and one ContainerBridge per channel, and sends
 * native-to-Flutter calls over those channels. addMethodChannel must run before a channel's
 * protocols are registered, because the register methods look up the bridge and do nothing when
 * there is none. Registration filters NativeMethodName constants by the prefix c_, b_ or t_ and
 * hands the matches, with one callback, to that channel's bridge. Outgoing calls are logged, and
 * their results are relayed to an optional caller callback.
 */
package com.netease.yq.common.adsdk.flutter.flutter_native.bridge

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdCrashTools
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap

object FlutterBridge {

    var enableDebug = false

    const val TAG = "FlutterBridge"

    private val methodChannelMap = ConcurrentHashMap<String, MethodChannel>()
    /**
     * Entries are added and removed together with methodChannelMap, through the channel stored
     * there.
     */
    private val containerBridgeMap = ConcurrentHashMap<MethodChannel, ContainerBridge>()

    @JvmStatic
    fun addMethodChannel(engineId: String, channel: MethodChannel) {
        // A repeated engine id overwrites its channel, and the new channel always gets a new,
        // empty ContainerBridge.
        methodChannelMap[engineId] = channel
        containerBridgeMap[channel] = ContainerBridge()
        AdLog.d(TAG, "addMethodChannel engineId:$engineId")
    }

    @JvmStatic
    fun removeMethodChannel(engineId: String) {
        val channel = methodChannelMap.remove(engineId)
        if (channel != null) {
            AdLog.d(TAG, "removeMethodChannel success engineId:$engineId")
            containerBridgeMap.remove(channel)
        } else {
            AdLog.e(TAG, "removeMethodChannel fail for channel not exists, your message from flutter may not be handled correctly")
            // The Throwable carries the stack of this call into the crash log.
            AdCrashTools.logException(TAG, Throwable())
        }
    }

    @JvmStatic
    fun callFlutterMethod(methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) = methodChannelMap.values.forEach {
        callFlutterMethod(it, methodName, paramsMap, callback)
    }

    @JvmStatic
    fun get(methodChannel: MethodChannel): IFlutterBridge? {
        return containerBridgeMap[methodChannel]
    }

    @JvmStatic
    fun registerCommonProtocol(methodChannel: MethodChannel, methodCallback: IMethodCallback) {
        val bridge = get(methodChannel)
        if (bridge != null) {
            // In debug mode, a constant with fewer than three underscore-separated parts, such as
            // c_show with two parts, throws during filtering, so nothing gets registered.
            // Otherwise only names starting with c_ are kept.
            val methodNames = NativeMethodName.values().filter {
                if (YQAdSdk.sConfig.isDebugMode() && it.name.split("_").size < 3) {
                    throw IllegalStateException("$it must be named as [group]_[module]_[action]")
                }
                it.name.startsWith("c_")
            }
            bridge.registerNativeMethods(methodNames, methodCallback)
        }
    }

    @JvmStatic
    fun registerBusinessProtocol(methodChannel: MethodChannel, methodCallback: IMethodCallback) {
        val bridge = get(methodChannel)
        if (bridge != null) {
            // Same check as registerCommonProtocol, but keeps names starting with b_.
            val methodNames = NativeMethodName.values().filter {
                if (YQAdSdk.sConfig.isDebugMode() && it.name.split("_").size < 3) {
                    throw IllegalStateException("$it must be named as [group]_[module]_[action]")
                }
                it.name.startsWith("b_")
            }
            bridge.registerNativeMethods(methodNames, methodCallback)
        }
    }

    fun registerTechProtocol(methodChannel: MethodChannel, methodCallback: IMethodCallback) {
        val bridge = get(methodChannel)
        if (bridge != null) {
            val methodNames = NativeMethodName.values().filter {
                if (YQAdSdk.sConfig.isDebugMode() && it.name.split("_").size < 3) {
                    throw IllegalStateException("$it must be named as [group]_[module]_[action]")
                }
            it.name.startsWith("t_")
            }
            bridge.registerNativeMethods(methodNames, methodCallback)
        }
    }

    /**
     * 通过 engineId 发消息到 flutter 侧
     */
    @JvmStatic
    fun callFlutterMethod(engineId: String, methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {
        // For an unknown engine id it returns silently and the callback is never called.
        val methodChannel = methodChannelMap[engineId] ?: return
        callFlutterMethod(methodChannel, methodName, paramsMap, callback)
    }

    /**
     * 发消息到 flutter 侧
     */
    @JvmStatic
    fun callFlutterMethod(channel: MethodChannel, methodName: FlutterMethodName, paramsMap: Map<String, Any?>?, callback: MethodChannel.Result?) {

        AdLog.i(TAG, "n->f callFlutterMethod methodName:$methodName params:$paramsMap")
        // The Flutter-side method name is the enum constant's name. The wrapper only logs each
        // outcome and passes it on, so a null callback makes the call fire-and-forget.
        channel.invokeMethod(methodName.name, paramsMap, object : MethodChannel.Result {
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                AdLog.d(TAG, "callFlutterMethod invokeMethod error $errorCode $errorMessage $errorDetails")
                callback?.error(errorCode, errorMessage, errorDetails)
            }

            override fun notImplemented() {
                AdLog.d(TAG, "callFlutterMethod invokeMethod notImplemented")
                callback?.notImplemented()
            }

            override fun success(result: Any?) {
                AdLog.d(TAG, "callFlutterMethod invokeMethod success $result")
                callback?.success(result)
            }
        })
    }
}
