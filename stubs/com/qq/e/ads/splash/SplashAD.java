// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.splash.SplashAD, only the members the app calls.
package com.qq.e.ads.splash;

public class SplashAD {
    public SplashAD() {  }
    public SplashAD(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public SplashAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public SplashAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public int getECPM() { return 0; }
    public java.lang.String getExtraInfo() { return ""; }
    public boolean fetchFullScreenAdOnly() { standin.ads.AdStandIns.loaded(this); return false; }
    public int getEcpm() { return 0; }
    public boolean showFullScreenAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
}
