// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTFullScreenVideoAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    public void setFullScreenVideoAdInteractionListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setDownloadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public java.lang.Object showFullScreenVideoAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return null; }
    public java.lang.String getMediaExtraInfo() { return ""; }
    public java.lang.Object showFullScreenVideoAd(java.lang.Object p0, java.lang.Object p1, java.lang.String p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); return null; }
    public interface FullScreenVideoAdInteractionListener {
    }
}
