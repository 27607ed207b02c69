/*
 * Logs the outcome of one ad's pre-fetch image load against its resource URL; the loaded file and
 * the exception are used only in log text.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.log.AdLog
import imageloader.core.loader.LoadCompleteCallback
import java.io.File

class PreImageLoadCallback(private val ad: AdInfo) : LoadCompleteCallback<File>() {

    override fun onLoadComplete(resource: File?) {
        AdLog.i("SplashAdFetcher", "madr_pre download image successfully, url:${ad.resUrl}")
    }

    override fun onLoadFailed(exception: Exception?) {
        AdLog.i(
            "SplashAdFetcher",
            "madr_pre download image fail, url:${ad.resUrl} err:$exception"
        )
    }

}
