// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.RewardedVideoAd, only the members the app calls.
package com.elravo.api;

/**
 * getAd and getPrice return 0 and destroy does nothing, while show only calls AdStandIns.shown
 * with null, so no AdListener callback such as onRewarded is invoked.
 */
public class RewardedVideoAd {
    public java.lang.Object sendLossNotification(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.Object sendWinNotification(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public static int getAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(RewardedVideoAd.class, p0); return 0; }
    public int getPrice() { return 0; }
    public void destroy() { }
    public java.lang.Object setAdListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
    public static int getAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(RewardedVideoAd.class, p0); standin.ads.AdStandIns.keep(RewardedVideoAd.class, p1); standin.ads.AdStandIns.keep(RewardedVideoAd.class, p2); standin.ads.AdStandIns.keep(RewardedVideoAd.class, p3); return 0; }
    public interface AdListener {
        default void onAdClicked(com.elravo.api.RewardedVideoAd p0) { }
        default void onAdClosed(com.elravo.api.RewardedVideoAd p0) { }
        default void onAdShown(com.elravo.api.RewardedVideoAd p0) { }
        default void onRewarded(com.elravo.api.RewardedVideoAd p0) { }
        default void onAdError(com.elravo.api.AdError p0) { }
        default void onAdLoaded(com.elravo.api.RewardedVideoAd p0) { }
        default void onVideoEnd(com.elravo.api.RewardedVideoAd p0) { }
        default void onVideoStart(com.elravo.api.RewardedVideoAd p0) { }
    }
}
