/*
 * Connects the ad SDK's reward sign-in view to the welfare dialog by fixing the ad image size and
 * forwarding clicks.
 */
package com.netease.avg.a13.fragment

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize

class WelfareCenterDayActiveDialogNewAdViewListener(
    private val dialog: WelfareCenterDayActiveDialogNew
) : YQAdSdk.OnYQRewardSignInViewListener {

    override fun getSizeAdSize(): RewardSignInViewImageSize {
        return RewardSignInViewImageSize(106, 51)
    }

    override fun onClickAd(adInfo: AdInfo?) {
        // The ad info may be null, and it is passed on unchanged for the dialog to handle.
        dialog.signInAdClickEvent(adInfo)
    }

    override fun getCardViewLayout(): Int {
        return 0
    }

}
