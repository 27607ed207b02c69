package com.netease.ntunisdk.remote;

import com.netease.ntunisdk.business.adn.adapter.AdAdapter;

public class FeedAd {
    public FeedAd(AdAdapter arg0) { }
    public FeedAd() { }
}
