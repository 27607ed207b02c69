// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.SdkConfig, only the members the app calls.
package com.kwad.sdk.api;

public class SdkConfig {
    public static com.kc.cw.ad.AdRequest Builder() { return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
}
