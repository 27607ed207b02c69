// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsNativeAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsNativeAd {
    public java.lang.String getVideoUrl() { return ""; }
    public boolean getImageList() { return false; }
    public java.lang.Object getMediaExtraInfo() { return null; }
    public android.view.View getVideoView(android.content.Context p0, com.kwad.sdk.api.KsAdVideoPlayConfig p1) { standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.String getAppIconUrl() { return ""; }
    public java.lang.String getAdDescription() { return ""; }
    public java.lang.Object getAppName() { return null; }
    public java.lang.Object registerViewForInteraction(android.app.Activity p0, android.view.ViewGroup p1, java.util.HashMap p2, com.kwad.sdk.api.KsNativeAd.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.Object registerViewForInteraction(android.app.Activity p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, java.util.Map p2, com.kwad.sdk.api.KsNativeAd.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p3); return null; }
    public int getECPM() { return 0; }
    public int getEcpm() { return 0; }
    public int getMaterialType() { return 0; }
    public interface AdInteractionListener {
    }
}
