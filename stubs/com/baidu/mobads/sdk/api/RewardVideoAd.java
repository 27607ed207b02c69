// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.RewardVideoAd, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    private volatile boolean ready;

    public boolean isReady() { return ready; }
    public void biddingSuccess(java.lang.Object price, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public void biddingFail(java.lang.Object reason, java.util.HashMap<java.lang.String, java.lang.Object> info) { }
    public RewardVideoAd() {  }
    public RewardVideoAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public RewardVideoAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    /**
     * Ready becomes true at once here; in the SDK isReady turns true only after an ad has loaded
     * from the network.
     */
    public void load() { ready = true; standin.ads.AdStandIns.loaded(this); }
    public java.lang.String getECPMLevel() { return "0"; }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
    public interface RewardVideoAdListener {
        default void playCompletion() { }
        default void onAdClose(float p0) { }
        default void onAdFailed(String p0) { }
        default void onAdLoaded() { }
        default void onAdShow() { }
        default void onAdSkip(float p0) { }
        default void onRewardVerify(boolean p0, java.util.Map<String,Object> p1) { }
        default void onVideoDownloadFailed() { }
        default void onVideoDownloadSuccess() { }
        default void onAdClick() { }
    }
}
