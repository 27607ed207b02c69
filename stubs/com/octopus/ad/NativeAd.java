// Stand-in for the Octopus ad network SDK: com.octopus.ad.NativeAd, only the members the app calls.
package com.octopus.ad;

/**
 * In this stub isValid is always false and both extra-data getters give null, whatever has loaded.
 */
public class NativeAd implements IBidding {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getCustomExtraData() { return null; }
    public java.lang.Object getCustomExtraJsonData() { return null; }
    public java.lang.Object destroy() { return null; }
    public boolean isValid() { return false; }
    public NativeAd() {  }
    public NativeAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public NativeAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public NativeAd(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public void openAdInNativeBrowser(boolean p0) { }
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
