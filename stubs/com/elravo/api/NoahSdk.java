// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.NoahSdk, only the members the app calls.
package com.elravo.api;

public class NoahSdk {
    public static java.lang.Object initAsync(java.lang.Object p0) { standin.ads.AdStandIns.keep(NoahSdk.class, p0); standin.ads.AdStandIns.loaded(NoahSdk.class); return null; }
    public static java.lang.Object initAsync(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(NoahSdk.class, p0); standin.ads.AdStandIns.keep(NoahSdk.class, p1); standin.ads.AdStandIns.keep(NoahSdk.class, p2); standin.ads.AdStandIns.keep(NoahSdk.class, p3); standin.ads.AdStandIns.loaded(NoahSdk.class); return null; }
}
