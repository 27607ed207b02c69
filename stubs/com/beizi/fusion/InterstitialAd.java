// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.InterstitialAd, only the members the app calls.
package com.beizi.fusion;

public class InterstitialAd {
    public InterstitialAd() {  }
    public InterstitialAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public int getEcpm() { return 0; }
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
