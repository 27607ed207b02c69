/*
 * Starts caching assets for each pre-fetched ad. Ads with an image resource URL are loaded through
 * ImageLoader as a raw file. Ads without one but with a video URL are downloaded to a temporary
 * cache path. Ads with neither are skipped, and an empty list does nothing. The outcomes are only
 * logged by the callbacks.
 */
package com.netease.yq.common.adsdk.aggregation

import com.netease.imageloader.ImageLoader
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.tools.ContextHelper
import com.netease.yq.common.adsdk.tools.download.DownloadUtil
import com.netease.yq.common.adsdk.tools.log.AdLog
import com.netease.yq.common.adsdk.tools.utils.AdvCacheUtils
import imageloader.core.url.UrlType

object PreFetchSuccessHandler : (List<AdInfo>) -> Unit {

    override fun invoke(ads: List<AdInfo>) {
        ads.forEach { ad ->
            if (ad.resUrl.isNullOrEmpty()) {
                // resUrl takes precedence, so an ad with both an image and a video URL gets only
                // the image.
                if (ad.videoURL.isNullOrEmpty().not()) {
                    AdLog.i(
                        "SplashAdFetcher",
                        "madr_pre reqUid:${ad.reqUid} will download video, url:${ad.resUrl}"
                    )
                    // Writes to the temporary path; PreVideoDownloadListener moves the file to the
                    // final cache path when the download finishes.
                    DownloadUtil.download(
                        ad.videoURL!!,
                        AdvCacheUtils.getVideoCacheTmpFilePath(ad.videoURL),
                        PreVideoDownloadListener(ad)
                    )
                }
            } else {
                AdLog.i(
                    "SplashAdFetcher",
                    "madr_pre reqUid:${ad.reqUid} will download image, url:${ad.resUrl}"
                )
                ImageLoader.get(ContextHelper.getAppContext())
                    .load(ad.resUrl)
                    .type(UrlType.RAW)
                    .target(PreImageLoadCallback(ad))
            }
        }
    }
}
