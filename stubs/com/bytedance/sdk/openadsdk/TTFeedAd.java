// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTFeedAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {
    public boolean getInteractionType() { return false; }
    public void setActivityForDownloadApp(android.app.Activity p0) { }
    public java.lang.Object getAdView() { return null; }
    public boolean getImageList() { return false; }
    public java.lang.String getDescription() { return ""; }
    public int getIcon() { return 0; }
    public java.lang.Object registerViewForInteraction(android.view.ViewGroup p0, java.util.List p1, java.util.List p2, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.Object getImageMode() { return null; }
    public void destroy() { }
    public java.lang.String getTitle() { return ""; }
    public boolean setDownloadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public boolean setVideoAdListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public int getAdViewWidth() { return 0; }
    public int getAdViewHeight() { return 0; }
    public java.lang.Object getCustomVideo() { return null; }
    public java.lang.String getButtonText() { return ""; }
    public com.bytedance.sdk.openadsdk.TTAdDislike getDislikeDialog(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return (com.bytedance.sdk.openadsdk.TTAdDislike) standin.ads.AdStandIns.make(com.bytedance.sdk.openadsdk.TTAdDislike.class, 1); }
    public java.lang.String getMediaExtraInfo() { return ""; }
    public java.lang.Object registerViewForInteraction(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5, java.lang.Object p6) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); standin.ads.AdStandIns.keep(this, p5); standin.ads.AdStandIns.keep(this, p6); return null; }
    public java.lang.Object registerViewForInteraction(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4, java.lang.Object p5) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); standin.ads.AdStandIns.keep(this, p5); return null; }
    public interface VideoAdListener {
    }
}
