// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.comm.listeners.ADRewardListener, only the members the app calls.
package com.qq.e.comm.listeners;

public interface ADRewardListener {
    default void onReward(java.util.Map<java.lang.String,java.lang.Object> p0) {}
    default void onNoAD(com.qq.e.comm.util.AdError p0) {}
    default void onADClicked() {}
}
