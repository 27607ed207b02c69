package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class RewardAdWrapper {
    public RewardAdWrapper(AdAdapter arg0) { }
    public RewardAdWrapper() { }
}
