/*
 * Adapts the ad SDK's reward sign-in view callbacks to the home dialog: ad clicks are forwarded to
 * its signInAdClickEvent, while the card layout and image size (106 by 51) are fixed values.
 */
package com.netease.avg.a13.fragment

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize

internal class WelfareCenterDayActiveDialogNewHomeAdViewListener(
    private val home: WelfareCenterDayActiveDialogNewHome
) : YQAdSdk.OnYQRewardSignInViewListener {
    override fun onClickAd(adInfo: AdInfo?) {
        home.signInAdClickEvent(adInfo)
    }

    override fun getCardViewLayout(): Int {
        return 0
    }

    override fun getSizeAdSize(): RewardSignInViewImageSize {
        return RewardSignInViewImageSize(106, 51)
    }
}
