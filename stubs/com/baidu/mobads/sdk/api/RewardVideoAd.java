// Stand-in for the Baidu Mobads ad network SDK: com.baidu.mobads.sdk.api.RewardVideoAd, only the members the app calls.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public RewardVideoAd() {  }
    public RewardVideoAd(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void load() { standin.ads.AdStandIns.loaded(this); }
    public java.lang.Object getECPMLevel() { return null; }
    public void show() { standin.ads.AdStandIns.shown(this, null); }
    public interface RewardVideoAdListener {
    }
}
