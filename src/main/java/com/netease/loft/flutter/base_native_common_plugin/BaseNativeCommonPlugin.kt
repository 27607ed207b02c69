/*
 * Flutter plugin answering a fixed set of app and device queries on the
 * "base_native_common_plugin" method channel. onAttachedToEngine stores the application context
 * and registers this handler, and onDetachedFromEngine clears both, so queries are served only
 * between those two calls. onMethodCall dispatches on the method name to private getters, and
 * unknown names get notImplemented. The getters that use the context assert it with !!, so they
 * throw if called while detached.
 */
package com.netease.loft.flutter.base_native_common_plugin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** BaseNativeCommonPlugin */
class BaseNativeCommonPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  /**
   * Set on attach and cleared on detach; the getters that need it assert it is non-null.
   */
  private var applicationContext: Context? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
      applicationContext = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "base_native_common_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getMainBundlePath") {
      // Returns a fixed placeholder string instead of a path.
      result.success("Android no")
    } else if (call.method == "getAppVersion") {
      result.success(getAppVersion())
    } else if (call.method == "getBuildNumber") {
      result.success(getBuildNumber())
    } else if (call.method == "getAppName") {
      result.success(getAppName())
    } else if (call.method == "getScreenWidth") {
      result.success(getScreenWidth())
    } else if (call.method == "getSystemVersion") {
      result.success(getSystemVersion())
    } else if (call.method == "getScreenHeight") {
      result.success(getScreenHeight())
    } else {
      result.notImplemented()
    }
  }

  /**
   * The result is in density-independent units: 1080 pixels at density 3.0 gives 360.0. Height
   * below is computed the same way.
   */
  private fun getScreenWidth(): Float {
    val context = applicationContext!!
    return with(context.resources.displayMetrics) {
      widthPixels / density
    }
  }

  //app名称
  @Throws(PackageManager.NameNotFoundException::class)
  private fun getAppName(): String? {
    val context = applicationContext!!
    val manager: PackageManager = context.packageManager
    val info = manager.getPackageInfo(context.packageName, 0)
    // The label is loaded through the package manager, so a name given as a string resource
    // resolves to its text.
    return info.applicationInfo.loadLabel(manager).toString()
  }

  private fun getScreenHeight(): Float {
    val context = applicationContext!!
    return with(context.resources.displayMetrics) {
      heightPixels / density
    }
  }

  private fun getSystemVersion() : String {
    // Reports the API level, for example "28", not the release name.
    return Build.VERSION.SDK_INT.toString()
  }

  //app版本号
  @Throws(PackageManager.NameNotFoundException::class)
  private fun getAppVersion() : String {
    val context = applicationContext!!
    val manager: PackageManager = context.packageManager
    return manager.getPackageInfo(context.packageName, 0).versionName
  }

  //build号
  @Throws(PackageManager.NameNotFoundException::class)
  private fun getBuildNumber() : String {
    val context = applicationContext!!
    val manager: PackageManager = context.packageManager
    val info = manager.getPackageInfo(context.packageName, 0)
    // From API 28 the long version code is used; earlier versions read the int versionCode field.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString()
    else info.versionCode.toString()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    applicationContext = null
    channel.setMethodCallHandler(null)
  }
}
