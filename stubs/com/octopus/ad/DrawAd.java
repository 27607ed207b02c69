// Stand-in for the Octopus ad network SDK: com.octopus.ad.DrawAd, only the members the app calls.
package com.octopus.ad;

public class DrawAd {
    public DrawAd() {  }
    public DrawAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
}
