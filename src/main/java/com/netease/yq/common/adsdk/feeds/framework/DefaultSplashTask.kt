/*
 * Prefetches the media of a splash ad and reports the outcome to the task Callback, with one
 * onTaskSuccess or onTaskFailure call on each path. Video ads are first checked against the local
 * video cache file. If no usable file is there, the video is downloaded to a temporary path and
 * renamed to the cache path when the download finishes. Image ads are loaded through ImageLoader,
 * as GIF frames or as a raw file depending on the URL suffix, and any other ad fails at once.
 * Every result carries the request id read at the start of execute.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import android.os.SystemClock
import retrofit2.Call
import avg.request.FrameData
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.tools.download.DownloadUtil
import com.netease.yq.common.adsdk.tools.download.IDownloadListener
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import imageloader.core.loader.LoadCompleteCallback
import imageloader.core.url.UrlType
import java.io.File

/**
 *  开屏图片下载或者视频预下载
 */
class DefaultSplashTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, logger: PageWork.Logger) :
    Task(context, category, insertedPos, ad, logger) {

    /**
     * Names the task by the companion TAG, which also prefixes every log line written here.
     */
    override fun getName(): String = TAG
    /**
     * Returns -1 when there is no ad, while DefaultSplashTaskResult reports 0 for the same case.
     */
    override fun getAdSource(): Int = ad?.adSource ?: -1

    override fun execute(callback: Callback) {
        logger.i(AdType.DSP, TAG, "execute adSource:${getAdSource()}")
        // Read once, before any asynchronous work, so results delivered later from download or
        // image callbacks still carry the id of the request that started this run.
        val traceId = AdTrackerUtil.getReqId()
        //下载视频素材并预缓存，或者预加载图片素材
        //视频下载
        if (AggregationAdUtil.isDspVideoAd(ad)) {
            // The times in these logs are uptime milliseconds since SplashAdFetcher's beginTime,
            // so they measure from the start of the ad request, not from the start of this task.
            logger.i(AdType.DSP, TAG, "视频素材下载开始:${ad?.videoURL} from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
            var hasExists = false
            var length = 0L
            // If resolving the cache path or reading the file throws, hasExists stays false and
            // length is 0, so the task falls through to a fresh download instead of failing.
            try {
                val file = File(AdvCacheUtils.getVideoCacheFilePath(ad?.videoURL))
                hasExists = file.exists()
                length = file.length()
            } catch (e: Exception) {
                SplashLog.e(TAG, "视频缓存文件异常:$e")
                length = 0L
            }
            // Both conditions are required: an existing file of 0 bytes is treated as not cached
            // and is downloaded again.
            if (hasExists && length > 0) {
                logger.i(AdType.DSP, TAG, "视频素材已缓存:${ad?.videoURL}, length:$length from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                val result = DefaultSplashTaskResult.withSuccess(insertedPos, ad)
                result.fromReqId = traceId
                callback.onTaskSuccess(result)
                return
            }
            // The download writes to the temporary path, not to the final cache path, so a partly
            // written file can never pass the cache check above.
            DownloadUtil.download(ad?.videoURL, AdvCacheUtils.getVideoCacheTmpFilePath(ad?.videoURL), object : IDownloadListener {
                // The start and progress callbacks are left empty because only the end of the
                // download decides the result.
                override fun onStart(call: Call<*>?) {}
                override fun onProgress(supportBreakpoint: Boolean, current: Long, total: Long) {}
                override fun onProgress(progress: Int) {}
                override fun onFinish(path: String?) {
                    logger.i(AdType.DSP, TAG, "视频素材下载完成:${ad?.videoURL}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                    val cacheTmpVideoFile = File(AdvCacheUtils.getVideoCacheTmpFilePath(ad?.videoURL))
                    val cacheVideoFile = File(AdvCacheUtils.getVideoCacheFilePath(ad?.videoURL))
                    // A finished download counts as success only if the temporary file exists;
                    // otherwise it fails with the same code that onFail uses.
                    if (cacheTmpVideoFile.exists()) {
                        logger.i(AdType.DSP, TAG, "temp file exists, then rename")
                        // Moving the file to the final path lets the cache check at the top of
                        // execute find it on later runs.
                        cacheTmpVideoFile.renameTo(cacheVideoFile)
                        val result = DefaultSplashTaskResult.withSuccess(insertedPos, ad)
                        result.fromReqId = traceId
                        callback.onTaskSuccess(result)
                    } else {
                        logger.i(AdType.DSP, TAG, "failed to download temp video file")
                        val result: TaskResult = DefaultSplashTaskResult.withError(insertedPos, ad, 1357013, "temp file not existed")
                        result.fromReqId = traceId
                        callback.onTaskFailure(result)
                    }
                }

                override fun onFail(errorInfo: String?) {
                    logger.i(AdType.DSP, TAG, "视频素材下载失败:${ad?.videoURL}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                    val result: TaskResult = DefaultSplashTaskResult.withError(insertedPos, ad, 1357013, errorInfo)
                    result.fromReqId = traceId
                    callback.onTaskFailure(result)
                }
            })
        } else if (AggregationAdUtil.isDspImgAd(ad)) { //图片素材下载
            // Only the exact suffixes ".gif" and ".GIF" choose the GIF path; a URL ending in
            // ".Gif" is loaded as a raw image.
            if ((ad?.resUrl?.endsWith(".gif") == true || ad?.resUrl?.endsWith(".GIF") == true)) {
                logger.i(AdType.DSP, TAG, "GIF素材下载开始:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                // The decoded FrameData is not kept; the task only needs to know whether the load
                // completed.
                ImageLoader.get(context).load(ad?.resUrl).type(UrlType.GIF).target(object : LoadCompleteCallback<FrameData>() {
                    override fun onLoadComplete(resource: FrameData?) {
                        logger.i(AdType.DSP, TAG, "GIF素材下载完成:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                        val result: TaskResult = DefaultSplashTaskResult.withSuccess(insertedPos, ad)
                        result.fromReqId = traceId
                        callback.onTaskSuccess(result)
                    }

                    override fun onLoadFailed(info: java.lang.Exception?) {
                        logger.i(AdType.DSP, TAG, "GIF素材下载失败:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                        // GIF failures report 1357012, while static image failures below report
                        // 1357013.
                        val result: TaskResult = DefaultSplashTaskResult.withError(insertedPos, ad, 1357012, null)
                        result.fromReqId = traceId
                        callback.onTaskFailure(result)
                    }

                }).request()
            } else {
                logger.i(AdType.DSP, TAG, "图片素材下载开始:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                // The image is fetched as a raw File target; the file itself is not used, and only
                // completion or failure is turned into a result.
                ImageLoader.get(context).load(ad?.resUrl).type(UrlType.RAW).target(object : LoadCompleteCallback<File>() {
                    override fun onLoadComplete(resource: File?) {
                        logger.i(AdType.DSP, TAG, "图片素材下载完成:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms")
                        val result: TaskResult = DefaultSplashTaskResult.withSuccess(insertedPos, ad)
                        result.fromReqId = traceId
                        callback.onTaskSuccess(result)
                    }

                    override fun onLoadFailed(info: java.lang.Exception?) {
                        logger.i(AdType.DSP, TAG, "图片素材下载失败:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms ${info?.message}")
                        val result: TaskResult = DefaultSplashTaskResult.withError(insertedPos, ad, 1357013, null)
                        result.fromReqId = traceId
                        callback.onTaskFailure(result)
                    }

                }).request()
            }
        } else {
            // Ads that match neither the video check nor the image check fail at once with
            // 1357011, without starting any download.
            val result: TaskResult = DefaultSplashTaskResult.withError(insertedPos, ad, 1357011, null)
            result.fromReqId = traceId
            callback.onTaskFailure(result)
        }
    }

    companion object {
        const val TAG = "DefaultSplashTask"
    }
}
