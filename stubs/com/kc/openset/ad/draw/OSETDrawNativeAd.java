// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.draw.OSETDrawNativeAd, only the members the app calls.
package com.kc.openset.ad.draw;

public class OSETDrawNativeAd {
    public int getECPM() { return 0; }
    public boolean render(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public boolean render(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); return false; }
}
