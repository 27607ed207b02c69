// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.interstitial2.UnifiedInterstitialAD, only the members the app calls.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public UnifiedInterstitialAD() {  }
    public UnifiedInterstitialAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public UnifiedInterstitialAD(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public java.lang.Object getExtraInfo() { return null; }
    public boolean setBidECPM(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public java.lang.Object getSetNegativeFeedbackListener() { return null; }
    public boolean setServerSideVerificationOptions(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public boolean loadFullScreenAD() { standin.ads.AdStandIns.loaded(this); return false; }
    public java.lang.Object setVideoOption(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public boolean showFullScreenAD(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
}
