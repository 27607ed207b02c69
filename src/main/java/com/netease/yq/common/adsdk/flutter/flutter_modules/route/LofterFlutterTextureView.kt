/*
 * A FlutterTextureView subclass that only passes the context and XML attributes to its parent.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.route

import android.content.Context
import android.util.AttributeSet

import io.flutter.embedding.android.FlutterTextureView

class LofterFlutterTextureView(context: Context, attrs: AttributeSet?) : FlutterTextureView(context, attrs) {

}
