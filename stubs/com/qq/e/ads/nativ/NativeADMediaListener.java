// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeADMediaListener, only the members the app calls.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    default void onVideoInit() {}
    default void onVideoLoading() {}
    default void onVideoReady() {}
    default void onVideoStart() {}
    default void onVideoPause() {}
    default void onVideoResume() {}
    default void onVideoCompleted() {}
    default void onVideoClicked() {}
    default void onVideoError(com.qq.e.comm.util.AdError p0) {}
    default void onVideoStop() {}
    default void onVideoLoaded(int p0) {}
}
