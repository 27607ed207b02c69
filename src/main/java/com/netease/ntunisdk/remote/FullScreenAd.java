package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class FullScreenAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public FullScreenAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public FullScreenAd() { }
}
