// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.rewardVideo.WindRewardAdRequest, only the members the app calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardAdRequest {
    public WindRewardAdRequest() {  }
    public WindRewardAdRequest(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
    public void setEnableKeepOn(boolean p0) { }
    public void setEnableScreenLockDisPlayAd(boolean p0) { }
}
