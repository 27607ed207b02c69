package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class BannerAd {
    public BannerAd(AdAdapter arg0) { }
    public BannerAd() { }
}
