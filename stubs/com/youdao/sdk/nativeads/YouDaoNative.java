// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YouDaoNative, only the members the app calls.
package com.youdao.sdk.nativeads;

/**
 * The constructor hands the network listener to AdStandIns.keep, and makeRequest only reports to
 * AdStandIns.loaded. Neither listener method is called by this class.
 */
public class YouDaoNative {
    public YouDaoNative() {  }
    public YouDaoNative(android.content.Context p0, java.lang.String p1, com.youdao.sdk.nativeads.YouDaoNative.YouDaoNativeNetworkListener p2) {  standin.ads.AdStandIns.keep(this, p2); }
    public void makeRequest(com.youdao.sdk.nativeads.RequestParameters p0) { standin.ads.AdStandIns.loaded(this); }
    public interface YouDaoNativeNetworkListener {
        void onNativeLoad(com.youdao.sdk.nativeads.NativeResponse p0);
        void onNativeFail(com.youdao.sdk.nativeads.NativeErrorCode p0);
    }
    public interface YouDaoNativeEventListener {
        void onNativeImpression(android.view.View p0, com.youdao.sdk.nativeads.NativeResponse p1);
        void onNativeClick(android.view.View p0, com.youdao.sdk.nativeads.NativeResponse p1);
    }
    public interface YouDaoConfirmDialogClickListener {
        void onPositiveButtonClick(com.youdao.sdk.nativeads.NativeResponse p0);
        void onNegativeButtonClick(com.youdao.sdk.nativeads.NativeResponse p0);
    }
}
