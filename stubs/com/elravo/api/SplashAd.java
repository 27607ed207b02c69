// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.SplashAd, only the members the app calls.
package com.elravo.api;

/**
 * getPrice returns the string "0", getAd returns 0, and every other method that returns an Object
 * returns null; showSplashAd passes its argument to AdStandIns.keep and calls AdStandIns.shown,
 * and never calls an InteractionSplashAdListener callback.
 */
public class SplashAd {
    public java.lang.Object sendLossNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object sendWinNotificationWithInfo(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getCustomExtraData() { return null; }
    public java.lang.Object destroy() { return null; }
    public java.lang.Object sendLossNotification(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.Object sendWinNotification(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.String getPrice() { return "0"; }
    public static int getAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(SplashAd.class, p0); return 0; }
    public void showSplashAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); }
    public static int getAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(SplashAd.class, p0); standin.ads.AdStandIns.keep(SplashAd.class, p1); standin.ads.AdStandIns.keep(SplashAd.class, p2); return 0; }
    public interface InteractionSplashAdListener {
        default void onAdClicked(com.elravo.api.SplashAd p0) { }
        default void onAdError(com.elravo.api.AdError p0) { }
        default void onAdInteractionClick(com.elravo.api.SplashAd p0, com.elravo.api.IInteractionInfo p1) { }
        default void onAdInteractionEnd(com.elravo.api.SplashAd p0) { }
        default void onAdInteractionStart(com.elravo.api.SplashAd p0, com.elravo.api.IInteractionInfo p1) { }
        default void onAdJumpUrl(com.elravo.api.SplashAd p0, String p1) { }
        default void onAdLoaded(com.elravo.api.SplashAd p0) { }
        default void onAdShown(com.elravo.api.SplashAd p0) { }
        default void onAdSkip(com.elravo.api.SplashAd p0) { }
        default void onAdTimeOver(com.elravo.api.SplashAd p0) { }
    }
}
