// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNative, only the members the app calls.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative() {  }
    public ATNative(android.content.Context p0, java.lang.String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) {  standin.ads.AdStandIns.keep(this, p2); }
    public java.lang.Object setAdSourceStatusListener(com.anythink.core.api.ATAdSourceStatusListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void setLocalExtra(java.util.Map p0) { }
    public void makeAdRequest() { }
    public static void entryAdScenario(java.lang.String p0, java.lang.String p1) { }
    public boolean checkAdStatus() { return false; }
    public com.anythink.nativead.api.NativeAd getNativeAd() { return (com.anythink.nativead.api.NativeAd) standin.ads.AdStandIns.make(com.anythink.nativead.api.NativeAd.class, 1); }
}
