/*
 * Completes a pre-fetch video download for one ad. Start and progress events are ignored and a
 * failure is only logged. On finish, the file at the temporary cache path is renamed to the final
 * cache path.
 */
package com.netease.yq.common.adsdk.aggregation

import retrofit2.Call
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.download.IDownloadListener
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import java.io.File

class PreVideoDownloadListener(private val ad: AdInfo) : IDownloadListener {

    override fun onStart(call: Call<*>?) {
    }

    override fun onProgress(supportBreakpoint: Boolean, current: Long, total: Long) {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onFinish(path: String?) {
        AdLog.i(
            "SplashAdFetcher",
            "madr_pre download video successfully, url:${ad.resUrl}"
        )
        // Both paths are rebuilt from videoURL instead of taken from the path argument, matching
        // the temporary path given to DownloadUtil.download.
        val tmpFile =
            File(AdvCacheUtils.getVideoCacheTmpFilePath(ad.videoURL))
        val file = File(AdvCacheUtils.getVideoCacheFilePath(ad.videoURL))
        // When no temporary file exists, nothing is moved and no further message is logged.
        if (tmpFile.exists()) {
            AdLog.i("SplashAdFetcher", "temp file exists, then rename")
            tmpFile.renameTo(file)
        }
    }

    override fun onFail(errorInfo: String?) {
        AdLog.i(
            "SplashAdFetcher",
            "madr_pre download video fail, url:${ad.resUrl} err:$errorInfo"
        )
    }

}
