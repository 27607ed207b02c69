/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.adapter.AdAdapter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn.adapter;

import com.netease.ntunisdk.business.engine.AdRequest;

public class AdAdapter extends com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter {
    public Object getAdn() { return null; }
    public Object getPrice() { return null; }
    public Object getAdData() { return null; }
    public AdRequest getAdRequest() { return null; }
    public Object getAdParams() { return null; }
    public boolean getVideoLifeCallback() { return false; }
    public boolean isShown() { return false; }
    public AdRequest getRequest() { return null; }
    public Object getBidInfo() { return null; }
    public void markStage(int arg0) { }
    public Object getAdType() { return null; }
    public Object getAdnInfo() { return null; }
    public Object getSlot() { return null; }
}
