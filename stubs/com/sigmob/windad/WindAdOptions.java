// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.WindAdOptions, only the members the app calls.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions() {  }
    public WindAdOptions(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public java.lang.Object setCustomController(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
}
