// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener, only the members the app calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialMediaListener {
    default void onVideoInit() {}
    default void onVideoLoading() {}
    default void onVideoReady(long p0) {}
    default void onVideoStart() {}
    default void onVideoPause() {}
    default void onVideoComplete() {}
    default void onVideoError(com.qq.e.comm.util.AdError p0) {}
    default void onVideoPageOpen() {}
    default void onVideoPageClose() {}
    default void onADExposure() {}
    default void onADClicked() {}
}
