// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader, only the members the app calls.
package com.meishu.sdk.core.ad.interstitial;

public class InterstitialAdLoader {
    public java.lang.Object destroy() { return null; }
    public InterstitialAdLoader() {  }
    public InterstitialAdLoader(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public InterstitialAdLoader(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
