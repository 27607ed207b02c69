// Stand-in for the Huawei HMS Ads Kit: com.huawei.hms.ads.reward.RewardAd, only the members the app calls.
package com.huawei.hms.ads.reward;

public class RewardAd {
    public com.huawei.hms.ads.BiddingInfo getBiddingInfo() { return (com.huawei.hms.ads.BiddingInfo) standin.ads.AdStandIns.make(com.huawei.hms.ads.BiddingInfo.class, 1); }
    public java.lang.Object sendBiddingSuccess(java.util.Map p0, com.huawei.hms.ads.ReportUrlListener p1) { standin.ads.AdStandIns.keep(this, p1); return null; }
    public java.lang.Object sendBiddingFailed(java.util.Map p0, com.huawei.hms.ads.ReportUrlListener p1) { standin.ads.AdStandIns.keep(this, p1); return null; }
    public boolean isLoaded() { return false; }
    public java.lang.Object show(android.app.Activity p0, com.huawei.hms.ads.reward.RewardAdStatusListener p1) { standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.shown(this, null); return null; }
    public java.lang.Object loadAd(java.lang.Object p0, com.huawei.hms.ads.reward.RewardAdLoadListener p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
}
