/*
 * Serves image requests from the Flutter side by loading them through ImageLoader and passing the
 * result back through the given response. handleRequest branches on a case-insensitive .gif
 * suffix. Other URLs load as bitmaps, and a URL containing the 375x1000 key may first reuse a
 * same-origin drawable from the shared weak cache. GIF URLs get thumbnail query parameters, load
 * as a File and are decoded into a GifDrawable. Each started load is kept by request id so the
 * stop listener set in init can clear it, and the companion keeps per-URL progress values and
 * callbacks in static maps.
 */
package com.netease.yq.common.adsdk.flutter.flutter_modules.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import avg.listener.CallbackHolder
import avg.image.BitmapImage
import avg.image.ImageNetworkLoader
import avg.image.ImageResultFactory
import avg.image.Responses
import avg.request.LoadRequest
import avg.request.LoaderHooks
import avg.request.RequestResult
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.tools.AndroidHelper
import com.netease.yq.common.adsdk.tools.lifecyclecallback.AdActivityLifeCallBackHelper
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.track.AdCrashTools
import imageloader.core.loader.LoadCompleteCallback
import imageloader.core.url.NOSImageUrlUtil
import imageloader.core.url.UrlCrop
import imageloader.core.url.UrlType
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.lang.ref.WeakReference

class PowerImageNetworkLoader : ImageNetworkLoader{
    /**
     * Maps a request id to its running load, held weakly so a finished load can be collected.
     * Entries are added after each request() call and removed when the stop listener fires.
     */
    private val requestMap = HashMap<String, WeakReference<RequestResult>>()
    /**
     * Uptime in milliseconds of the latest handleRequest for each URL. The stop listener removes
     * the entry for the request's src attribute.
     */
    private val urlLoadTime = HashMap<String,Long>()

    companion object {
        // Marks a large-picture thumbnail URL. Only a URL containing it can reuse a cached
        // drawable or reach mLastDrawableListener.
        const val LARGE_PIC_THUMB_IMG_KEY = "375x1000";
        // Called with each BitmapDrawable or WebpDrawable loaded for a thumbnail URL, after the
        // Activity check and before delivery.
        var mLastDrawableListener : ((Drawable?) -> Unit?)? = null
        private val rawUrlProgressMap: HashMap<String, Double> = HashMap<String, Double>()
        private val rawUrlProgressNotifierMap: HashMap<String, MutableList<(Double) -> Unit>> = HashMap<String, MutableList<(Double) -> Unit>>()
        // Drawables stored by cacheDrawable, keyed by URL and held weakly. The map is static, so
        // every loader instance shares it, and handleRequest removes an entry once it takes the
        // drawable.
        private val urlDrawableCache = HashMap<String, WeakReference<Drawable>>()

        const val TAG : String = "PowerImageNetworkLoader"

        private const val enableProgressNotifier : Boolean = false

        fun cacheDrawable(url : String, drawable: Drawable) {
            val weakDrawable = WeakReference(drawable)
            urlDrawableCache[url] = weakDrawable
        }

        // True as soon as the key exists, even if the weakly held drawable has already been
        // collected.
        fun hasDreableCache(url: String) : Boolean {
            return urlDrawableCache.containsKey(url)
        }

        //保存当前的进度
        fun saveProgress(url: String?, progress: Double) {
            if (url == null) return
            rawUrlProgressMap[url] = progress
        }

        //进度获取
        fun getProgress(url: String?): Double? {
            if (url == null) return null
            return rawUrlProgressMap[url]
        }

        //添加进度通知的 Function
        fun addProgressNotifier(url: String?, progressNotifier: (Double) -> Unit) {
            if (url == null) return
            // The list is created on the first notifier for a URL, so later notifiers for that URL
            // are appended and each of them is called by callProgress.
            if (!rawUrlProgressNotifierMap.containsKey(url)) {
                rawUrlProgressNotifierMap[url] = ArrayList<(Double) -> Unit>()
            }
            rawUrlProgressNotifierMap[url]?.add(progressNotifier)
        }

        //更新进度的 Function
        fun callProgress(url: String?, progress: Double) {
            // A URL with no notifiers, null included, calls nothing.
            rawUrlProgressNotifierMap[url]?.forEach {
                it.invoke(progress)
            }
        }

        //消除当前进度的信息，包括进度的 Function
        fun clearProgressWithNotifier(url: String?) {
            if (url == null) return
            if (rawUrlProgressMap.containsKey(url)) {
                rawUrlProgressMap.remove(url)
            }
            if (rawUrlProgressNotifierMap.containsKey(url)) {
                rawUrlProgressNotifierMap.remove(url)
            }
        }
    }

    init {
        // Assigns the stop listener on LoaderHooks. The listener works on this instance's
        // requestMap and urlLoadTime.
        LoaderHooks.stopTaskListener = object:LoaderHooks.StopTaskListener {
            override fun onStopTask(requestId: String?, config: LoadRequest?) {
                val url = config?.attr?.get("src") as? String
                // The start time is removed before the requestId null check, so it is dropped even
                // when no request can be looked up.
                val startTime = urlLoadTime.remove(url)

                if (requestId == null) return

                val requestResult = requestMap[requestId]
                // If the load has already been collected there is nothing to clear, but the map
                // entry is still removed below.
                requestResult?.get()?.let {
                    ImageLoader.clear(it.context, it.target)
                }

                requestMap.remove(requestId)
            }
        }
    }

    //在 gif 地址后拼接缩略图参数
    private fun getGifLoadUrl(url : String, uWdith : Int, uHeight : Int) : String {
        // A zero or negative size in either dimension leaves the URL as it is.
        if (uWdith <= 0 || uHeight <= 0) {
            return url
        } else {
            // For a.gif at 200 by 100 this gives
            // a.gif?imageView&enlarge=0&thumbnail=200z100&tostatic=0.
            val sb = StringBuffer(url)
            sb.append("?").append("imageView").append("&")
                    .append("enlarge").append("=").append("0")
                    .append("&").append("thumbnail")
                    .append("=").append(uWdith).append("z").append(uHeight)
                    .append("&").append("tostatic").append("=").append("0")
            return sb.toString()
        }
    }

    /**
     * Two URLs match when NOSImageUrlUtil.getOriginalUrl returns equal strings for them. Null on
     * either side never matches.
     */
    private fun isSameOriginImage(url1: String?, url2: String?): Boolean {
        if (url1 == null || url2 == null) return false
        val originalUrl1 = NOSImageUrlUtil.getOriginalUrl(url1)
        val originalUrl2 = NOSImageUrlUtil.getOriginalUrl(url2)
        return originalUrl1 == originalUrl2
    }

    override fun handleRequest(request: LoadRequest, response: ImageNetworkLoader.Response) {
        val src = request.url();
        // This context is used for every load, and each delivery is skipped when it is finishing
        // or destroyed.
        val activity = AdActivityLifeCallBackHelper.getInstance().getImageLoaderContext()

        AdLog.i(TAG, "handleRequest:" + src)

        urlLoadTime[src] = SystemClock.uptimeMillis()

        // GIF URLs take the else branch. Every other URL goes through the bitmap path below.
        if (!src.endsWith(".gif", true)) {
            //大图缩略图请求时，复用同源图片已缓存的 Drawable
            val cacheKey = urlDrawableCache.keys.firstOrNull { key ->
                src.contains(LARGE_PIC_THUMB_IMG_KEY) && isSameOriginImage(key, src)
            }

            // cacheKey is set only when src contains the thumbnail key and some cached URL has the
            // same origin. The first match in HashMap iteration order is used.
            if (!cacheKey.isNullOrEmpty()) {
                val cacheDrawableWr = urlDrawableCache[cacheKey]
                val cacheDrawable = cacheDrawableWr?.get()
                // If the drawable was collected, the request falls through to a network load and
                // its key stays in the cache.
                if (cacheDrawable != null) {
                    // Each cached drawable is reused at most once. The entry is removed before the
                    // Activity check, so if that check fails the drawable is gone and a network
                    // load follows.
                    urlDrawableCache.remove(cacheKey)
                    if (!AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                        try {
                            // A drawable of any other type delivers nothing but still reaches the
                            // return below.
                            if (cacheDrawable is BitmapDrawable) {
                                response.deliver(ImageResultFactory.wrap(BitmapImage(cacheDrawable)))
                            } else if (cacheDrawable is WebpDrawable) {
                                response.deliver(ImageResultFactory.wrap(WebpMultiFrameImage(cacheDrawable, false)))
                            }
                            AdLog.i(TAG, "handleRequest 从本地缓存读取 resource:" + cacheDrawable + " url:" + src)
                            return
                        } catch (e: RuntimeException) {
                            AdCrashTools.logException("PowerImageNetworkLoader-Cached-Drawable", e)
                        }
                    }
                }
            }


            var urlType: UrlType? = null
            val requestBuilder= ImageLoader.get(activity)
                    .load(src)
                    .apply {
                        // Width and height both zero request the raw image with multiplexed
                        // download. Otherwise, even with only one of them zero, the size goes into
                        // the URL and the decode size with normalization.
                        if (request.width == 0 && request.height == 0) {
                            urlType = UrlType.RAW
                            type(urlType).multiplexDownload(true)
                        } else {
                            urlWidth(request.width).urlHeight(request.height)
                                    .size(request.width, request.height)
                                    .enableNormalize(true)
                        }
                    }
                    .asBitmap()
                    .safe(true)
                    .listener(object : CallbackHolder {
                        override fun progress(bytesRead: Long, contentLength: Long, done: Boolean) {
                            AdLog.i(TAG, "handleRequest progress:" + bytesRead + "/" + contentLength + " done:" + done + " url:" + src);
                        }
                    }).target(object : LoadCompleteCallback<Any>() {
                        override fun onLoadComplete(resource: Any) {
                            AdLog.i(TAG, "handleRequest onLoadComplete resource:" + resource + " url:" + src)
                            // Nothing is delivered when the Activity is gone or the resource is
                            // neither a BitmapDrawable nor a WebpDrawable.
                            if (!AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                                try {
                                    if (resource is BitmapDrawable) {
                                        if (src.contains(PowerImageNetworkLoader.LARGE_PIC_THUMB_IMG_KEY)) {
                                            mLastDrawableListener?.invoke(resource)
                                        }
                                        response.deliver(ImageResultFactory.wrap(BitmapImage(resource)))
                                    } else if (resource is WebpDrawable) {
                                        if (src.contains(PowerImageNetworkLoader.LARGE_PIC_THUMB_IMG_KEY)) {
                                            mLastDrawableListener?.invoke(resource)
                                        }
                                        response.deliver(ImageResultFactory.wrap(WebpMultiFrameImage(resource, false)))
                                    }
                                } catch (e: RuntimeException) {
                                    AdCrashTools.logException("PowerImageNetworkLoader-Bitmap", e)
                                }
                             }
                        }
                        override fun onLoadFailed(info: Exception) {
                            AdLog.i(TAG, "handleRequest onLoadFailed info:" + info + " url:" + src);
                            // The failure message is the exception's string form.
                            response.deliver(Responses.failure(info.toString()))
                        }
                    })
                    .request()
            // urlType is set only in the both-zero branch above, so only raw loads are logged
            // here.
            if (urlType == UrlType.RAW) {
                AdLog.i(TAG, "Flutter加载原图: " + requestBuilder.url);
            }
            // Stored after request() so the stop listener can clear this load by request id. A
            // later request with the same id replaces the entry.
            requestMap.put(request.requestId,WeakReference<RequestResult>(requestBuilder))
        } else {
            // GIF loads use the URL from getGifLoadUrl with a GIF url type and center crop, and
            // they complete with a File rather than a drawable.
            val requestBuilder = ImageLoader.get(activity)
                    .load(getGifLoadUrl(src, request.width, request.height))
                    .apply {
                        if (request.width == 0 && request.height == 0) {
                            type(UrlType.RAW).multiplexDownload(true)
                        } else {
                            urlWidth(request.width).urlHeight(request.height)
                                    .size(request.width, request.height)
                        }
                    }
                    .type(UrlType.GIF)
                    .crop(UrlCrop.CENTER)
                    .listener(object : CallbackHolder {
                        override fun progress(bytesRead: Long, contentLength: Long, done: Boolean) {
                            AdLog.i(TAG, "handleRequest gif progress:" + bytesRead + "/" + contentLength + " done:" + done + " url:" + src);
                        }
                    })
                    .target(object : LoadCompleteCallback<File>() {
                        override fun onLoadComplete(resource: File) {
                            AdLog.i(TAG, "handleRequest gif onLoadComplete resource:" + resource + " url:" + src)
                            if (!AndroidHelper.isActivityFinishingOrDestroyed(activity)) {
                                try {
                                    // The file is decoded here. A decode failure is only logged,
                                    // so the response gets neither an image nor a failure.
                                    val gifDrawable = GifDrawable(resource);
                                    response.deliver(ImageResultFactory.wrap(GifMultiFrameImage(gifDrawable, false)))
                                } catch (e : Exception) {
                                    AdCrashTools.logException("PowerImageNetworkLoader-GIF", e)
                                }
                            }
                        }
                        override fun onLoadFailed(info: Exception) {
                            AdLog.i(TAG, "handleRequest gif onLoadFailed info:" + info + " url:" + src);
                            response.deliver(Responses.failure(info.toString()))
                        }
                    })
                    .request()
            // Kept by request id, the same way as the bitmap path, so the stop listener can clear
            // the GIF load too.
            requestMap.put(request.requestId,WeakReference<RequestResult>(requestBuilder))
        }
    }
}
