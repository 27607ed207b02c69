package com.netease.yq.common.adsdk.dsp.beizi

import com.beizi.fusion.BeiZiCustomController

/**
 * Privacy switches handed to the Beizi SDK at init: like the other networks' controllers, phone
 * state, Wi-Fi state and the installed-app list are refused.
 */
class BZCustomController : BeiZiCustomController() {

    override fun isCanUsePhoneState(): Boolean {
        return false
    }

    override fun isCanUseWifiState(): Boolean {
        return false
    }

    override fun isCanUseAppList(): Boolean {
        return false
    }
}
