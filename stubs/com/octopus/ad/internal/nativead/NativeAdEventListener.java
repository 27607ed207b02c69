// Stand-in for the Octopus ad network SDK: com.octopus.ad.internal.nativead.NativeAdEventListener, only the members the app calls.
package com.octopus.ad.internal.nativead;

public interface NativeAdEventListener {
    default void onAdClick(java.lang.Object p0) {}
    default void onAdClick(java.lang.Object p0, boolean p1) {}
    default void onADExposed() {}
    default void onAdClick() {}
    default void onAdRenderFailed(int p0) {}
    default void onAdClose() {}
    default void onDestroyView() {}
}
