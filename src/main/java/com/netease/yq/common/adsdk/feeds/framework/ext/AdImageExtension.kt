/*
 * Extensions on a nullable ImageView that log each request and then pass the URL to ImageLoader.
 * Each returns early, after logging, when the view is null or the URL is null or empty. The
 * variants differ in what they ask of the loader: a fixed size with a placeholder, a blur
 * transform, a raw GIF file played through GifDrawable, or a bitmap callback whose size sets the
 * height of the view and its container. The private log and errorLog helpers prefix every message
 * with the ad type name under one TAG.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import imageloader.core.loader.LoadCompleteCallback
import imageloader.core.transformation.TransformHelper
import imageloader.core.url.UrlType
import java.io.File
import java.util.HashMap
import pl.droidsonroids.gif.GifDrawable

/**
 * With a height, this requests a bitmap sized width by height over the secondary background colour
 * as placeholder. Without one, only the URL is loaded, and width appears just in the log line.
 */
fun ImageView?.loadAdImage(adType: AdType, url: String?, width: Int, height: Int? = null) {
    log(adType, "loadAdImage url:$url width:$width height:$height")
    if (this == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    val context = context
    if (height != null) {
        ImageLoader.get(context)
                .load(url)
                .asBitmap()
                .place(ContextCompat.getDrawable(context, R.color.yq_ad_background_secondary))
                .size(width, height)
                .target(this)
                .request()
    } else {
        ImageLoader.get(context)
                .load(url)
                .target(this)
                .request()
    }
}

fun ImageView?.loadBlurAdImage(adType: AdType, url: String?, width: Int? = null, height: Int? = null) {
    log(adType, "loadBlurAdImage url:$url width:$width height:$height")
    if (this == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    ImageLoader.get(context)
            .load(url)
            .transform(TransformHelper.Func.Blur, HashMap<TransformHelper.Param, Any>().apply {
                // The blur radius is 20dp converted to pixels, so it scales with screen density;
                // Sampling is passed as 3.
                this[TransformHelper.Param.Radius] = AndroidHelper.dip2px(20f)
                this[TransformHelper.Param.Sampling] = 3
            })
            .apply {
                // Size is applied only when both dimensions are given; one of them alone is
                // ignored.
                if (width != null && height != null) {
                    size(width, height)
                }
            }
            .target(this)
            .request()
}

/**
 * 加载 Dsp 广告图，gif 以原始文件方式加载并播放
 */
fun ImageView?.loadDspAdImage(url: String?, width: Int, height: Int) {
    log(AdType.DSP, "loadDspAdImage url:$url width:$width height:$height")
    if (this == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    val context = context
    // Any URL containing .gif anywhere, including in its query, takes the raw-file path so the
    // animation can be played. Other URLs get width and height through urlWidth and urlHeight.
    if (url.contains(".gif")) {
        // The GIF is set through a callback rather than a view target, so an earlier request for
        // this view is cleared first; otherwise it could later replace the GIF.
        ImageLoader.clear(this)
        ImageLoader.get(context)
                .type(UrlType.RAW)
                .load(appendDspGifUrl(url, width, height))
                .target(object : LoadCompleteCallback<File>() {
                    override fun onLoadComplete(file: File?) {
                        try {
                            // A missing or deleted file is logged and leaves the view unchanged.
                            if (file == null || !file.exists()) {
                                errorLog(AdType.DSP, "loadDspAdImage onLoadComplete: file not find $file  $url")
                                return
                            }
                            val gifDrawable = GifDrawable(file)
                            setImageDrawable(gifDrawable)
                            gifDrawable.start()
                        } catch (e: Exception) {
                            errorLog(AdType.DSP, "loadDspAdImage onLoadComplete: $url $e")
                        }
                    }

                    override fun onLoadFailed(e: Exception) {
                        errorLog(AdType.DSP, "loadDspAdImage onLoadFailed: $url $e")
                    }
                })
                .request()
    } else {
        ImageLoader.get(context)
                .load(url)
                .urlWidth(width)
                .urlHeight(height)
                .target(this)
                .request()
    }
}

/**
 * This appends thumbnail parameters with & when the URL already has a query, and with ? otherwise.
 * For example, a.gif with 300 and 200 becomes
 * a.gif?imageView&enlarge=0&thumbnail=300z200&tostatic=0.
 */
private fun appendDspGifUrl(imageUrl: String, width: Int, height: Int): String {
    val urlBuffer = StringBuffer(imageUrl)
    val contains = imageUrl.contains("?")
    urlBuffer.append(if (contains) "&" else "?")
            .append("imageView&enlarge=0&thumbnail=")
            .append(width)
            .append("z")
            .append(height)
            .append("&tostatic=")
            .append(0)
    val endUrl = urlBuffer.toString()
    log(AdType.DSP, "appendDspGifUrl 原始链接:$imageUrl -> 替换后的链接:$endUrl")
    return endUrl
}

/**
 * 按图片宽高比例计算展示高度（不低于 minHeight），并同步到容器
 */
fun ImageView?.loadDynamicAdImage(
    adType: AdType, context: Context?, url: String?, container: View?, width: Int,
    minHeight: Int? = null, listener: AdImageLoadListener? = null
) {
    log(adType, "loadDynamicAdImage url:$url activity:$context container:$container width:$width")
    if (this == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    // The passed context is preferred for the loader, and the view's own context is used when it
    // is null.
    val loaderContext = context ?: this.context
    ImageLoader.get(loaderContext)
            .load(url)
            .target(object : LoadCompleteCallback<Bitmap>() {
                override fun onLoadFailed(e: Exception) {
                    errorLog(adType, "loadDynamicAdImage onLoadFailed ${this@loadDynamicAdImage} $url $e")
                    listener?.onLoadFailure(e)
                    listener?.onLoadEnd()
                }

                override fun onLoadComplete(bitmap: Bitmap?) {
                    log(adType, "loadDynamicAdImage onLoadComplete url:$url bitmap:$bitmap")
                    // A throw anywhere in this block is only logged, which skips the remaining
                    // success or failure steps but not the onLoadEnd call below.
                    tryCatch {
                        if (bitmap != null) {
                            val w = bitmap.width
                            val h = bitmap.height
                            // The height comes from calculateScaleHeight on the bitmap's size and
                            // the target width, and minHeight then raises it if it is lower. For
                            // example, a result of 150 with minHeight 200 gives 200.
                            var scaleHeight = calculateScaleHeight(w, h, width)
                            minHeight?.let {
                                scaleHeight = scaleHeight.coerceAtLeast(it)
                            }
                            // The same height goes to the image view and the container before the
                            // bitmap is set, so both are sized together.
                            this@loadDynamicAdImage.applyHeightFromSdk(scaleHeight)
                            container.applyHeightFromSdk(scaleHeight)
                            this@loadDynamicAdImage.setImageBitmap(bitmap)
                            log(
                                adType,
                                "loadDynamicAdImage onLoadComplete $w x $h scaleHeight:$scaleHeight ${this@loadDynamicAdImage} url:$url bitmap:$bitmap"
                            )
                            listener?.onLoadSuccess(bitmap, w, h, scaleHeight)
                        } else {
                            errorLog(
                                adType,
                                "loadDynamicAdImage onLoadComplete ${this@loadDynamicAdImage} bitmap is null $url"
                            )
                            listener?.onLoadFailure(Exception("bitmap is null"))
                        }
                    }
                    // onLoadEnd follows both the success and failure branches, as it also does in
                    // onLoadFailed, so listeners receive it on every loader outcome.
                    listener?.onLoadEnd()
                }
            })
            .request()
}

/**
 * The placeholder also serves as the error image, and it defaults to the secondary background
 * colour when no resource is given. A fixed bitmap size is requested only when both width and
 * height are present.
 */
fun ImageView?.loadNormalImage(
    url: String?,
    width: Int? = null,
    height: Int? = null,
    @DrawableRes placeholderResId: Int? = null,
) {
    AdLog.i("AdImageExtension", "loadNormalImage url:$url width:$width height:$height")
    if (this == null) {
        return
    }
    if (url.isNullOrEmpty()) {
        return
    }
    val context = context
    val placeholder = ContextCompat.getDrawable(context, placeholderResId ?: R.color.yq_ad_background_secondary)
    if (width != null && height != null) {
        ImageLoader.get(context)
                .load(url)
                .asBitmap()
                .place(placeholder)
                .error(placeholder)
                .size(width, height)
                .target(this)
                .request()
    } else {
        ImageLoader.get(context)
                .load(url)
                .place(placeholder)
                .error(placeholder)
                .target(this)
                .request()
    }
}

private fun errorLog(providerType: AdType, msg: String) {
    AdLog.e(TAG, "[${providerType.toName()}] $msg")
}

private fun log(providerType: AdType, msg: String) {
    AdLog.i(TAG, "[${providerType.toName()}] $msg")
}

private const val TAG = "AdImageExtension"

/**
 * Call form that takes the ImageView as the first argument; its JVM name differs from the
 * extension's, which Java callers reach.
 */
@JvmName("loadNormalImageCallForm")
fun loadNormalImage(
    imageView: ImageView?,
    url: String?,
    width: Int? = null,
    height: Int? = null,
    @DrawableRes placeholderResId: Int? = null,
) = imageView.loadNormalImage(url, width, height, placeholderResId)

/**
 * Runs block and logs, instead of throwing, anything it throws.
 */
inline fun tryCatch(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        // Only Exception is caught, so Errors still propagate, and only the message is logged,
        // without the stack trace.
        AdLog.e("AdImageExtension", "tryCatch ${e.message}")
    }
}
