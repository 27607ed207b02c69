// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.NativeAd, only the members the app calls.
package com.anythink.nativead.api;

/**
 * Getters here give fixed values: isNativeExpress always false, getAdMaterial a new blank
 * material, getAdInfo an info with network firm id 0, unlike an SDK ad.
 */
public class NativeAd {
    public void destory() { }
    public java.lang.Object setNativeEventListener(com.anythink.nativead.api.ATNativeEventExListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    private com.anythink.dlopt.api.ATAppDownloadListener mDownloadListener;
    private final com.anythink.core.api.ATAdInfo mAdInfo = new com.anythink.core.api.ATAdInfo();
    public java.lang.Object setAdDownloadListener(com.anythink.dlopt.api.ATAppDownloadListener p0) { mDownloadListener = p0; return null; }
    public java.lang.Object setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public boolean isNativeExpress() { return false; }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeView p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); }
    public com.anythink.nativead.api.ATNativeMaterial getAdMaterial() { return new com.anythink.nativead.api.ATNativeMaterial(); }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeView p0, android.view.View p1) { standin.ads.AdStandIns.shown(this, p0); }
    public void prepare(com.anythink.nativead.api.ATNativeView p0, com.anythink.nativead.api.ATNativePrepareInfo p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public com.anythink.core.api.ATAdInfo getAdInfo() { return mAdInfo; }
}
