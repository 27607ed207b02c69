// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeADUnifiedListener, only the members the app calls.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> p0) {}
    default void onNoAD(com.qq.e.comm.util.AdError p0) {}
}
