// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.NativeUnifiedAdListener, only the members the app calls.
package com.beizi.fusion;

public interface NativeUnifiedAdListener {
    default void onAdClick(java.lang.Object p0) {}
    default void onAdClick(java.lang.Object p0, boolean p1) {}
    default void onAdFailed(int p0) {}
    default void onAdShown() {}
    default void onAdClick() {}
    default void onAdLoaded(com.beizi.fusion.NativeUnifiedAdResponse p0) {}
}
