// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.NativeResponse, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    public java.lang.String getVideoUrl() { return ""; }
    public boolean getImageUrl() { return false; }
    public boolean getMultiPicUrls() { return false; }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getDesc() { return ""; }
    public java.lang.Object getBrandName() { return null; }
    public java.lang.String getTitle() { return ""; }
    public java.lang.Object registerViewForInteraction(android.view.ViewGroup p0, java.util.List p1, java.lang.Object p2, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.Object registerViewForInteraction(com.qq.e.ads.nativ.widget.NativeAdContainer p0, java.util.List p1, java.lang.Object p2, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener p3) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); return null; }
    public java.lang.Object getECPMLevel() { return null; }
    public java.lang.Object getEcpmLevel() { return null; }
    public int getMaterialType() { return 0; }
    public java.lang.Object getWebView() { return null; }
    public interface AdInteractionListener {
        default void onAdClick(java.lang.Object p0) {}
        default void onAdClick(java.lang.Object p0, boolean p1) {}
    }
    public static class MaterialType {
    }
}
