/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.cache.CacheEntry (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.cache;

public class CacheEntry {
    public String getAdnId() { return null; }
    public float getPrice() { return 0f; }
    public int getPriority() { return 0; }
    public String getAdvertiser() { return null; }
    public int getAdvertiserFrom() { return 0; }
    public boolean isExpired() { return false; }
    public Object getAd() { return null; }
}
