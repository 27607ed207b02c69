// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.InterstitialAdListener, only the members the app calls.
package com.beizi.fusion;

public interface InterstitialAdListener {
    default void onAdLoaded() {}
    default void onAdFailed(int p0) {}
    default void onAdClick() {}
    default void onAdShown() {}
    default void onAdClosed() {}
}
