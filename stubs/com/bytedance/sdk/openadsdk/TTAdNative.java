// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdNative, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadFeedAd(AdSlot adSlot, FeedAdListener listener);

    void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener);

    void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener);

    void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);

    /**
     * The listener interfaces here give every callback an empty default body, where Pangle
     * declares them abstract, so an implementer that skips one compiles here but not against the
     * real SDK.
     */
    interface CSJSplashAdListener {
        default void onSplashLoadSuccess(CSJSplashAd ad) { }
        default void onSplashLoadFail(CSJAdError error) { }
        default void onSplashRenderSuccess(CSJSplashAd ad) { }
        default void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) { }
    }

    interface DrawFeedAdListener {
        default void onError(int code, String message) { }
        default void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) { }
    }

    interface FullScreenVideoAdListener {
        default void onError(int code, String message) { }
        default void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { }
        default void onFullScreenVideoCached() { }
        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) { }
    }

    interface FeedAdListener {
        default void onError(int code, String message) { }
        default void onFeedAdLoad(List<TTFeedAd> ads) { }
    }

    interface RewardVideoAdListener {
        default void onError(int code, String message) { }
        default void onRewardVideoAdLoad(TTRewardVideoAd ad) { }
        default void onRewardVideoCached() { }
        default void onRewardVideoCached(TTRewardVideoAd ad) { }
    }
}
