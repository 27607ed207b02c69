// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YoudaoSplashAdEventListener, only the members the app calls.
package com.youdao.sdk.nativeads;

public interface YoudaoSplashAdEventListener {
    default void onAdImpression(android.view.View p0, com.youdao.sdk.nativeads.NativeResponse p1) {}
    default void onAdClicked(android.view.View p0, com.youdao.sdk.nativeads.NativeResponse p1) {}
    default void onDownloadDialogConfirmed() {}
    default void onDownloadDialogCanceled() {}
}
