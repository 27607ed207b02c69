/*
 * Resolves an image request name to an app drawable or mipmap resource and hands it back to the
 * image library as a bitmap. handleRequest strips a "_light" suffix and looks the name up first
 * among drawables, then among mipmaps. Unless the suffix was present, it passes the id through
 * getThemeResourceId. The resource is then loaded asynchronously with ImageLoader, using the
 * activity context from AdActivityLifeCallBackHelper. On completion, bitmap drawables are wrapped
 * directly, while vector drawables are first rasterised at their intrinsic size. No response is
 * sent when the name is not found, when the load fails, or when the activity is finishing.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import avg.image.BitmapResponse
import avg.image.RequestHandler
import avg.image.Responses
import avg.request.LoadRequest
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.track.AdCrashTools
import imageloader.core.loader.LoadCompleteCallback

class PowerImageNativeAssetLoader : RequestHandler {

    companion object {
        /**
         * Tags exceptions logged from the load-complete callback.
         */
        const val TAG = "PowerImageNativeAssetLoader"
    }

    /**
     * 该方法用于将VectorDrawable转换为Bitmap
     */
    private fun getBitmapFromVectorDrawable(drawable: VectorDrawable): Bitmap {
        // The intrinsic size is in pixels, so a 24dp icon at density 3 yields a 72×72 bitmap.
        // createBitmap throws for a zero or negative size, and the caller's catch block logs that
        // exception.
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight

        // 创建与VectorDrawable像素尺寸一致的Bitmap
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // 使用创建的Bitmap创建一个新的Canvas以进行绘制
        val canvas = Canvas(bitmap)
        // 设置VectorDrawable的边界大小
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // 绘制VectorDrawable至Canvas
        drawable.draw(canvas)

        // 返回Bitmap
        return bitmap
    }

    override fun handleRequest(request: LoadRequest, response: RequestHandler.Response) {
        var resName = request.name()
        var light = false
        // 资源名去除_light后缀
        if (resName.endsWith("_light")) {
            // replace removes every occurrence of "_light", not only the suffix, so
            // "ic_light_bg_light" becomes "ic_bg".
            resName = resName.replace("_light", "")
            light = true
        }

        // 获取资源Id
        var resId = -1
        try {
            resId = ContextHelper.getAppContext().resources.getIdentifier(
                resName,
                "drawable",
                ContextHelper.getAppContext().packageName
            )
        } catch (e: java.lang.Exception) {
        }
        // A drawable match wins; the mipmap folder is searched only when no drawable has that
        // name.
        if (resId > 0) {
            // 已在 drawable 中找到
        } else {
            try {
                resId = ContextHelper.getAppContext().resources.getIdentifier(
                    resName,
                    "mipmap",
                    ContextHelper.getAppContext().packageName
                )
            } catch (e: java.lang.Exception) {
            }
        }
        if (resId > 0) {
            // A "_light" request keeps its raw id and skips the theme mapping.
            if (!light) {
                resId = getThemeResourceId(resId)
            }

            // The context is captured once, so the completion callback checks the same activity
            // that started the load.
            val imageLoaderContext = AdActivityLifeCallBackHelper.getInstance().imageLoaderContext
            ImageLoader.get(imageLoaderContext)
                .load(
                    ImageLoader.Helper.convertResourceUri(
                        resId,
                        ContextHelper.getAppContext()
                    )
                )
                .byUri(true)
                .target(object : LoadCompleteCallback<Drawable>() {
                    override fun onLoadComplete(resource: Drawable) {
                        // If that activity is finishing or destroyed, the result is dropped and
                        // the response is never called.
                        if (!AndroidHelper.isActivityFinishingOrDestroyed(imageLoaderContext)) {
                            try {
                                if (resource is BitmapDrawable) {
                                    response.onResponse(Responses.success(BitmapResponse(resource)))
                                } else if (resource is VectorDrawable) {
                                    val bitmap = getBitmapFromVectorDrawable(resource)
                                    response.onResponse(Responses.success(BitmapResponse(BitmapDrawable(ContextHelper.getResources(), bitmap))))
                                } else if (resource is VectorDrawableCompat) {
                                    val bitmap = getBitmapFromVectorDrawable(resource)
                                    response.onResponse(Responses.success(BitmapResponse(BitmapDrawable(ContextHelper.getResources(), bitmap))))
                                }
                            } catch (e: java.lang.Exception) {
                                // Failures from rasterising or from delivering the response are
                                // logged rather than rethrown into the image loader.
                                AdCrashTools.logException(TAG, e)
                            }
                        }
                    }

                    // Cleared and failed loads both leave the request without a response.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(info: java.lang.Exception) {}
                }).request()
        }
    }

    /**
     * 该方法用于将VectorDrawableCompat转换为Bitmap
     * VectorDrawableCompat适用于所有android上对于VectorDrawable的封装
     */
    private fun getBitmapFromVectorDrawable(drawable: VectorDrawableCompat): Bitmap {
        // Kotlin selects this overload by the smart-cast type in handleRequest. The drawing steps
        // are the same as in the VectorDrawable version.
        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // 创建与VectorDrawable像素尺寸一致的Bitmap
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth, intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        // 使用创建的Bitmap创建一个新的Canvas以进行绘制
        val canvas = Canvas(bitmap)
        // 设置VectorDrawable的边界大小
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // 绘制VectorDrawable至Canvas
        drawable.draw(canvas)

        // 返回Bitmap
        return bitmap
    }

    /**
     * 获取主题资源id
     */
    private fun getThemeResourceId(resourceId: Int): Int {
        // Returns its input unchanged, so light and non-light names currently resolve to the same
        // resource id.
        return resourceId
    }

}
