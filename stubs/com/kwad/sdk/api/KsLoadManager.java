// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsLoadManager, only the members the app calls.
package com.kwad.sdk.api;

public interface KsLoadManager {
    void loadNativeAd(KsScene scene, NativeAdListener listener);

    void loadDrawAd(KsScene scene, DrawAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    String getBidRequestToken(KsScene scene);

    public interface NativeAdListener {
        default void onError(int p0, String p1) { }
        default void onNativeAdLoad(java.util.List<com.kwad.sdk.api.KsNativeAd> p0) { }
    }
    public interface SplashScreenAdListener {
        default void onError(int p0, String p1) { }
        default void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd p0) { }
        default void onRequestResult(int p0) { }
    }
    public interface InterstitialAdListener {
        default void onError(int p0, String p1) { }
        default void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> p0) { }
        default void onRequestResult(int p0) { }
    }
    public interface RewardVideoAdListener {
        default void onError(int p0, String p1) { }
        default void onRewardVideoAdLoad(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) { }
        default void onRewardVideoResult(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) { }
    }
    public interface DrawAdListener {
        default void onError(int p0, String p1) { }
        default void onDrawAdLoad(java.util.List<com.kwad.sdk.api.KsDrawAd> p0) { }
    }
}
