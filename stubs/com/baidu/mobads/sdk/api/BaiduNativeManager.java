// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.BaiduNativeManager, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    public BaiduNativeManager() {  }
    public BaiduNativeManager(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public BaiduNativeManager(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    /**
     * The request goes only to AdStandIns and null returns at once, so this stub itself never
     * delivers NativeResponse objects to a FeedAdListener.
     */
    public java.lang.Object loadFeedAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadPortraitVideoAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadFeedAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadPortraitVideoAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadFeedAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.loaded(this); return null; }
    /**
     * In this stub each callback has an empty default, so a listener may override any subset.
     */
    public interface FeedAdListener {
        default void onNativeFail(int p0, String p1, com.baidu.mobads.sdk.api.NativeResponse p2) { }
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> p0) { }
        default void onNoAd(int p0, String p1, com.baidu.mobads.sdk.api.NativeResponse p2) { }
        default void onVideoDownloadSuccess() { }
        default void onVideoDownloadFailed() { }
        default void onLpClosed() { }
    }
}
