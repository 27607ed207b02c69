// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.RewardVideoAd, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public RewardVideoAd() {  }
    public RewardVideoAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public RewardVideoAd(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public void load() { standin.ads.AdStandIns.loaded(this); }
    public java.lang.Object getECPMLevel() { return null; }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
    public interface RewardVideoAdListener {
    }
}
