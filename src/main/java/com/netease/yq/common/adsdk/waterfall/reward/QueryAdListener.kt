/*
 * Callback that receives the AdInfo list from a successful ad query.
 */
package com.netease.yq.common.adsdk.waterfall.reward

import com.netease.yq.common.adsdk.ad.AdInfo

interface QueryAdListener {
    /**
     * 查询广告成功
     */
    fun onQueryAdSuccess(list: List<AdInfo>)
}
