package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class InterstitialAd {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public InterstitialAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public InterstitialAd() { }
}
