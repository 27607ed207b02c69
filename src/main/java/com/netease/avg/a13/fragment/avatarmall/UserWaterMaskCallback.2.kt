package com.netease.avg.a13.fragment.avatarmall

import com.netease.avg.a13.bean.AvatarMallUserWaterMaskBean
import com.netease.avg.a13.net.ResultCallback

class UserWaterMaskCallback(var fragment: AvatarShopCartFragment) : ResultCallback<AvatarMallUserWaterMaskBean>() {

        override fun onResponse(bean: AvatarMallUserWaterMaskBean?) {
            // Only state code 200000 stores the data; any other response or a failure leaves
            // userWaterInfo unchanged.
            if (bean != null && bean!!.state != null && bean!!.state.code == 200000) {
                fragment.userWaterInfo = bean!!.data
            }

        }

        override fun onFailure(info: String) {

        }
    }
