package com.netease.yq.common.adsdk.model;

public class RewardSignInInfo {
    public int getRewardName() { return rewardName; }
    public int getBasicRewardCount() { return basicRewardCount; }
    public int getClickAdRewardCount() { return clickAdRewardCount; }
    private int rewardName;
    private int basicRewardCount;
    private int clickAdRewardCount;
}
