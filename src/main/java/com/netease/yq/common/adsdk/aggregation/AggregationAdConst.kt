package com.netease.yq.common.adsdk.aggregation

/**
 * Key strings for each ad source's token data. Changing a value changes the key used.
 */
object AggregationAdConst {

    // 优量汇 token key
    const val GDT_BUYER_ID = "ylhBuyerId"
    const val GDT_SDK_INFO = "ylhSdkInfo"
    const val GDT_WX_INSTALLED = "wxInstalled"

    // 穿山甲 token key
    const val CSJ_TOKEN = "csjToken"

    // UBIX token key
    const val UBIX_TOKEN = "ubixToken"

    // 激励视频数据key
    const val EXTRA_ON_REWARD_CALLED = "isOnRewardCalledWhenClose"

}
