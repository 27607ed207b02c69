// Stand-in for the Octopus ad network SDK: com.octopus.ad.SplashAdListener, only the members the app calls.
package com.octopus.ad;

public interface SplashAdListener {
    default void onAdLoaded() {}
    default void onAdTick(long p0) {}
    default void onAdClicked() {}
    default void onAdCacheLoaded(boolean p0) {}
    default void onAdShown() {}
    default void onAdClosed() {}
    default void onAdFailedToLoad(int p0) {}
}
