/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.ad.AdParams (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.ad;

import com.netease.ntunisdk.business.config.server.ServerAdConfig;

public class AdParams {
    private final java.util.Map<Integer, Object> values = new java.util.HashMap<>();
    public AdParams(ServerAdConfig arg0) { }
    public AdParams() { }
    public void put(int key, Object value) { values.put(key, value); }
    public Object get(int key) { return values.get(key); }
    public Object getVideoInfo() { return null; }
    public java.util.List getImageUrls() { return new java.util.ArrayList(); }
    public int getCreateType() { return 0; }
    public int getTemplateId() { return 0; }
}
