// Stand-in for the Tencent GDT (Youlianghui) ad network SDK: com.qq.e.ads.nativ.NativeUnifiedADData, only the members the app calls.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public java.lang.Object setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public void bindAdToView(android.content.Context p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, android.widget.FrameLayout.LayoutParams p2, java.util.List p3, java.util.List p4) { standin.ads.AdStandIns.keep(this, p1); }
    public void setVideoMute(boolean p0) { }
    public boolean getImgUrl() { return false; }
    public java.lang.String getDesc() { return ""; }
    public java.lang.String getIconUrl() { return ""; }
    public boolean getAppMiitInfo() { return false; }
    public java.lang.String getTitle() { return ""; }
    public int getAdPatternType() { return 0; }
    public void destroy() { }
    public int getPictureWidth() { return 0; }
    public int getPictureHeight() { return 0; }
    public boolean bindMediaView(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return false; }
    public void setBidECPM(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public java.lang.String getExtraInfo() { return ""; }
    public boolean startVideo() { standin.ads.AdStandIns.loaded(this); return false; }
    public java.lang.Object getCustomizeVideo() { return null; }
    public java.lang.String getButtonText() { return ""; }
    public java.lang.Object getSetNegativeFeedbackListener() { return null; }
    public java.lang.Object bindMediaView(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); return null; }
}
