// Stand-in for the Octopus ad network SDK: com.octopus.ad.NativeAdListener, only the members the app calls.
package com.octopus.ad;

public interface NativeAdListener {
    default void onAdFailed(int p0) {}
    default void onAdLoaded(com.octopus.ad.NativeAdResponse p0) {}
}
