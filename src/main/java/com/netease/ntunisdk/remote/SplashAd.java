package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class SplashAd extends com.elravo.remote.ISplashAdRemote {
    /** The loaded ad this object hands to the caller. */
    protected AdAdapter mAdapter;

    public SplashAd(AdAdapter adapter) { this.mAdapter = adapter; }
    public SplashAd() { }
}
