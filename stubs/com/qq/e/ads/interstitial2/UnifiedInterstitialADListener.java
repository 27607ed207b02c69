// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.interstitial2.UnifiedInterstitialADListener, only the members the app calls.
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    default void onADReceive() {}
}
