// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.ad.NativeViewConfig, only the members the app calls.
package com.kc.openset.ad;

public class NativeViewConfig {
    public static com.kc.cw.ad.AdRequest Builder() { return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
}
