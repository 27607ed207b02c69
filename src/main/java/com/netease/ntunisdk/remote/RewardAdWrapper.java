package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class RewardAdWrapper {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public RewardAdWrapper(AdAdapter arg0) { this.mAdapter = arg0; }
    public RewardAdWrapper() { }
}
