// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.interstitial.InterstitialAd, only the members the app calls.
package com.meishu.sdk.core.ad.interstitial;

public class InterstitialAd {
    public java.lang.Object getData() { return null; }
}
