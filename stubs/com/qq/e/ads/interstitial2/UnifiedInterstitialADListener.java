// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.interstitial2.UnifiedInterstitialADListener, only the members the app calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    default void onNoAD(com.qq.e.comm.util.AdError p0) { }
    default void onADClicked() { }
    default void onADClosed() { }
    default void onADExposure() { }
    default void onADLeftApplication() { }
    default void onADOpened() { }
    default void onRenderSuccess() { }
    default void onRenderFail() { }
    default void onVideoCached() { }
    default void onADReceive() {}
}
