// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.natives.NativeADEventListener, only the members the app calls.
package com.sigmob.windad.natives;

public interface NativeADEventListener {
    default void onAdClicked() {}
    default void onAdDetailDismiss() {}
    default void onAdExposed() {}
    default void onAdDetailShow() {}
    default void onAdError(com.sigmob.windad.WindAdError p0) {}
}
