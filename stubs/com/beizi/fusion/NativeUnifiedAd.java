// Stand-in for the Beizi Fusion ad network SDK: com.beizi.fusion.NativeUnifiedAd, only the members the app calls.
package com.beizi.fusion;

public class NativeUnifiedAd {
    public java.lang.Object destroy() { return null; }
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.String getCustomExtraData() { return ""; }
    public java.lang.String getCustomExtraJsonData() { return "{}"; }
    public NativeUnifiedAd() {  }
    public NativeUnifiedAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public NativeUnifiedAd(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public NativeUnifiedAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public NativeUnifiedAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public NativeUnifiedAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    /**
     * A fixed 0 whatever was loaded, unlike the Beizi SDK, which gives the loaded ad's price.
     */
    public int getEcpm() { return 0; }
    public void setSpaceParam(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    /**
     * The flag is ignored, so no logo setting takes effect here.
     */
    public void setHideAdLogo(boolean p0) { }
    public void loadAd() { standin.ads.AdStandIns.loaded(this); }
}
