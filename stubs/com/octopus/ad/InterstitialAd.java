// Stand-in for the Octopus ad network SDK: com.octopus.ad.InterstitialAd, only the members the app calls.
package com.octopus.ad;

/**
 * In this stub isValid is always false and getPrice always 0, unlike a loaded Octopus ad.
 */
public class InterstitialAd implements IBidding {
    public java.lang.Object destroy() { return null; }
    public java.lang.Object show(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public boolean isValid() { return false; }
    public InterstitialAd() {  }
    public InterstitialAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public InterstitialAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public int getPrice() { return 0; }
    public boolean loadAd() { standin.ads.AdStandIns.loaded(this); return false; }
}
