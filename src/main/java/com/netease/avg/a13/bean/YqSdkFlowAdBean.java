/*
 * Pairs an ad SDK's RewardFeedsAdInfo with a locations String and an optional AdSceneBuilder.
 * Instances are built by hand through the constructors rather than parsed, since no field carries
 * @SerializedName.
 */
package com.netease.avg.a13.bean;

import com.netease.yq.common.adsdk.feeds.RewardFeedsAdInfo;
import com.netease.yq.common.adsdk.model.AdSceneBuilder;

public class YqSdkFlowAdBean extends BaseBean {

    /**
     * Starts at 1 for every instance, because the initializer runs before either constructor body;
     * only setToponAd changes it.
     */
    private int toponAd = 1;
    private RewardFeedsAdInfo rewardFeedsAdInfo;

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    private String locations;


    public RewardFeedsAdInfo getRewardFeedsAdInfo() {
        return rewardFeedsAdInfo;
    }

    public void setRewardFeedsAdInfo(RewardFeedsAdInfo rewardFeedsAdInfo) {
        this.rewardFeedsAdInfo = rewardFeedsAdInfo;
    }

    public int getToponAd() {
        return toponAd;
    }

    public void setToponAd(int toponAd) {
        this.toponAd = toponAd;
    }

    public AdSceneBuilder getAdSceneBuilder() {
        return adSceneBuilder;
    }

    public void setAdSceneBuilder(AdSceneBuilder adSceneBuilder) {
        this.adSceneBuilder = adSceneBuilder;
    }

    private AdSceneBuilder adSceneBuilder;


    public YqSdkFlowAdBean(String locations, RewardFeedsAdInfo rewardFeedsAdInfo, AdSceneBuilder adSceneBuilder) {
        this.locations = locations;
        this.rewardFeedsAdInfo = rewardFeedsAdInfo;
        this.adSceneBuilder = adSceneBuilder;
    }

    /**
     * Leaves adSceneBuilder null, so getAdSceneBuilder must be null-checked for beans built this
     * way.
     */
    public YqSdkFlowAdBean(String locations, RewardFeedsAdInfo rewardFeedsAdInfo) {
        this.rewardFeedsAdInfo = rewardFeedsAdInfo;
        this.locations = locations;
    }
}
