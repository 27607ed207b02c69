// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.splash.OSETSplashAd, only the members the app calls.
package com.kc.openset.ad.splash;

public class OSETSplashAd {
    public int getEcpm() { return 0; }
    public java.lang.Object showAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return null; }
    public java.lang.Object showAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.shown(this, null); return null; }
}
