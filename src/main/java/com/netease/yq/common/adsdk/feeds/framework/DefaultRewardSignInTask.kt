/*
 * Gets a DSP ad's creative ready before it reports the ad as filled, choosing one path per ad kind
 * inside execute. Wenman-template ads succeed at once. Video ads succeed from an existing cache
 * file, or else download to a temp path and are renamed into the cache. Image ads are fetched
 * through ImageLoader, as a raw file or as GIF frames, and any other ad fails with code 1357011.
 * Every outcome builds a DefaultRewardSignInTaskResult tagged with fromReqId, hands it to the
 * callback, then calls track and trackFillResult with the beginSlotTime recorded when execute
 * started.
 */
package com.netease.yq.common.adsdk.feeds.framework

import android.content.Context
import android.os.SystemClock
import avg.request.FrameData
import retrofit2.Call
import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.aggregation.AdTrackerUtil
import com.netease.yq.common.adsdk.aggregation.AggregationAdUtil
import com.netease.yq.common.adsdk.aggregation.SplashAdFetcher
import com.netease.yq.common.adsdk.tools.download.DownloadUtil
import com.netease.yq.common.adsdk.tools.download.IDownloadListener
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.log.AdType
import com.netease.yq.common.adsdk.tools.log.SplashLog
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import com.netease.yq.common.adsdk.tools.utils.UiUtils
import com.netease.yq.common.adsdk.track.AdTracker
import imageloader.core.loader.LoadCompleteCallback
import imageloader.core.url.UrlType
import java.io.File

/**
 * Task that reports success only once the ad's creative is ready locally, or needs no download;
 * TAG also serves as its name and log tag.
 */
class DefaultRewardSignInTask(context: Context, category: String?, insertedPos: Int, ad: AdInfo?, logger: PageWork.Logger) :
    Task(context, category, insertedPos, ad, logger) {

    companion object {
        const val TAG = "DefaultRewardSignInTask"
    }

    /**
     * Wall-clock start time of the latest execute call, read later by the asynchronous callbacks
     * when they call trackFillResult; each new execute overwrites it.
     */
    private var beginSlotTime:Long=0
    /**
     * Posts the fill event to the UI thread, sending "ad-66" on success and "ad-77" on failure
     * with identical parameters; ad is read when the block runs, and if it is null only the log
     * line is written.
     */
    private fun track(isSuccess: Boolean) {
        UiUtils.runOnUiThread {
            if (isSuccess) {
                // 填充埋点上报
                AdLog.d(TAG, "填充成功")
                // This return leaves only the posted lambda, so a null ad skips the event without
                // affecting the caller.
                val current = ad ?: return@runOnUiThread
                val trackParams = HashMap<String, String>()
                trackParams["ad_source"] = current.adSource.toString()
                trackParams["slotId"] = current.slotId
                trackParams["req_uid"] = current.reqUid
                trackParams["adCategory"] = current.category
                trackParams["location"] = current.location
                trackParams["req_id"] = current.localReqId
                // The ext field carries bid-price data derived from the ad by AdTrackerUtil, the
                // same in both branches.
                trackParams["ext"] =AdTrackerUtil.genExtForBidPrice(current)
                AdTracker.trackEventMap("ad-66", trackParams)
            } else {
                AdLog.d(TAG, "填充失败")
                val current = ad ?: return@runOnUiThread
                val trackParams = HashMap<String, String>()
                trackParams["ad_source"] = current.adSource.toString()
                trackParams["slotId"] = current.slotId
                trackParams["req_uid"] = current.reqUid
                trackParams["adCategory"] = current.category
                trackParams["location"] = current.location
                trackParams["req_id"] = current.localReqId
                trackParams["ext"] = AdTrackerUtil.genExtForBidPrice(current)
                AdTracker.trackEventMap("ad-77", trackParams)
            }
        }
    }

    /**
     * Branches are checked in order: wenman template, DSP video, DSP image, then the failure
     * fallback; a null ad fails the first three checks shown here and lands in the fallback. Each
     * branch reports through the callback first and then calls track and trackFillResult with the
     * same success flag.
     */
    override fun execute(callback: Task.Callback) {
        logger.i(
            AdType.DSP,
            TAG,
            "execute adSource:${getAdSource()}"
        )
        // Captured once so every asynchronous callback below tags its result with the request id
        // that was current when execute began.
        val fromReqId: String? = ad?.localReqId ?: null
        // Uses System.currentTimeMillis, while the log messages measure elapsed time with
        // SystemClock.uptimeMillis from SplashAdFetcher's beginTime, so the two figures come from
        // different clocks.
        beginSlotTime = System.currentTimeMillis()
        // Wenman-template ads skip every download and complete synchronously inside execute.
        if (ad?.isWenmanType == true) {
            //文漫模板不需要下载素材
            val taskResult = DefaultRewardSignInTaskResult.withSuccess(context, insertedPos, ad)
            taskResult.fromReqId = fromReqId
            callback.onTaskSuccess(taskResult)
            track(true)
            trackFillResult(true, beginSlotTime)
            return
        } else if (AggregationAdUtil.isDspVideoAd(ad)) {
            logger.i(
                AdType.DSP,
                TAG,
                "视频素材下载开始:${ad?.videoURL} from request:${(SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)}ms"
            )
            // Both default to "not cached", so an exception while checking the file simply falls
            // through to the download path.
            var videoCacheSuccess = false
            var dspVideoSize = 0L
            try {
                val videoFile = File(AdvCacheUtils.getVideoCacheFilePath(ad?.videoURL))
                videoCacheSuccess = videoFile.exists()
                // File.length() returns 0 for a missing file, so the size check below also guards
                // against an absent file.
                dspVideoSize = videoFile.length()
            } catch (e: Exception) {
                SplashLog.e(TAG, "视频缓存文件异常:$e")
            }
            // A file counts as cached only if it exists and is non-empty; a zero-length leftover,
            // for example, triggers a fresh download instead.
            if (videoCacheSuccess && dspVideoSize > 0){
                logger.i(
                    AdType.DSP,
                    TAG,
                    "视频素材已缓存:${ad?.videoURL}, length:$dspVideoSize from request:${(SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)}ms"
                )
                val taskResult = DefaultRewardSignInTaskResult.withSuccess(context, insertedPos, ad)
                taskResult.fromReqId = fromReqId
                callback.onTaskSuccess(taskResult)
                track(true)
                trackFillResult(true, beginSlotTime)
                return
            }
            // The download targets the temp path, so the final cache path only gets a file after
            // onFinish renames it.
            DownloadUtil.download(ad?.videoURL, AdvCacheUtils.getVideoCacheTmpFilePath(ad?.videoURL), object : IDownloadListener{
                // Start and progress callbacks are intentionally no-ops; only finish and fail
                // drive the task result.
                override fun onStart(call: Call<*>?) {
                }

                override fun onProgress(progress: Int) {
                }

                override fun onProgress(supportBreakpoint: Boolean, current: Long, total: Long) {

                }

                // Completion is judged by whether the temp file exists, not by the path argument
                // passed in.
                override fun onFinish(path: String?) {
                    logger.i(
                        AdType.DSP,
                        TAG,
                        "视频素材下载完成:${ad?.videoURL}, from request:${(SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)}ms"
                    )
                    val tempFile = File(AdvCacheUtils.getVideoCacheTmpFilePath(ad?.videoURL))
                    val dstFile = File(AdvCacheUtils.getVideoCacheFilePath(ad?.videoURL))
                    if (tempFile.exists()) {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "temp file exists, then rename"
                        )
                        // Moving the file into the cache path lets a later execute for the same
                        // videoURL take the cached branch and skip the download.
                        tempFile.renameTo(dstFile)
                        val taskResult = DefaultRewardSignInTaskResult.withSuccess(
                            context,
                            insertedPos,
                            ad
                        )
                        taskResult.fromReqId = fromReqId
                        callback.onTaskSuccess(taskResult)
                        track(true)
                        trackFillResult(true, beginSlotTime)
                    } else {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "failed to download temp video file"
                        )
                        // A finished download with no temp file reuses failure code 1357013, the
                        // same code as onFail, and the message "temp file not existed" tells the
                        // two apart.
                        val taskResult = DefaultRewardSignInTaskResult.withError(
                            context,
                            insertedPos,
                            ad,
                            1357013,
                            "temp file not existed"
                        )
                        taskResult.fromReqId = fromReqId
                        callback.onTaskFailure(taskResult)
                        track(false)
                        trackFillResult(false, beginSlotTime, errorCode = 1357013, "temp file not existed")
                    }
                }

                // The downloader's error text is passed through as both the result message and the
                // trackFillResult message.
                override fun onFail(errorInfo: String?) {
                    logger.i(
                        AdType.DSP,
                        TAG,
                        "视频素材下载失败:${ad?.videoURL}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
                    )
                    val taskResult = DefaultRewardSignInTaskResult.withError(
                        context,
                        insertedPos,
                        ad,
                        1357013,
                        errorInfo
                    )
                    taskResult.fromReqId = fromReqId
                    callback.onTaskFailure(taskResult)
                    track(false)
                    trackFillResult(false, beginSlotTime, errorCode = 1357013, errorInfo)
                }
            })
        } else if (AggregationAdUtil.isDspImgAd(ad)) {
            // The GIF decision rests only on an exact ".gif" or ".GIF" suffix. "a.Gif" or
            // "x.gif?w=1" are treated as static images, and a null resUrl gives false. Elvis binds
            // tighter than ||, so each side defaults to false separately.
            val isGif = ad?.resUrl?.endsWith(".gif") ?: false || ad?.resUrl?.endsWith(".GIF") ?: false
            if (!isGif) {
                logger.i(
                    AdType.DSP,
                    TAG,
                    "################图片素材下载开始:${ad?.resUrl}, from request:${(SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)}ms"
                )
                // A static image is fetched as a RAW file; the callback only signals readiness,
                // and the returned File itself is not used.
                ImageLoader.get(context).load(ad?.resUrl).type(UrlType.RAW).target(object : LoadCompleteCallback<File>() {
                    override fun onLoadComplete(resource: File?) {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "###############图片素材下载完成:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
                        )
                        val taskResult = DefaultRewardSignInTaskResult.withSuccess(context, insertedPos, ad)
                        taskResult.fromReqId = fromReqId
                        callback.onTaskSuccess(taskResult)
                        track(true)
                        trackFillResult(true, beginSlotTime)
                    }

                    // Static-image failures use code 1357013 with a null message, sharing the code
                    // used for video failures.
                    override fun onLoadFailed(info: java.lang.Exception?) {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "############图片素材下载失败:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
                        )
                        val taskResult = DefaultRewardSignInTaskResult.withError(
                            context,
                            insertedPos,
                            ad,
                            1357013,
                            null
                        )
                        taskResult.fromReqId = fromReqId
                        callback.onTaskFailure(taskResult)
                        track(false)
                        trackFillResult(false, beginSlotTime, errorCode = 1357013)
                    }

                }).request()
                return
            } else{
                logger.i(
                    AdType.DSP,
                    TAG,
                    "###########GIF素材下载开始:${ad?.resUrl}, from request:${(SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime)}ms"
                )
                // GIFs are loaded as FrameData, so a success here means the animation was fetched
                // and decoded, not just downloaded.
                ImageLoader.get(context).load(ad?.resUrl).type(UrlType.GIF).target(object : LoadCompleteCallback<FrameData>() {
                    override fun onLoadComplete(resource: FrameData?) {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "GIF素材下载完成:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
                        )
                        val taskResult = DefaultRewardSignInTaskResult.withSuccess(context, insertedPos, ad)
                        taskResult.fromReqId = fromReqId
                        callback.onTaskSuccess(taskResult)
                        track(true)
                        trackFillResult(true, beginSlotTime)
                    }

                    override fun onLoadFailed(info: java.lang.Exception?) {
                        logger.i(
                            AdType.DSP,
                            TAG,
                            "GIF素材下载失败:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
                        )
                        // GIF failures have their own code, 1357012; the result gets a null
                        // message while trackFillResult receives an empty string.
                        val taskResult = DefaultRewardSignInTaskResult.withError(
                            context,
                            insertedPos,
                            ad,
                            1357012,
                            null
                        )
                        taskResult.fromReqId = fromReqId
                        callback.onTaskFailure(taskResult)
                        track(false)
                        trackFillResult(false, beginSlotTime, errorCode = 1357012, errorMsg = "")
                    }

                }).request()
            }
        } else {
            // Reached when the ad is neither wenman, DSP video nor DSP image, including a null ad;
            // nothing is loaded and the task fails synchronously with 1357011.
            logger.i(
                AdType.DSP,
                TAG,
                "############图片素材下载失败222222:${ad?.resUrl}, from request:${SystemClock.uptimeMillis() - SplashAdFetcher.instance.beginTime}ms"
            )
            val taskResult = DefaultRewardSignInTaskResult.withError(
                context,
                insertedPos,
                ad,
                1357011,
                null
            )
            taskResult.fromReqId = fromReqId
            callback.onTaskFailure(taskResult)
            track(false)
            trackFillResult(false, beginSlotTime, errorCode = 1357011)
        }
    }

    /**
     * Falls back to -1 when there is no ad, which is also the value the execute log prints in that
     * case.
     */
    override fun getAdSource() = ad?.adSource ?: -1

    /**
     * The task's name is the same TAG used for logging.
     */
    override fun getName(): String = TAG
}
