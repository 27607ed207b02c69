// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAdLoadListener, only the members the app calls.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) { }

    public void onRewardedLoaded() { }
}
