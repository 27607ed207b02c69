package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class FeedAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public FeedAd(AdAdapter arg0) { this.mAdapter = arg0; }
    public FeedAd() { }
}
