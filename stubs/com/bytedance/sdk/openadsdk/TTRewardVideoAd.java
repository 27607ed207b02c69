// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTRewardVideoAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    public boolean setRewardAdInteractionListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public void setDownloadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public boolean showRewardVideoAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); return false; }
    public java.lang.String getMediaExtraInfo() { return ""; }
    public boolean showRewardVideoAd(java.lang.Object p0, java.lang.Object p1, java.lang.String p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); return false; }
    public interface RewardAdInteractionListener {
    }
}
