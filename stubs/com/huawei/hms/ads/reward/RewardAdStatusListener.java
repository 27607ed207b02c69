// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAdStatusListener, only the members the app calls.
package com.huawei.hms.ads.reward;

public class RewardAdStatusListener {
    public void onRewardAdOpened() { }

    public void onRewardAdFailedToShow(int errorCode) { }

    public void onRewarded(Reward reward) { }

    public void onRewardAdClosed() { }
}
