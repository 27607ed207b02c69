/*
 * Defines how a host list supplies the position of an ad's RecyclerView holder and is told of the
 * ad's exposure, click, close and watch end. Each event carries the holder, ad, position and ad
 * type, and close also says whether the feedback button caused it.
 */
package com.netease.yq.common.adsdk.waterfall

import androidx.recyclerview.widget.RecyclerView
import com.netease.yq.common.adsdk.model.FeedsAdInfo
import com.netease.yq.common.adsdk.tools.log.AdType

interface WaterfallAdListener {

    fun findAdPosition(holder: RecyclerView.ViewHolder): Int

    fun onAdExposure(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int, adType: AdType)

    fun onAdClick(holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int, adType: AdType)

    fun onAdClose(
        holder: RecyclerView.ViewHolder, ad: FeedsAdInfo, position: Int,
        adType: AdType, isFromFeedbackBtn: Boolean
    )

    fun onAdWatchEnd()

}
