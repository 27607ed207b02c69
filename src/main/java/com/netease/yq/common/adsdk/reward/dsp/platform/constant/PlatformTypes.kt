package com.netease.yq.common.adsdk.reward.dsp.platform.constant

/** 平台视图上报给 Flutter 的素材类型，按 ordinal 传递。 */
enum class PlatformAdSourceType {
    Unknown,
    Pic,
    Video
}

/** 平台视图上报给 Flutter 的播放状态，按 ordinal 传递。 */
enum class PlatformAdStatusType {
    Loaded,
    Playing,
    Paused,
    Failure
}

/** 激励页的呈现方式：整页或弹窗。 */
enum class IncentivePageType {
    Page,
    Popup
}
