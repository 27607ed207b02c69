package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class InterstitialAd {
    public InterstitialAd(AdAdapter arg0) { }
    public InterstitialAd() { }
}
