/*
 * Logs the sign-in reward points to the ad log, but only when positive.
 */
package com.netease.avg.a13.fragment

import com.netease.yq.common.adsdk.tools.log.AdLog

fun WelfareCenterDayActiveDialogNewHome.exchangeSignInToast(yqCoin: Int) {
    if (yqCoin > 0) {
        AdLog.d("【签到广告】领取签到奖励成功Toast积分：${yqCoin}")
    }
}
