// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsLoadManager, only the members the app calls.
package com.kwad.sdk.api;

public class KsLoadManager {
    public interface NativeAdListener {
    }
    public interface SplashScreenAdListener {
    }
    public interface InterstitialAdListener {
    }
    public interface RewardVideoAdListener {
    }
    public interface DrawAdListener {
    }
}
