// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTNativeAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTNativeAd {
    public boolean getInteractionType() { return false; }
    public void setActivityForDownloadApp(android.app.Activity p0) { }
    public java.lang.Object getAdView() { return null; }
    public boolean getIcon() { return false; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.Object registerViewForInteraction(com.qq.e.ads.nativ.widget.NativeAdContainer p0, java.util.List p1, java.util.List p2, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p3); return null; }
    public boolean getMediaExtraInfo() { return false; }
    public java.lang.Object setDownloadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object setVideoAdListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public interface AdInteractionListener {
    }
}
