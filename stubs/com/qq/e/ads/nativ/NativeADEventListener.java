// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeADEventListener, only the members the app calls.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    default void onADExposed() {}
    default void onADClicked() {}
    default void onADError(com.qq.e.comm.util.AdError p0) {}
    default void onADStatusChanged() {}
    default void onDestroyView() {}
}
