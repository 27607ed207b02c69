// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.adn.huichuan.utils.cache.CacheManager, only the members the app calls.
package com.elravo.adn.huichuan.utils.cache;

public class CacheManager {
    public static final int DEFAULT_DELAY_SHOW_CLOSE = 88885;
    public static java.lang.Object get(java.lang.String p0) { return null; }
    public static void remove(java.lang.String p0) { }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.rewardvideo.AdSlot2 p1) { standin.ads.AdStandIns.keep(CacheManager.class, p1); }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.rewardvideo.AdInfo2 p1) { standin.ads.AdStandIns.keep(CacheManager.class, p1); }
    public static void put(java.lang.String p0, com.elravo.adn.huichuan.view.AdInteractionListener p1) { standin.ads.AdStandIns.keep(CacheManager.class, p1); }
    public static void put(java.lang.String p0, long p1) { }
    public static void put(java.lang.String p0, com.elravo.api.IDownloadConfirmListener p1) { standin.ads.AdStandIns.keep(CacheManager.class, p1); }
    public static void put(java.lang.String p0, java.lang.String p1) { }
}
