/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.cache.CacheManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.cache;

import com.netease.ntunisdk.business.engine.AdRequest;

public class CacheManager {
    public CacheEntry getCacheEntry(AdRequest arg0, String arg1) { return null; }
    public static CacheManager forSlot(String arg0) { return sInstance; }
    /** Cached ads of the slot, best first; nothing is cached, so the list is empty. */
    public java.util.List<CacheEntry> getEntries(String slot, int max, java.util.List<String> adnBlackList) { return new java.util.ArrayList<>(); }
    private static final CacheManager sInstance = new CacheManager();
    public static CacheManager get(String arg0) { return sInstance; }
}
