// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsRewardVideoAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    public boolean getKSAdInfoDatas() { return false; }
    public int getEcpm() { return 0; }
    public java.lang.Object setInnerAdInteractionListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.String getMediaExtraInfo() { return ""; }
    public java.lang.Object setRewardAdInteractionListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void showRewardVideoAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); }
    public interface RewardAdInteractionListener {
    }
}
