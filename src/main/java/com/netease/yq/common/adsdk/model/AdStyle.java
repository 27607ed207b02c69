/*
 * Lists ad styles, each tagged with a fixed int code kept in the private style field; the codes
 * run 0 to 3, then 99, then 100 to 105.
 */
package com.netease.yq.common.adsdk.model;

import androidx.annotation.Keep;

@Keep
public enum AdStyle {

    TreasureAd(0),
    ContentSplash(1),
    ContentMidRoll(2),
    AdFreeTask(3),
    // 0 ~ 99 视频广告
    RewardAd(99),
    // 100以上信息流广告
    RewardAdDialog(100),
    COMMENT(101),
    UPDATEPOST(102),
    POSTBOTTOM(103),
    EXPLOREFEEDNATIVE(104),
    POSTDETAIL_BIDDING_AD(105);

    private int style;

    AdStyle(int style) {
        this.style = style;
    }
}
