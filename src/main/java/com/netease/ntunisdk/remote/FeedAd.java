package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class FeedAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public FeedAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public FeedAd() { }
}
