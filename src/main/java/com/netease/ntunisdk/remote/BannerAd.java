package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class BannerAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public BannerAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public BannerAd() { }
}
