// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.AdSdk, only the members the app calls.
package com.meishu.sdk.core;

public class AdSdk {
    public static java.lang.Object init(java.lang.Object p0) { standin.ads.AdStandIns.keep(AdSdk.class, p0); standin.ads.AdStandIns.loaded(AdSdk.class); return null; }
    public static java.lang.Object init(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(AdSdk.class, p0); standin.ads.AdStandIns.keep(AdSdk.class, p1); standin.ads.AdStandIns.loaded(AdSdk.class); return null; }
}
