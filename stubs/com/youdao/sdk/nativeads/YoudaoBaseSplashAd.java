// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YoudaoBaseSplashAd, only the members the app calls.
package com.youdao.sdk.nativeads;

public interface YoudaoBaseSplashAd {
    java.lang.String getMainImageUrl();
    boolean isVideoAd();
    boolean isVideoCached();
    java.lang.String getVideoUrl();
    boolean isFullScreen();
    boolean isFullScreenClick();
    void recordImpression(android.view.View p0);
    void handleClick(android.view.View p0);
}
