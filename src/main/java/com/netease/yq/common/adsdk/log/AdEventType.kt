/*
 * Lists the ad lifecycle stages a log entry can record, from request through reward payout, plus
 * exceptions.
 */
package com.netease.yq.common.adsdk.log

enum class AdEventType {
    // 广告请求
    Request,
    // 广告填充
    Fill,
    // 广告竞胜
    Win,
    // 广告曝光
    Exposure,
    // 广告点击
    Click,
    // 广告关闭
    Close,
    // 广告奖励查询
    Check,
    // 广告奖励达成
    Reward,
    // 广告奖励领取
    Distribute,
    // 广告异常
    Exception;

    /**
     * Returns the Chinese label used in log tags; the when is exhaustive, so each new constant
     * needs a branch here.
     */
    fun toName() =
        when (this) {
            Request -> "广告请求"
            Fill -> "广告填充"
            Win -> "广告竞胜"
            Exposure -> "广告曝光"
            Click -> "广告点击"
            Close -> "广告关闭"
            Check -> "广告奖励查询"
            Reward -> "广告奖励达成"
            Distribute -> "广告奖励领取"
            Exception -> "广告异常"
        }
}
