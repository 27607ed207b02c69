/*
 * Loads an ad image URL into an ImageView as a bitmap through Glide, resizes it with a
 * transformation, and reports the result to an optional OnLoadImageCallback. The two bounded
 * loaders pass landscape and portrait limits to OrientationAwareTransformation, and they differ
 * only in whether a default background is shown on error. The fixed-height loader uses
 * AdAspectRatioTransformation instead. Each listener logs, then calls onLoadFailed or
 * completeLoadImage, and returns false so that Glide still updates the view itself.
 */
package com.netease.yq.common.adsdk.tools.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType

object WaterfallImageUtils {

    fun showImage(
        adType: AdType,
        url: String,
        targetImage: ImageView,
        maxLandscapeWidth: Int,
        fixedLandscapeHeight: Int,
        maxPortraitHeight: Int,
        callback: OnLoadImageCallback?
    ) {
        AdLog.d("AdImageViewUtils", "加载图片:${adType.toName()}  url=$url")
        // The request is built on the application context, so it is not tied to the lifecycle of
        // the view's screen. into(targetImage) still replaces any earlier request on the same
        // view.
        Glide.with(ContextHelper.getAppContext())
            .asBitmap()
            .load(url)
            .error(R.drawable.yq_ad_ad_container_default_bg)
            .transform(
                OrientationAwareTransformation(
                    maxLandscapeWidth,
                    fixedLandscapeHeight,
                    maxPortraitHeight
                )
            )
            .addListener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "图片:$url 加载失败：${e?.message}")
                        callback?.onLoadFailed()
                        // Returning false leaves failure handling to Glide, which then shows the
                        // default background drawable in targetImage.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "onResourceReady: ${resource?.width} ${resource?.height}")
                        // If resource is null, neither callback method runs, so the caller hears
                        // nothing for that load.
                        resource?.let {
                            // The size checked here is that of the bitmap after transformation,
                            // not the downloaded original. A square image counts as landscape
                            // because the test uses >=.
                            val isHorizontalImage =
                                it.width >= it.height      // true=横图,false=竖图

                            callback?.completeLoadImage(
                                isHorizontalImage,
                                it.width,
                                it.height
                            )
                        }

                        // Returning false lets Glide put the bitmap into targetImage; returning
                        // true would leave the view unchanged.
                        return false
                    }
                }
            ).into(targetImage)
    }

    /**
     * Same as the bounded showImage, but with no error drawable, so a failed load leaves
     * targetImage without the default background.
     */
    fun showImageNoPlaceHolder(
        adType: AdType,
        url: String,
        targetImage: ImageView,
        maxLandscapeWidth: Int,
        fixedLandscapeHeight: Int,
        maxPortraitHeight: Int,
        callback: OnLoadImageCallback?
    ) {
        AdLog.d("AdImageViewUtils", "加载图片:${adType.toName()}  url=$url")

        Glide.with(ContextHelper.getAppContext())
            .asBitmap()
            .load(url)
            .transform(
                OrientationAwareTransformation(
                    maxLandscapeWidth,
                    fixedLandscapeHeight,
                    maxPortraitHeight
                )
            )
            .addListener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "图片:$url 加载失败：${e?.message}")
                        callback?.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "onResourceReady: ${resource?.width} ${resource?.height}")
                        resource?.let {
                            val isHorizontalImage =
                                it.width >= it.height      // true=横图,false=竖图

                            callback?.completeLoadImage(
                                isHorizontalImage,
                                it.width,
                                it.height
                            )
                        }

                        return false
                    }
                }
            ).into(targetImage)
    }

    /**
     * 封装的图片加载方法
     */
    fun showImage(
        adType: AdType,
        url: String,
        targetImage: ImageView,
        fixedHeight: Int,
        callback: OnLoadImageCallback?
    ) {
        AdLog.d("AdImageViewUtils", "加载图片:${adType.toName()}  url=$url")
        // The bitmap is rescaled to fixedHeight, with a width of fixedHeight times a ratio clamped
        // to at least 1. For example, fixedHeight 300 gives 533x300 for a wide source and 300x300
        // for a portrait.
        Glide.with(ContextHelper.getAppContext())
            .asBitmap()
            .load(url)
            .error(R.drawable.yq_ad_ad_container_default_bg)
            .transform(AdAspectRatioTransformation(fixedHeight))
            .addListener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "图片:$url 加载失败：${e?.message}")
                        callback?.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        AdLog.d("AdImageViewUtils", "onResourceReady: ${resource?.width} ${resource?.height}")
                        resource?.let {
                            // Because the clamped ratio is at least 1, the width is never below
                            // the height here. This means isLandscape is true for every successful
                            // load through this method.
                            val isHorizontalImage =
                                it.width >= it.height      // true=横图,false=竖图
                            callback?.completeLoadImage(
                                isHorizontalImage,
                                it.width,
                                it.height
                            )
                        }

                        return false
                    }
                }
            ).into(targetImage)
    }

    /**
     * completeLoadImage receives the final bitmap size and whether its width is at least its
     * height. onLoadFailed runs only when Glide reports a failure.
     */
    interface OnLoadImageCallback {
        fun completeLoadImage(isLandscape: Boolean, width: Int, height: Int)

        fun onLoadFailed()
    }
}
