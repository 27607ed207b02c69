package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class SplashAd {
    public SplashAd(AdAdapter arg0) { }
    public SplashAd() { }
}
