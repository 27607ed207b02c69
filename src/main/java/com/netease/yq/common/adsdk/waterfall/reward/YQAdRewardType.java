package com.netease.yq.common.adsdk.waterfall.reward;

/**
 * Reward kinds of a rewarded ad, by the rewardType code the server sends with the reward info.
 */
public enum YQAdRewardType {
    FOOD_COUPONS(1);

    private final int value;

    YQAdRewardType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
