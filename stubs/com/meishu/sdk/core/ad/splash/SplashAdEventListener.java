// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.splash.SplashAdEventListener, only the members the app calls.
package com.meishu.sdk.core.ad.splash;

public interface SplashAdEventListener {
    default void onAdError(com.meishu.sdk.core.utils.AdErrorInfo p0) {}
    default void onAdReady(com.meishu.sdk.core.ad.splash.ISplashAd<?> p0) {}
}
