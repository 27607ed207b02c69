// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsScene, only the members the app calls.
package com.kwad.sdk.api;

public class KsScene {
    public static com.kc.cw.ad.AdRequest Builder(java.lang.Object p0) { standin.ads.AdStandIns.keep(KsScene.class, p0); return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
}
