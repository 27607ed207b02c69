/*
 * Callbacks from loadDynamicAdImage: either success or failure comes first, then onLoadEnd after
 * either.
 */
package com.netease.yq.common.adsdk.feeds.framework.ext

import android.graphics.Bitmap

interface AdImageLoadListener {
    fun onLoadSuccess(
        bitmap: Bitmap?,
        width: Int,
        height: Int,
        scaleHeight: Int,
    )

    fun onLoadFailure(e: Exception)

    fun onLoadEnd()
}
