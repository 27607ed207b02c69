// Stand-in for the Octopus ad network SDK: com.octopus.ad.NativeAdResponse, only the members the app calls.
package com.octopus.ad;

/**
 * Getters here give fixed values (empty text, 0, a null view, empty lists and maps), not the ad's
 * content, and bindUnifiedView binds nothing.
 */
public class NativeAdResponse {
    public java.lang.Object bindUnifiedView(android.view.ViewGroup p0, java.util.List p1, com.octopus.ad.internal.nativead.NativeAdEventListener p2) { standin.ads.AdStandIns.keep(this, p2); return null; }
    public java.lang.String getImageUrl() { return ""; }
    public java.lang.Object bindUnifiedView(com.qq.e.ads.nativ.widget.NativeAdContainer p0, java.util.List p1, com.octopus.ad.internal.nativead.NativeAdEventListener p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p2); return null; }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getDescription() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public void destroy() { }
    public int getPrice() { return 0; }
    public java.lang.Object setNativeAdEventListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.util.Map<java.lang.String, java.lang.Object> getMediaExtraInfo() { return new java.util.HashMap<>(); }
    public android.view.View getNativeView() { return null; }
    public java.util.List<java.lang.String> getVideoUrls() { return new java.util.ArrayList<>(); }
    public java.lang.String getButtonText() { return ""; }
    public int getMaterialType() { return 0; }
    public int getPictureWidth() { return 0; }
    public int getPictureHeight() { return 0; }
}
