// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.cache.CacheManager, only the members the app calls.
// A process-wide map by key, through which the SDK hands a slot, an ad and its listeners to the activity it starts.
package com.elravo.adn.huichuan.utils.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    public static final int DEFAULT_DELAY_SHOW_CLOSE = 88885;
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static java.lang.Object get(java.lang.String p0) { return p0 == null ? null : CACHE.get(p0); }
    public static void remove(java.lang.String p0) { if (p0 != null) CACHE.remove(p0); }
    public static void put(java.lang.String p0, java.lang.Object p1) {
        if (p0 == null) return;
        if (p1 == null) CACHE.remove(p0); else CACHE.put(p0, p1);
    }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { put(p0, (Object) p1); }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p1) { put(p0, (Object) p1); }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.AdInteractionListener p1) { put(p0, (Object) p1); }
    public static void put(java.lang.String p0, long p1) { put(p0, (Object) p1); }
    public static void put(java.lang.String p0, com.elravo.api.IDownloadConfirmListener p1) { put(p0, (Object) p1); }
    public static void put(java.lang.String p0, java.lang.String p1) { put(p0, (Object) p1); }
}
