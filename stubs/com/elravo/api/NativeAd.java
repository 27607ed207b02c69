// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.NativeAd, only the members the app calls.
package com.elravo.api;

/**
 * Methods here return fixed values: getAd and getPrice give 0, destroy, the notification calls and
 * setAdListener give null, and getAdAssets gives a new NativeAssets whose text getters return
 * empty strings and whose image getters return null; no AdListener callback is invoked.
 */
public class NativeAd {
    public java.lang.Object destroy() { return null; }
    public java.lang.Object sendLossNotification(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.Object sendWinNotification(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void registerTargetForInteraction(android.view.ViewGroup p0, java.util.List p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public void registerTargetForInteraction(com.qq.e.ads.nativ.widget.NativeAdContainer p0, java.util.List p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public NativeAssets getAdAssets() { return new NativeAssets(); }
    public java.lang.Object setAdListener(com.elravo.api.NativeAd.AdListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public static int getAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(NativeAd.class, p0); return 0; }
    public int getPrice() { return 0; }
    public static int getAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(NativeAd.class, p0); standin.ads.AdStandIns.keep(NativeAd.class, p1); standin.ads.AdStandIns.keep(NativeAd.class, p2); standin.ads.AdStandIns.keep(NativeAd.class, p3); return 0; }
    public interface AdListener {
        default void onAdEvent(com.elravo.api.NativeAd p0, int p1, Object p2) { }
        default void onAdError(com.elravo.api.AdError p0) { }
        default void onAdLoaded(java.util.List<com.elravo.api.NativeAd> p0) { }
        default void onAdClicked(com.elravo.api.NativeAd p0) { }
        default void onAdClosed(com.elravo.api.NativeAd p0) { }
        default void onDownloadStatusChanged(com.elravo.api.NativeAd p0, int p1) { }
        default void onAdShown(com.elravo.api.NativeAd p0) { }
    }
    public static class NativeAssets {
        public java.lang.String getDescription() { return ""; }
        public android.graphics.Bitmap getAdLogo() { return null; }
        public java.lang.String getTitle() { return ""; }
        public com.elravo.common.Image getCover() { return null; }
        public com.elravo.common.Image getIcon() { return null; }
    }
}
