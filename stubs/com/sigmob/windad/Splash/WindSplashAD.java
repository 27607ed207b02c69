// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.Splash.WindSplashAD, only the members the app calls.
package com.sigmob.windad.Splash;

public class WindSplashAD {
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
    public java.lang.Object getCustomExtraData() { return null; }
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public WindSplashAD() {  }
    public WindSplashAD(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public WindSplashAD(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public void destroy() { }
    /**
     * Always "0" here; the SDK reports the loaded ad's price.
     */
    public java.lang.String getEcpm() { return "0"; }
    public void show(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); }
}
