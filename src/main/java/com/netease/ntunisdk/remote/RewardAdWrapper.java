package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class RewardAdWrapper {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public RewardAdWrapper(AdAdapter adapter) { this.mAdapter = adapter; }
    public RewardAdWrapper() { }
}
