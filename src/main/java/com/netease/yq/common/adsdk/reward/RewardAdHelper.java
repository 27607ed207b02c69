package com.netease.yq.common.adsdk.reward;

public class RewardAdHelper {
    public static com.cydanex.mobidroid.DAConfig getInstance() { return null; }
}
