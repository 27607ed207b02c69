// Stand-in for the Octopus ad network SDK: com.octopus.ad.InterstitialAdListener, only the members the app calls.
package com.octopus.ad;

public interface InterstitialAdListener {
    default void onAdCacheLoaded(boolean p0) {}
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdFailedToLoad(int p0) {}
    default void onAdLoaded() {}
    default void onAdShown() {}
}
