// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.natives.WindNativeUnifiedAd, only the members the app calls.
package com.sigmob.windad.natives;

public class WindNativeUnifiedAd {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public WindNativeUnifiedAd() {  }
    public WindNativeUnifiedAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void destroy() { }
    /**
     * The requested ad count is ignored here; the real SDK asks its server for that many ads.
     */
    public void loadAd(int p0) { standin.ads.AdStandIns.loaded(this); }
    public boolean setNativeAdLoadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public interface WindNativeAdLoadListener {
        default void onAdLoad(java.util.List<com.sigmob.windad.natives.WindNativeAdData> p0, String p1) { }
        default void onAdError(com.sigmob.windad.WindAdError p0, String p1) { }
    }
}
