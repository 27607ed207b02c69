// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNative, only the members the app calls.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative() {  }
    private com.anythink.nativead.api.NativeAd mLoadedAd;
    public ATNative(android.content.Context p0, java.lang.String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) {  standin.ads.AdStandIns.keep(this, p2); }
    public java.lang.Object setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    /**
     * Ignored here; the SDK passes these local extras on to the ad networks for the request.
     */
    public void setLocalExtra(java.util.Map p0) { }
    public void makeAdRequest() { mLoadedAd = new com.anythink.nativead.api.NativeAd(); standin.ads.AdStandIns.loaded(this); }
    public static void entryAdScenario(java.lang.String p0, java.lang.String p1) { }
    public com.anythink.core.api.ATAdStatusInfo checkAdStatus() { return new com.anythink.core.api.ATAdStatusInfo(mLoadedAd != null); }
    public com.anythink.nativead.api.NativeAd getNativeAd() { com.anythink.nativead.api.NativeAd ad = mLoadedAd; mLoadedAd = null; return ad; }
}
