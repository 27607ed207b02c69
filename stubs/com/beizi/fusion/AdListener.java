// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.AdListener, only the members the app calls.
package com.beizi.fusion;

public interface AdListener {
    default void onAdShown() {}
    default void onAdClicked() {}
    default void onAdLoaded() {}
    default void onAdFailedToLoad(int p0) {}
    default void onAdTick(long p0) {}
    default void onAdClosed() {}
}
