/*
 * Resets the reward button to the generic label and a handler that requests a reward ad with fixed
 * arguments.
 */
package com.netease.avg.a13.fragment

import android.view.View

// 激励视频点击回调设置默认值
fun WelfareCenterDayActiveDialogNewHome.refreshAdViewError() {
    if (!isShowing) {
        return
    }
    mSiginRewardBtn.setText("看视频领更多积分")
    mSiginRewardBtn.setOnClickListener(View.OnClickListener {
        requestYQRewardAd(1, 1, false)
        if (!mNeedShowGoExchange) {
            dismiss()
        }
    })
}
