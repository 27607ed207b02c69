// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.MsAdSlot, only the members the app calls.
package com.meishu.sdk.core.ad;

public class MsAdSlot {
    public static com.kc.cw.ad.AdRequest Builder() { return (com.kc.cw.ad.AdRequest) standin.ads.AdStandIns.make(com.kc.cw.ad.AdRequest.class, 1); }
    public static class Builder {
    }
}
