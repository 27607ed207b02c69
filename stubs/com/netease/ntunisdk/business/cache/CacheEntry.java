/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.cache.CacheEntry (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.cache;

public class CacheEntry {
    public int getAdnId() { return 0; }
    public Object getPrice() { return null; }
    public int getPriority() { return 0; }
    public int getAdvertiser() { return 0; }
    public int getAdvertiserFrom() { return 0; }
    public boolean isExpired() { return false; }
    public boolean getAd() { return false; }
}
