// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.Reward, only the members the app calls.
package com.huawei.hms.ads.reward;

public class Reward {
}
