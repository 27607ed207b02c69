// Stand-in for the Octopus ad network SDK: com.octopus.ad.DrawAd, only the members the app calls.
package com.octopus.ad;

public class DrawAd implements IBidding {
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
    public DrawAd() {  }
    public DrawAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public DrawAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
}
