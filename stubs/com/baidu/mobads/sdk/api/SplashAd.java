// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.SplashAd, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getCustomExtraData() { return null; }
    private volatile boolean ready;

    public boolean isReady() { return ready; }
    public void biddingSuccess(java.lang.Object price, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public void biddingFail(java.lang.Object reason, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public SplashAd() {  }
    public SplashAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public SplashAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public java.lang.String getECPMLevel() { return "0"; }
    /**
     * Ready becomes true at once here; in the SDK isReady turns true only after an ad has loaded.
     */
    public void load() { ready = true; standin.ads.AdStandIns.loaded(this); }
    public boolean show(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public void destroy() { }
}
