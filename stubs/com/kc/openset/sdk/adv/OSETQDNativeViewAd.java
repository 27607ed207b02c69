// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.openset.sdk.adv.OSETQDNativeViewAd, only the members the app calls.
package com.kc.openset.sdk.adv;

public class OSETQDNativeViewAd {
    /**
     * This stub always gives an empty image list and, from getVideoView, null, where the SDK
     * returns the ad's own material.
     */
    public java.util.List<com.kc.openset.bean.QDImages> getAdImageUrls() { return new java.util.ArrayList<>(); }
    public void getAdSourceImg() { }
    public boolean isVideoMaterial() { return false; }
    public void getVideoCoverImageUrl() { }
    public android.view.View getVideoView(android.content.Context p0) { return null; }
    public java.lang.String getAdIcon() { return ""; }
    public java.lang.Object registerViewForInteraction(android.app.Activity p0, android.view.ViewGroup p1, java.lang.Object p2, java.lang.Object p3, java.util.List p4, com.kc.openset.sdk.adv.OSETQDNativeViewAd.OnQDAdInteractionListener p5) { standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p5); return null; }
    public java.lang.Object registerViewForInteraction(android.app.Activity p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, java.lang.Object p2, java.lang.Object p3, java.util.List p4, com.kc.openset.sdk.adv.OSETQDNativeViewAd.OnQDAdInteractionListener p5) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p5); return null; }
    public interface OnQDAdInteractionListener {
        void onAdShow(OSETQDNativeViewAd ad);

        void onAdClicked(OSETQDNativeViewAd ad);

        void onAdClosed(OSETQDNativeViewAd ad);

        void onAdDetailViewClosed(OSETQDNativeViewAd ad);
    }
}
