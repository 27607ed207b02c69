/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.adapter.AdAdapter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn.adapter;

import com.netease.ntunisdk.business.engine.AdRequest;

public class AdAdapter extends com.netease.ntunisdk.business.adn.adapter.NativeAdAdapter {
    public Adn getAdn() { return new Adn(); }
    public float getPrice() { return 0f; }
    public AdData getAdData() { return new AdData(); }
    public AdRequest getAdRequest() { return null; }
    public Object getAdParams() { return null; }
    public boolean getVideoLifeCallback() { return false; }
    public boolean isShown() { return false; }
    public AdRequest getRequest() { return null; }
    public BidInfo getBidInfo() { return new BidInfo(); }
    public void markStage(int arg0) { }
    public int getAdType() { return 0; }
    public AdnInfo getAdnInfo() { return new AdnInfo(); }
    public Slot getSlot() { return new Slot(); }
    /** The ad network an ad came from. */
    public static class Adn {
        public String getId() { return ""; }
    }
    /** Creative data of one ad; nothing loaded, so every value is empty. */
    public static class AdData {
        public int getPriority() { return 0; }
        public void refreshAdvertiser() { }
        public int getAdvertiserFrom() { return 0; }
        public String getPlacementId() { return ""; }
        public String getSourceId() { return ""; }
        public int getAdType() { return 0; }
    }
    public static class AdnInfo {
        public int getAdnId() { return 0; }
        public String getAppKey() { return ""; }
        public String getAssetId() { return ""; }
        public String getSessionId() { return ""; }
    }
    public static class BidInfo {
        public String getSummary() { return ""; }
    }
    public static class Slot {
        public Object getRequestInfo() { return null; }
        public String getSlotKey() { return ""; }
    }
}
