package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class SplashAd extends com.elravo.remote.ISplashAdRemote {
    public SplashAd(AdAdapter arg0) { }
    public SplashAd() { }
}
