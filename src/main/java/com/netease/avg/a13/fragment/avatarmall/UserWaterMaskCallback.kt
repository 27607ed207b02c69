/*
 * Stores the user's water-mask info on the fragment when the response state code is 200000;
 * failures and other codes leave userWaterInfo unchanged.
 */
package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.net.ResultCallback

internal class UserWaterMaskCallback(
    private val fragment: AvatarShopCartEmebFragment,
) : ResultCallback<AvatarMallUserWaterMaskBean>() {
    override fun onResponse(response: AvatarMallUserWaterMaskBean?) {
        if (response != null &&
            response.state != null &&
            response.state.code == 200000
        ) {
            fragment.userWaterInfo = response.data
        }
    }

    /**
     * Failures are not reported to the user.
     */
    override fun onFailure(info: String) {
        // no-op
    }
}
