/*
 * Exposes a Flutter method channel through which Dart code can read the device battery percentage
 * and show a short native toast. When the engine attaches, the handler stores the application
 * context and registers itself on the channel. onMethodCall then dispatches by method name, and
 * both supported calls rely on that stored context, so they only work after attachment. Unknown
 * names are answered with notImplemented, and detaching unregisters the handler.
 */
package com.netease.yq.common.adsdk.flutter

import android.content.Context
import android.os.BatteryManager
import android.widget.Toast
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class YQAdNativeChannelHandler: FlutterPlugin, MethodCallHandler {

    private var channel: MethodChannel? = null
    /**
     * The Dart side must open a channel with exactly this name to reach this handler.
     */
    private var YQ_AD_METHOD_CHANNEL_NAME: String = "com.netease.yq.common.ad.channel"

    private var context: Context? = null

    private fun getBatteryLevel(): Int {
        var batteryLevel: Int = -1
        val batteryManager: BatteryManager? = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // BATTERY_PROPERTY_CAPACITY reports the remaining charge as an integer percentage from 0
        // to 100.
        batteryLevel = batteryManager!!.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        return batteryLevel
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, YQ_AD_METHOD_CHANNEL_NAME)
        channel!!.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when(call.method) {
            "getBatteryLevel" -> {
                val batteryLevel = getBatteryLevel()
                result.success(batteryLevel)
            }
            "showToast" -> {
                // argument returns null when "msg" is absent, which makes showToast fall back to
                // its default text.
                var message: String? = call.argument<String>("msg")
                showToast(message)
                // Replying with null completes the Dart call without a value once the toast is
                // queued.
                result.success(null)
            }
            else -> {
                result.notImplemented()
            }

        }
    }

    private fun showToast(str: String?) {
        if (str == null) {
            Toast.makeText(context, "默认消息", Toast.LENGTH_SHORT).show()
        }else {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
    }
}
