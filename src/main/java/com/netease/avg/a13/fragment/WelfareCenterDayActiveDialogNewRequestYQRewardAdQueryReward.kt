/*
 * Takes the mission data fetched during a reward query and gives its coin amount to the ad SDK;
 * failure does nothing.
 */
package com.netease.avg.a13.fragment

import com.netease.avg.a13.bean.WelfareTypeBean
import com.netease.avg.a13.net.ResultCallback
import com.netease.yq.common.adsdk.YQAdSdk

class WelfareCenterDayActiveDialogNewRequestYQRewardAdQueryReward : ResultCallback<WelfareTypeBean>() {

    override fun onResponse(bean: WelfareTypeBean?) {
        // A response with null data is ignored.
        if (bean?.data != null) {
            YQAdSdk.setNextDataForYCY(bean.data.yqCoin, "积分")
        }
    }

    override fun onFailure(info: String) {
    }
}
