// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAdStatusListener, only the members the app calls.
package com.huawei.hms.ads.reward;

public interface RewardAdStatusListener {
}
