package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class DrawAd {
    public DrawAd(AdAdapter arg0) { }
    public DrawAd() { }
}
