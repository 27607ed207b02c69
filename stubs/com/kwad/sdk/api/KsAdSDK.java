// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsAdSDK, only the members the app calls.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static volatile SdkConfig config;

    public static void setPersonalRecommend(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); }
    /** Init completes at once and reports success to the config's init callback; start() then to its start callback. */
    public static boolean init(android.content.Context p0, SdkConfig p1) {
        config = p1;
        if (p1 != null && p1.initCallback != null) p1.initCallback.onSuccess();
        return true;
    }
    public static java.lang.Object init(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
    public static void start() {
        SdkConfig started = config;
        if (started != null && started.startCallback != null) started.startCallback.onSuccess();
    }
    public static KsLoadManager getLoadManager() { return (KsLoadManager) standin.ads.AdStandIns.single(KsLoadManager.class); }
    public static java.lang.Object init(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(KsAdSDK.class, p0); standin.ads.AdStandIns.keep(KsAdSDK.class, p1); standin.ads.AdStandIns.keep(KsAdSDK.class, p2); standin.ads.AdStandIns.loaded(KsAdSDK.class); return null; }
}
