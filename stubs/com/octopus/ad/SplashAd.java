// Stand-in for the Octopus ad network SDK: com.octopus.ad.SplashAd, only the members the app calls.
package com.octopus.ad;

/**
 * In this stub isValid and showAd always give false, getPrice 0, and getMediaExtraInfo an empty
 * map.
 */
public class SplashAd implements IBidding {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getCustomExtraData() { return null; }
    public SplashAd() {  }
    public SplashAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public SplashAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public int getPrice() { return 0; }
    public java.util.Map<java.lang.String, java.lang.Object> getMediaExtraInfo() { return new java.util.HashMap<>(); }
    public boolean openAdInNativeBrowser(boolean p0) { return false; }
    public boolean isValid() { return false; }
    public boolean showAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public void destroy() { }
}
