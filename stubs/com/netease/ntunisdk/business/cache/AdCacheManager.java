/*
 * Stand-in for the NetEase game UniSDK (channel login, pay, Noah ads, rule engine): com.netease.ntunisdk.business.cache.AdCacheManager (outside code, not served by any registry).
 * Only the members the app calls; no service behind it.
 */
package com.netease.ntunisdk.business.cache;

import java.util.List;

public class AdCacheManager {
    public List<CacheEntry> getEntries(String arg0, String arg1, int arg2, List<String> arg3) { return null; }
    private static final AdCacheManager sInstance = new AdCacheManager();
    public static AdCacheManager getInstance() { return sInstance; }
}
