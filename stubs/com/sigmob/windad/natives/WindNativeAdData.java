// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.natives.WindNativeAdData, only the members the app calls.
package com.sigmob.windad.natives;

public class WindNativeAdData {
    public java.lang.Object showAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    /**
     * The container and both view lists are ignored here, while the real SDK registers them for
     * click and exposure tracking.
     */
    public java.lang.Object bindViewForInteraction(android.view.ViewGroup p0, java.util.List p1, java.util.List p2, java.lang.Object p3, com.sigmob.windad.natives.NativeADEventListener p4) { standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); return null; }
    public int getAdPatternType() { return 0; }
    public void setVideoMute(boolean p0) { }
    public void bindImageViews(java.util.List p0, int p1) { }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.Object bindMediaView(android.view.ViewGroup p0, com.sigmob.windad.natives.WindNativeAdData.NativeADMediaListener p1) { standin.ads.AdStandIns.keep(this, p1); return null; }
    public void destroy() { }
    public java.lang.String getEcpm() { return "0"; }
    public java.util.List<WindImage> getImageList() { return new java.util.ArrayList<>(); }
    public java.lang.String getDesc() { return ""; }
    public interface NativeADMediaListener {
        default void onVideoStart() { }
        default void onVideoPause() { }
        default void onVideoResume() { }
        default void onVideoCompleted() { }
        default void onVideoError(com.sigmob.windad.WindAdError p0) { }
        default void onVideoLoad() { }
    }
}
