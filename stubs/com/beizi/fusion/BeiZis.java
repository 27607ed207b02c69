// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.BeiZis, only the members the app calls.
package com.beizi.fusion;

public class BeiZis {
    public static java.lang.Object asyncInit(java.lang.Object p0) { standin.ads.AdStandIns.keep(BeiZis.class, p0); return null; }
    public static void setSupportPersonalized(java.lang.Object p0) { standin.ads.AdStandIns.keep(BeiZis.class, p0); }
    public static java.lang.Object asyncInit(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(BeiZis.class, p0); standin.ads.AdStandIns.keep(BeiZis.class, p1); standin.ads.AdStandIns.keep(BeiZis.class, p2); standin.ads.AdStandIns.keep(BeiZis.class, p3); return null; }
}
