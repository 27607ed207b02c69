// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsAdSDK, only the members the app calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static void setPersonalRecommend(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); }
    public static boolean init(android.content.Context p0, SdkConfig p1) { standin.ads.AdStandIns.keep(KsAdSDK.class, p1); standin.ads.AdStandIns.loaded(KsAdSDK.class); return true; }
    public static java.lang.Object init(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
    public static void start() { standin.ads.AdStandIns.loaded(KsAdSDK.class); }
    public static KsLoadManager getLoadManager() { return (KsLoadManager) standin.ads.AdStandIns.single(KsLoadManager.class); }
    public static java.lang.Object init(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.keep(KsAdSDK.class, p1); standin.ads.AdStandIns.keep(KsAdSDK.class, p2); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
}
