package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class FullScreenAd {
    public FullScreenAd(AdAdapter arg0) { }
    public FullScreenAd() { }
}
