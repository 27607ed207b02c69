/*
 * Holds three int values for a sign-in: rewardName, which is stored as an int, and the basic and
 * ad-click reward counts; each stays 0 until assigned.
 */
package com.netease.yq.common.adsdk.model;

public class RewardSignInInfo {
    public int getRewardName() { return rewardName; }
    public int getBasicRewardCount() { return basicRewardCount; }
    public int getClickAdRewardCount() { return clickAdRewardCount; }
    protected int rewardName;
    protected int basicRewardCount;
    protected int clickAdRewardCount;
}
