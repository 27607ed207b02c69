// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdConfig, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static com.kc.cw.ad.AdRequest Builder() { return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
}
