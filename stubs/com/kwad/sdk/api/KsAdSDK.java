// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsAdSDK, only the members the app calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    public static void setPersonalRecommend(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); }
    public static java.lang.Object init(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
    public static void start() { standin.ads.AdStandIns.loaded(KsAdSDK.class); }
    public static void getLoadManager() { }
    public static java.lang.Object init(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.keep(KsAdSDK.class, p1); standin.ads.AdStandIns.keep(KsAdSDK.class, p2); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
}
