// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.CSJSplashAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

public interface CSJSplashAd extends TTClientBidding {
    View getSplashView();

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    int getInteractionType();

    interface SplashAdListener {
        default void onSplashAdShow(CSJSplashAd ad) { }
        default void onSplashAdClick(CSJSplashAd ad) { }
        default void onSplashAdClose(CSJSplashAd ad, int closeType) { }
    }
}
