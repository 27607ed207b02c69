// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.SplashAd, only the members the app calls.
package com.elravo.api;

public class SplashAd {
    public static int getAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(SplashAd.class, p0); return 0; }
    public void showSplashAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); }
    public static int getAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(SplashAd.class, p0); standin.ads.AdStandIns.keep(SplashAd.class, p1); standin.ads.AdStandIns.keep(SplashAd.class, p2); return 0; }
    public interface InteractionSplashAdListener {
    }
}
