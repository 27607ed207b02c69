/*
 * Lists the ad placement kinds that group log entries.
 */
package com.netease.yq.common.adsdk.log

enum class AdModuleType {
    // 开屏广告
    Splash,
    // 激励广告
    Reward,
    // 信息流广告
    Feed,
    // 视频流广告
    Video,
    // 全局广告
    Global,
    // 其他广告
    Other;

    /**
     * Maps each kind to its Chinese label for log tags; each new constant needs a branch here.
     */
    fun toName() =
            when (this) {
                Splash -> "开屏广告"
                Reward -> "激励广告"
                Feed -> "信息流广告"
                Video -> "视频流广告"
                Global -> "全局广告"
                Other -> "其他广告"
            }
}
