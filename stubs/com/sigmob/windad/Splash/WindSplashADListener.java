// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.Splash.WindSplashADListener, only the members the app calls.
package com.sigmob.windad.Splash;

public interface WindSplashADListener {
    default void onSplashAdSkip(String p0) { }
    default void onSplashAdShowError(com.sigmob.windad.WindAdError p0, String p1) { }
    default void onSplashAdClose(String p0) { }
    default void onSplashAdLoadSuccess(java.lang.String p0) {}
    default void onSplashAdLoadFail(com.sigmob.windad.WindAdError p0, java.lang.String p1) {}
    default void onSplashAdShow(java.lang.String p0) {}
    default void onSplashAdClick(java.lang.String p0) {}
}
