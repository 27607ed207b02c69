// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.SplashAd, only the members the app calls.
package com.beizi.fusion;

public class SplashAd {
    public java.lang.String getCustomExtraData() { return ""; }
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public SplashAd() {  }
    public SplashAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public SplashAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public java.lang.String getCustomExtraJsonData() { return "{}"; }
    /**
     * A fixed 0 whatever was loaded, unlike the Beizi SDK, which gives the loaded splash ad's
     * price.
     */
    public int getEcpm() { return 0; }
    public boolean setSpaceParam(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public void loadAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); }
    public boolean loadAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); return false; }
    public boolean show(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public void cancel(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
}
