// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.rewardvideo.RewardVideoADListener, only the members the app calls.
package com.qq.e.ads.rewardvideo;

public interface RewardVideoADListener {
    default void onADClose() { }
    default void onError(com.qq.e.comm.util.AdError p0) { }
    default void onADLoad() {}
    default void onVideoCached() {}
    default void onVideoComplete() {}
    default void onADExpose() {}
    default void onReward(java.util.Map<java.lang.String,java.lang.Object> p0) {}
    default void onADShow() {}
    default void onADClick() {}
}
