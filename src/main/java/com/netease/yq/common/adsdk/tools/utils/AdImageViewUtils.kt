/*
 * Loads ad background images into an ImageView through the loadBlurAdImage extension, and falls
 * back to a bundled default drawable when there is no URL. Both public methods have identical
 * bodies, so the waterfall method also goes through the blur loader. Any exception is caught and
 * logged under TAG rather than passed to the caller.
 */
package com.netease.yq.common.adsdk.tools.utils

import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import com.netease.yq.common.adsdk.R
import com.netease.yq.common.adsdk.feeds.framework.ext.loadBlurAdImage
import com.netease.yq.common.adsdk.tools.log.AdType

object AdImageViewUtils {
    const val TAG = "AdImageViewUtils"

    /**
     * 加载广告背景图（模糊效果）
     */
    fun loadBlurAdImage(
        imageView: ImageView?,
        adType: AdType,
        url: String?,
        width: Int? = null,
        height: Int? = null
    ) {
        try {
            // TextUtils.isEmpty is true for both a null and a zero-length URL, so neither reaches
            // the loader. A null imageView turns both branches into no-ops.
            if (TextUtils.isEmpty(url)) {
                // 设置默认背景
                imageView?.setImageResource(R.drawable.yq_ad_ad_container_default_bg)
                return
            }

            // Width and height stay null unless the caller passes them, and they are forwarded
            // unchanged.
            imageView?.loadBlurAdImage(adType, url, width, height)

        } catch (e: Exception) {
            Log.e(TAG, "loadBlurAdImage exception: ${e.message}")
        }
    }

    /**
     * 加载广告背景图(瀑布流)
     */
    fun loadWaterfallAdImage(
        imageView: ImageView?,
        adType: AdType,
        url: String?,
        width: Int? = null,
        height: Int? = null
    ) {
        try {
            if (TextUtils.isEmpty(url)) {
                // 设置默认背景
                imageView?.setImageResource(R.drawable.yq_ad_ad_container_default_bg)
                return
            }

            imageView?.loadBlurAdImage(adType, url, width, height)

        } catch (e: Exception) {
            Log.e(TAG, "loadBlurAdImage exception: ${e.message}")
        }
    }

}
