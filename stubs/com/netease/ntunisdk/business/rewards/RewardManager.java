/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.rewards.RewardManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.rewards;

import com.elravo.api.IRewardConsumeCallback;

public class RewardManager {
    public void consume(String arg0, String arg1, IRewardConsumeCallback arg2) { }
    private static final RewardManager sInstance = new RewardManager();
    public static RewardManager getInstance() { return sInstance; }
}
