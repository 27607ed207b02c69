// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.InterstitialAd, only the members the app calls.
package com.beizi.fusion;

public class InterstitialAd {
    /**
     * Does nothing and returns null in this stub.
     */
    public java.lang.Object destroy() { return null; }
    /**
     * The argument is only passed to AdStandIns.keep; nothing is displayed by this stub's own
     * code.
     */
    public java.lang.Object showAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public InterstitialAd() {  }
    public InterstitialAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public InterstitialAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public InterstitialAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public InterstitialAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    /**
     * Fixed at 0 in this stub, so any bidding on this price sees zero.
     */
    public int getEcpm() { return 0; }
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
