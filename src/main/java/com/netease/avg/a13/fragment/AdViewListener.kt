/*
 * Passes reward sign-in ad callbacks to the day-active welfare dialog. It reports a fixed 106 by
 * 51 ad image size and returns 0 as the card layout.
 */
package com.netease.avg.a13.fragment

import com.netease.yq.common.adsdk.YQAdSdk
import com.netease.yq.common.adsdk.ad.AdInfo
import com.netease.yq.common.adsdk.model.RewardSignInViewImageSize

/**
     * 签到广告监听数据实体
     */
    class AdViewListener(private val dialog: WelfareCenterDayActiveDialog) : YQAdSdk.OnYQRewardSignInViewListener {

        override fun getCardViewLayout(): Int {
            return 0
        }

        override fun getSizeAdSize(): RewardSignInViewImageSize {
            val imageWidth = 106
            val imageHeight = 51
            return RewardSignInViewImageSize(imageWidth, imageHeight)
        }

        override fun onClickAd(info: AdInfo?) {
            // The info may be null and is handed on to the dialog unchanged.
            dialog.signInAdClickEvent(info)
        }
    }
