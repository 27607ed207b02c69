package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class DrawAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public DrawAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public DrawAd() { }
}
