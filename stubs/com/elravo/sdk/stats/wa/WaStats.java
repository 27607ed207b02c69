// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.stats.wa.WaStats, only the members the app calls.
package com.elravo.sdk.stats.wa;

public class WaStats {
    public static void track(java.lang.Object p0, java.lang.String p1, java.lang.String p2, java.lang.String p3) { standin.ads.AdStandIns.keep(WaStats.class, p0); }
}
