// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.rewardvideo.RewardVideoAD, only the members the app calls.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public static final int REWARD_TYPE_VIDEO = 70716;
    public static final int REWARD_TYPE_PAGE = 22031;
    public RewardVideoAD() {  }
    public RewardVideoAD(java.lang.Object p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public RewardVideoAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3, java.lang.Object p4) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); standin.ads.AdStandIns.keep(this, p4); }
    public RewardVideoAD(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, java.lang.Object p3) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); standin.ads.AdStandIns.keep(this, p3); }
    public RewardVideoAD(java.lang.Object p0, java.lang.Object p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public boolean getRewardAdType() { return false; }
    public java.lang.Object getECPM() { return null; }
    public java.lang.Object getECPMLevel() { return null; }
    public java.lang.Object getVideoDuration() { return null; }
    public java.lang.String getExtraInfo() { return ""; }
    public java.lang.Object getSetNegativeFeedbackListener() { return null; }
    public boolean setServerSideVerificationOptions(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public boolean loadAD() { standin.ads.AdStandIns.loaded(this); return false; }
    public void showAD() { standin.ads.AdStandIns.shown(this, null); }
}
