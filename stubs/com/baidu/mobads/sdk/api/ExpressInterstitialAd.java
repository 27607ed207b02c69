// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.ExpressInterstitialAd, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class ExpressInterstitialAd {
    public void biddingSuccess(java.lang.Object price, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public void biddingFail(java.lang.Object reason, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public ExpressInterstitialAd() {  }
    public ExpressInterstitialAd(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public java.lang.Object setLoadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.String getECPMLevel() { return ""; }
    public void load() { standin.ads.AdStandIns.loaded(this); }
    public void destroy() { }
    /**
     * Always false here, even after load; the SDK reports true once an ad has loaded.
     */
    public boolean isReady() { return false; }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
}
