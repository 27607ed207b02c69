// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.NativeResponse, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    /**
     * Always false here; the SDK tells whether the ad is ready to show.
     */
    public boolean isReady(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public void biddingSuccess(java.lang.Object price, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public void biddingFail(java.lang.Object reason, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public java.lang.String getVideoUrl() { return ""; }
    public java.lang.String getImageUrl() { return ""; }
    public java.util.List<java.lang.String> getMultiPicUrls() { return new java.util.ArrayList<>(); }
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getDesc() { return ""; }
    public java.lang.String getBrandName() { return ""; }
    public java.lang.String getTitle() { return ""; }
    public void registerViewForInteraction(android.view.View container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener listener) { standin.ads.AdStandIns.keep(this, listener); }
    public java.lang.String getECPMLevel() { return ""; }
    /**
     * Always NORMAL here, never VIDEO or HTML; the SDK gives each ad's actual material type.
     */
    public MaterialType getMaterialType() { return MaterialType.NORMAL; }
    public android.webkit.WebView getWebView() { return null; }
    public interface AdInteractionListener {
        default void onADExposed() { }
        default void onAdClick() { }
        default void adActReward(int p0) { }
        default void adActRewardSuccess() { }
        default void onADExposureFailed(int p0) { }
        default void onADStatusChanged() { }
        default void onAdUnionClick() { }
        default void onAdClick(java.lang.Object p0) {}
        default void onAdClick(java.lang.Object p0, boolean p1) {}
    }
    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }
}
