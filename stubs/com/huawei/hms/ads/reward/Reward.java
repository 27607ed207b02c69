// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.Reward, only the members the app calls.
// The reward a watched ad grants.
package com.huawei.hms.ads.reward;

public class Reward {
    public String name = "";
    public int amount;

    public String getName() { return name; }
    public int getAmount() { return amount; }
}
