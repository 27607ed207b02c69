/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.adn.adapter.AdAdapter (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.adn.adapter;

import com.netease.ntunisdk.business.engine.AdRequest;

public class AdAdapter {
    private final AdInfo adInfo = new AdInfo();
    public AdInfo getAdInfo() { return adInfo; }
    public void sendEvent(int event, Object data) { }
    public void setInteractionListener(com.elravo.api.IAdInteractionListener listener) { }
    public void queryReward(com.elravo.api.IRewardsQueryCallback callback) { }
    public String getDynamicStyle() { return null; }
    public boolean isDestroyed() { return false; }
    public int getNativeClickType() { return 0; }
    public Adn getAdn() { return new Adn(); }
    public float getPrice() { return 0f; }
    public AdData getAdData() { return new AdData(); }
    public AdRequest getAdRequest() { return null; }
    private final com.netease.ntunisdk.business.ad.AdParams adParams = new com.netease.ntunisdk.business.ad.AdParams();
    public com.netease.ntunisdk.business.ad.AdParams getAdParams() { return adParams; }
    public Object getVideoLifeCallback() { return null; }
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
        public String getAdvertiser() { return ""; }
        public int getAdvertiserFrom() { return 0; }
        public String getPlacementId() { return ""; }
        public String getSourceId() { return ""; }
        public String getAdType() { return ""; }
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
    /** What the ad network returned for one ad; no ad is loaded, so every value is empty. */
    public static class AdInfo {
        private final java.util.Map<Integer, Object> values = new java.util.HashMap<>();
        public com.elravo.api.ISdkExTouchAreaService getExTouchAreaService() { return null; }
        public Object getImage() { return null; }
        public int getNativeRewardAction() { return 0; }
        public android.view.View getRenderExpressView() { return null; }
        public int getRenderStyle() { return 0; }
        public String getReturnPromptText() { return null; }
        public String getRewardButtonText() { return null; }
        public int getRewardMomentType() { return 0; }
        public int getRewardPauseTime() { return 0; }
        public int getRewardType() { return 0; }
        public com.netease.ntunisdk.render.template.TemplateRender getTemplateRender() { return null; }
        public com.netease.ntunisdk.service.TouchListener getTouchListener() { return null; }
        public Object getValue(int key, Object def) { Object v = values.get(key); return v == null ? def : v; }
    }
}
