// Stand-in for the Octopus ad network SDK: com.octopus.ad.InterstitialAd, only the members the app calls.
package com.octopus.ad;

public class InterstitialAd {
    public InterstitialAd() {  }
    public InterstitialAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public int getPrice() { return 0; }
    public boolean loadAd() { standin.ads.AdStandIns.loaded(this); return false; }
}
