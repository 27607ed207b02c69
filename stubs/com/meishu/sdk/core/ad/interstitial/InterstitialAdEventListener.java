// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.interstitial.InterstitialAdEventListener, only the members the app calls.
package com.meishu.sdk.core.ad.interstitial;

public interface InterstitialAdEventListener {
    default void onAdError(com.meishu.sdk.core.utils.AdErrorInfo p0) {}
    default void onAdReady(com.meishu.sdk.core.ad.interstitial.InterstitialAd p0) {}
}
