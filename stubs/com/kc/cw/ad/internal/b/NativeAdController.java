// Stand-in for the OpenSet (KC) ad aggregation SDK (shipped under the renamed package com.kc): com.kc.cw.ad.internal.b.NativeAdController, only the members the app calls.
package com.kc.cw.ad.internal.b;

public class NativeAdController {
    public java.lang.Object loadTask;
    public NativeAdController() {  }
    public NativeAdController(android.content.Context p0, java.lang.String p1, int p2, java.lang.String p3) {  }
    public void setListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public java.lang.String getAdSlotId() { return ""; }
    public void setAdSlotId(java.lang.String p0) { }
    public void setChannel(java.lang.String p0) { }
    public java.lang.String getRequestId() { return ""; }
    public double getPrice() { return 0d; }
    public java.lang.String getTagId() { return ""; }
    public void setRequestId(java.lang.String p0) { }
    public boolean isLoaded() { return false; }
    public boolean isValid() { return false; }
    public void cancelLoad() { }
    public void setOpenInNativeBrowser(boolean p0) { }
    public void sendLossNotice(int p0, java.lang.String p1, java.lang.String p2) { }
    public void sendWinNotice(int p0) { }
    public void loadAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); }
}
