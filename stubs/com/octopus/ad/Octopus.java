// Stand-in for the Octopus ad network SDK: com.octopus.ad.Octopus, only the members the app calls.
package com.octopus.ad;

/**
 * init and setIsDownloadDirect return null, and no SDK setting takes effect in this stub.
 */
public class Octopus {
    public static java.lang.Object init(java.lang.Object p0) { standin.ads.AdStandIns.keep(Octopus.class, p0); standin.ads.AdStandIns.loaded(Octopus.class); return null; }
    public static java.lang.Object setIsDownloadDirect(boolean p0) { return null; }
    public static void setLimitPersonalAds(java.lang.Object p0) { standin.ads.AdStandIns.keep(Octopus.class, p0); }
    public static void setTimeout(java.lang.Object p0) { standin.ads.AdStandIns.keep(Octopus.class, p0); }
    public static java.lang.Object init(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(Octopus.class, p0); standin.ads.AdStandIns.keep(Octopus.class, p1); standin.ads.AdStandIns.keep(Octopus.class, p2); standin.ads.AdStandIns.loaded(Octopus.class); return null; }
}
