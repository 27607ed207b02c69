/*
 * Serializable holder for one ad's identity, text, media URLs, type and show counters, optionally
 * linked to an AdInfo.
 */
package com.netease.yq.common.adsdk.model

import androidx.annotation.Keep
import com.netease.yq.common.adsdk.ad.AdInfo
import java.io.Serializable

/**
 * @Description : 广告数据
 */
@Keep
class YTGAdExpose : Serializable {
    var adId: String? = null
    /**
     * Takes one of TYPE_AD_IMG, TYPE_AD_GIF or TYPE_AD_VIDEO; new instances default to image.
     */
    var adType: Int = TYPE_AD_IMG
    var adCategory: String? = null
    var adContent: String? = null
    var adTitle: String? = null
    var adExpiredTime: String? = null
    var imgUrl: String? = null
    var deeplink: String? = null
    var actionUrl: String? = null
    var avatarUrl: String? = null
    var videoUrl: String? = null
    var adInfo: AdInfo? = null
    var adShowNum: Int = 0
    var adMaxShowNum: Int = 0

    companion object {
        /**
         * NAME is the simple class name, read once through reflection when the companion
         * initializes.
         */
        val NAME = YTGAdExpose::class.java.simpleName
        val TYPE_AD_IMG = 0
        val TYPE_AD_GIF = 1
        val TYPE_AD_VIDEO = 2
        val AD_ID = "ytg_ad_id"
    }
}
