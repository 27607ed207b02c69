// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.YouDaoNative, only the members the app calls.
package com.youdao.sdk.nativeads;

public class YouDaoNative {
    public YouDaoNative() {  }
    public YouDaoNative(android.content.Context p0, java.lang.String p1, com.youdao.sdk.nativeads.YouDaoNative.YouDaoNativeNetworkListener p2) {  standin.ads.AdStandIns.keep(this, p2); }
    public void makeRequest(com.youdao.sdk.nativeads.RequestParameters p0) { standin.ads.AdStandIns.keep(this, p0); }
    public interface YouDaoNativeNetworkListener {
    }
    public interface YouDaoNativeEventListener {
    }
    public interface YouDaoConfirmDialogClickListener {
    }
}
