// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.rewardVideo.WindRewardVideoAd, only the members the app calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardVideoAd {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public WindRewardVideoAd() {  }
    public WindRewardVideoAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public boolean setWindRewardVideoAdListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    private volatile boolean ready;

    /**
     * Marks the ad ready without any request, whereas the real SDK is ready only after an ad has
     * loaded.
     */
    public void loadAd() { ready = true; standin.ads.AdStandIns.loaded(this); }
    public java.lang.String getEcpm() { return "0"; }
    public boolean destroy() { return false; }
    public boolean isReady() { return ready; }
    public boolean show(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
}
