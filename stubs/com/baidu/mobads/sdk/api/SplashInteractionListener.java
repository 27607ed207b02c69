// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.SplashInteractionListener, only the members the app calls.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    default void onLpClosed() { }
    default void onAdExposed() { }
    default void onAdCacheSuccess() { }
    default void onAdSkip() {}
    default void onAdCacheFailed() {}
    default void onAdPresent() {}
    default void onADLoaded() {}
    default void onAdDismissed() {}
    default void onAdFailed(java.lang.String p0) {}
    default void onAdClick() {}
}
