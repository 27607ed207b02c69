package com.netease.yq.common.adsdk.waterfall.reward;

public class YQAdRewardType {
    public static final int FOOD_COUPONS = 63324;
}
