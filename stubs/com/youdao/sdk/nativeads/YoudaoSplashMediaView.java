// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YoudaoSplashMediaView, only the members the app calls.
package com.youdao.sdk.nativeads;

public class YoudaoSplashMediaView {
    public interface SplashVideoPlayListener {
        default void onVideoPlayComplete() {}
        default void onVideoError() {}
        default void onVideoStart() {}
    }
}
