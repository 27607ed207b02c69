// Stand-in for the Octopus ad network SDK: com.octopus.ad.DrawAdListener, only the members the app calls.
package com.octopus.ad;

public interface DrawAdListener {
    default void onAdLoaded(com.octopus.ad.NativeAdResponse p0) {}
    default void onAdFailed(int p0) {}
}
