/*
 * Logs the points from a sign-in reward, but only when the amount is positive.
 */
package com.netease.avg.a13.fragment

import com.netease.yq.common.adsdk.tools.log.AdLog

suspend fun WelfareCenterDayActiveDialogNew.exchangeSignInRewardLog(yqCoin: Int) {
    // 广告日志埋点
    if (yqCoin > 0) {
        AdLog.d("【签到广告】领取签到奖励成功Toast积分：${yqCoin}")
    }
}
