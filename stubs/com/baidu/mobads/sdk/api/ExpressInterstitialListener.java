// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.ExpressInterstitialListener, only the members the app calls.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    default void onADExposureFailed() { }
    default void onAdClose() { }
    default void onLpClosed() { }
    default void onAdCacheFailed() {}
    default void onADLoaded() {}
    default void onNoAd(int p0, java.lang.String p1) {}
    default void onAdFailed(int p0, java.lang.String p1) {}
    default void onAdCacheSuccess() {}
    default void onADExposed() {}
    default void onAdClick() {}
}
