/*
 * Sets the reward button label from the single ad bonus, worded by sign-in status. A negative
 * bonus means it was never set, so the label stays unchanged.
 */
package com.netease.avg.a13.fragment

suspend fun WelfareCenterDayActiveDialogNew.getMissionEcpmPoint() {
    // 不在显示状态，直接return
    if (!this.isShowing) {
        return
    }
    if (mEcpmSingleAdBonus < 0) { // 确保是设置了单倍奖励金额
        return
    }
    val subStatus: Int = mData.status
    // 未签到
    if (subStatus == 0) {
        mSiginRewardBtn.text = "看视频翻倍领" + mEcpmSingleAdBonus + "积分"
    } else {
        // 已签到
        mSiginRewardBtn.text = "看视频再领${mEcpmSingleAdBonus}积分"
    }
}
