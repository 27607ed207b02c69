// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.BaseAd, only the members the app calls.
package com.elravo.api;

/**
 * Each preloadAd overload here only passes its object arguments to AdStandIns.keep and then calls
 * AdStandIns.loaded, and none calls its listener; isReady always returns false.
 */
public class BaseAd {
    public static void preloadAd(android.content.Context p0, java.lang.Object p1, int p2, java.lang.String p3, int p4, int p5, java.lang.Object p6, com.elravo.api.IAdPreloadListener p7) { standin.ads.AdStandIns.keep(BaseAd.class, p1); standin.ads.AdStandIns.keep(BaseAd.class, p6); standin.ads.AdStandIns.keep(BaseAd.class, p7); standin.ads.AdStandIns.loaded(BaseAd.class); }
    public static void preloadAd(android.content.Context p0, java.lang.Object p1, int p2, java.lang.String p3, com.elravo.api.RequestInfo p4, com.elravo.api.IAdPreloadListener p5) { standin.ads.AdStandIns.keep(BaseAd.class, p1); standin.ads.AdStandIns.keep(BaseAd.class, p4); standin.ads.AdStandIns.keep(BaseAd.class, p5); standin.ads.AdStandIns.loaded(BaseAd.class); }
    public static void preloadAd(android.content.Context p0, java.lang.Object p1, int p2, java.lang.String p3, java.lang.Object p4, com.elravo.api.IAdPreloadListener p5) { standin.ads.AdStandIns.keep(BaseAd.class, p1); standin.ads.AdStandIns.keep(BaseAd.class, p4); standin.ads.AdStandIns.keep(BaseAd.class, p5); standin.ads.AdStandIns.loaded(BaseAd.class); }
    public static boolean isReady(java.lang.String p0, com.netease.ntunisdk.service.ServiceLocator p1) { standin.ads.AdStandIns.keep(BaseAd.class, p1); return false; }
    public static void preloadAd(android.content.Context p0, com.netease.ntunisdk.service.ServiceLocator p1, int p2, java.lang.String p3, com.elravo.api.RequestInfo p4, com.elravo.api.IAdPreloadListener p5) { standin.ads.AdStandIns.keep(BaseAd.class, p1); standin.ads.AdStandIns.keep(BaseAd.class, p4); standin.ads.AdStandIns.keep(BaseAd.class, p5); standin.ads.AdStandIns.loaded(BaseAd.class); }
}
