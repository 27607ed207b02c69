// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.sdk.stats.wa.WaStatsHelper, only the members the app calls.
package com.elravo.sdk.stats.wa;

public class WaStatsHelper {
    public static void report(com.elravo.sdk.business.engine.AdRequestContext p0, int p1, java.util.Map p2) { standin.ads.AdStandIns.keep(WaStatsHelper.class, p0); }
}
