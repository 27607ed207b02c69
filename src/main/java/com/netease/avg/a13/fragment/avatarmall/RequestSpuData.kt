/*
 * Fetches one product asynchronously, sending its id in both the URL path and an id parameter;
 * LoadSpuDataCallback updates the fragment.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.net.OkHttpManager

fun requestSpuData(fragment: AvatarMallDetailFragment, spuId: Int) {
    val paramMap: MutableMap<String, String> = HashMap()
    paramMap["id"] = spuId.toString()
    OkHttpManager.getInstance().getAsyn(
        "http://api.example/avg-portal-api/mall/spu/" + spuId, paramMap,
        LoadSpuDataCallback(fragment)
    )
}
