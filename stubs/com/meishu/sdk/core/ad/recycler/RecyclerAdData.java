// Stand-in for the Meishu ad network SDK: com.meishu.sdk.core.ad.recycler.RecyclerAdData, only the members the app calls.
package com.meishu.sdk.core.ad.recycler;

public class RecyclerAdData implements com.meishu.sdk.core.s2s.ISBidding {
    public int getAdPatternType() { return 0; }
    public com.meishu.sdk.core.ad.MsAdData getData() { return new com.meishu.sdk.core.ad.MsAdData(); }
    /**
     * Always false in this stub, so every ad reads as invalid. The SDK reports whether the loaded
     * ad can still be shown.
     */
    public boolean isAdValid() { return false; }
    public void bindAdToView(android.content.Context p0, android.view.ViewGroup p1, java.util.List p2, com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p3); }
    public java.lang.String[] getImgUrls() { return new java.lang.String[0]; }
    public java.lang.Object bindAdToView(android.content.Context p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, java.util.List p2, com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getDesc() { return ""; }
    public java.lang.String getAppName() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public void destroy() { }
    public java.lang.String getVideoUrl() { return ""; }
    public int getInteractionType() { return 0; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
