// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.native_view.OSETNativeViewAd, only the members the app calls.
package com.kc.openset.ad.native_view;

public class OSETNativeViewAd {
    public com.kc.openset.sdk.adv.OSETQDNativeViewAd getQDNativeViewAd() { return (com.kc.openset.sdk.adv.OSETQDNativeViewAd) standin.ads.AdStandIns.make(com.kc.openset.sdk.adv.OSETQDNativeViewAd.class, 1); }
    public int getECPM() { return 0; }
    public boolean render(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public boolean render(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.shown(this, null); return false; }
}
