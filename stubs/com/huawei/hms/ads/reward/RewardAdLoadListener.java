// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAdLoadListener, only the members the app calls.
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
}
