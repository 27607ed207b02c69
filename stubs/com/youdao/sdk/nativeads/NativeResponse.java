// Stand-in for the Youdao ad network SDK: com.youdao.sdk.nativeads.NativeResponse, only the members the app calls.
package com.youdao.sdk.nativeads;

/**
 * The getters return empty strings, a null star rating and a null VideoAd. The extras map starts
 * empty and this class never fills it, so getStringExtra returns its fallback. The impression
 * methods report to AdStandIns.shown, while click, bind and destroy do nothing.
 */
public class NativeResponse {
    private final java.util.Map<java.lang.String, java.lang.Object> mExtras = new java.util.HashMap<>();
    public java.lang.String getMainImageUrl() { return ""; }
    public java.lang.String getText() { return ""; }
    public java.util.Map<java.lang.String, java.lang.Object> getExtras() { return mExtras; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.String getIconImageUrl() { return ""; }
    public java.lang.Double getStarRating() { return null; }
    public java.lang.String getCallToAction() { return ""; }
    public com.youdao.sdk.video.VideoAd getVideoAd() { return null; }
    public void realRecordImpression(android.view.View p0) { standin.ads.AdStandIns.shown(this, null); }
    public java.lang.String getStringExtra(java.lang.String p0, java.lang.String p1) { java.lang.Object value = mExtras.get(p0); return value instanceof java.lang.String ? (java.lang.String) value : p1; }
    public java.lang.Object getExtra(java.lang.String p0) { return mExtras.get(p0); }
    public void destroy() { }
    public void bindContext(android.content.Context p0) { }
    public void recordImpressionImmediately(android.view.View p0) { standin.ads.AdStandIns.shown(this, null); }
    public void handleClick(android.view.View p0) { }
    public java.lang.String getDeeplink() { return ""; }
    public java.lang.String getWxMiniProgram() { return ""; }
    public java.lang.Object setNativeEventListener(com.youdao.sdk.nativeads.YouDaoNative.YouDaoNativeEventListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object setDownloadDialogListener(com.youdao.sdk.nativeads.YouDaoNative.YouDaoConfirmDialogClickListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
}
