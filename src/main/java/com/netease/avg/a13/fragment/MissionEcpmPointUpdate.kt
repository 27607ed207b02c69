/*
 * Changes only the reward button's label, based on the bonus, the mission status and
 * firstOpenSign.
 */
package com.netease.avg.a13.fragment

fun WelfareCenterDayActiveDialogNewHome.missionEcpmPointUpdate() {
    if (!isShowing) {
        return
    }
    if (mEcpmSingleAdBonus >= 0) {
        if (mData.status == 0) {
            mSiginRewardBtn.setText("看视频翻倍领" + mEcpmSingleAdBonus + "积分")
        } else {
            mSiginRewardBtn.setText("看视频再领" + mEcpmSingleAdBonus + "积分")
            // When firstOpenSign is set, this overrides the label just set, so the bonus is not
            // shown.
            if (firstOpenSign) {
                mSiginRewardBtn.setText("看视频领更多积分")
            }
        }
    } else {
        mSiginRewardBtn.setText("看视频领更多积分")
    }
}
