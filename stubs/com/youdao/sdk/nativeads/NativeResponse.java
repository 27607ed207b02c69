// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.NativeResponse, only the members the app calls.
package com.youdao.sdk.nativeads;

public class NativeResponse {
    public java.lang.String getMainImageUrl() { return ""; }
    public java.lang.Object getText() { return null; }
    public boolean getExtras() { return false; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.String getIconImageUrl() { return ""; }
    public java.lang.Object getStarRating() { return null; }
    public java.lang.Object getCallToAction() { return null; }
    public boolean getVideoAd() { return false; }
    public void realRecordImpression(android.view.View p0) { }
    public java.lang.String getStringExtra(java.lang.String p0, java.lang.String p1) { return ""; }
    public java.lang.Object getExtra(java.lang.String p0) { return null; }
    public void destroy() { }
    public void bindContext(android.content.Context p0) { }
    public void recordImpressionImmediately(android.view.View p0) { }
    public void handleClick(android.view.View p0) { }
    public boolean getDeeplink() { return false; }
    public boolean getWxMiniProgram() { return false; }
    public java.lang.Object setNativeEventListener(com.youdao.sdk.nativeads.YouDaoNative.YouDaoNativeEventListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object setDownloadDialogListener(com.youdao.sdk.nativeads.YouDaoNative.YouDaoConfirmDialogClickListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
}
