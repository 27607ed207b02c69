/*
 * Computes the device screen size once and returns it as a "WIDTHxHEIGHT" string with the shorter
 * side first. The result is cached in two fields, so later calls skip the display query.
 */
package com.netease.yq.common.webview.util

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager

import java.lang.reflect.Method

object YQDeviceUtil {
	// Cached screen size, the shorter side stored as the width
	private var deviceWidth: Int = 0
	private var deviceHeight: Int = 0

	fun getDisplayMetricsStr(context: Context): String? {
		// The cache counts as empty while either field is zero or below, so a failed or zero
		// reading is retried on the next call.
		if (deviceWidth <= 0 || deviceHeight <= 0) {
			val displayMetrics = DisplayMetrics()
			val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			val display: Display = windowManager.defaultDisplay
			display.getMetrics(displayMetrics)
			var screenWidth: Int = displayMetrics.widthPixels
			var screenHeight: Int = displayMetrics.heightPixels
			// If the SDK string does not parse, this default skips the raw-size lookup below.
			var sdkInt = 5
			try {
				sdkInt = Build.VERSION.SDK.toInt()
			} catch (e: NumberFormatException) {
			}
			// On SDK 13 and above, the raw display size is read through reflection. Any failure
			// keeps the values from DisplayMetrics.
			if (sdkInt >= 13) {
				try {
					val widthMethod: Method = Display::class.java.getMethod("getRawWidth")
					val heightMethod: Method = Display::class.java.getMethod("getRawHeight")
					screenWidth = heightMethod.invoke(display) as Int
					screenHeight = widthMethod.invoke(display) as Int
				} catch (e: Exception) {
				}
			}
			// Sorting the two sides makes the result independent of orientation: 2340 by 1080 and
			// 1080 by 2340 both give "1080x2340".
			if (screenWidth < screenHeight) {
				deviceWidth = screenWidth
				deviceHeight = screenHeight
			} else {
				deviceWidth = screenHeight
				deviceHeight = screenWidth
			}
		}
		val size = intArrayOf(deviceWidth, deviceHeight)
		return "${size[0]}x${size[1]}"
	}
}
