// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.interstitial.InterstitialAd, only the members the app calls.
package com.meishu.sdk.core.ad.interstitial;

public class InterstitialAd implements com.meishu.sdk.core.s2s.ISBidding {
    public java.lang.Object showAd() { return null; }
    public java.lang.Object getInteractionListener() { return null; }
    public com.meishu.sdk.core.ad.MsAdData getData() { return new com.meishu.sdk.core.ad.MsAdData(); }
}
