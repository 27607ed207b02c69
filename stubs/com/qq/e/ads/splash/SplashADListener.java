// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.splash.SplashADListener, only the members the app calls.
package com.qq.e.ads.splash;

public interface SplashADListener {
    default void onADDismissed() {}
    default void onNoAD(com.qq.e.comm.util.AdError p0) {}
    default void onADLoaded(long p0) {}
    default void onADPresent() {}
    default void onADExposure() {}
    default void onADTick(long p0) {}
    default void onADClicked() {}
}
