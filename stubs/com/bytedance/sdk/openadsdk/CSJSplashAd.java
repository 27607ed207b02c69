// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.CSJSplashAd, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class CSJSplashAd {
    public java.lang.Object getSplashView() { return null; }
    public void setSplashAdListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setDownloadListener(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public java.lang.String getMediaExtraInfo() { return ""; }
    public interface SplashAdListener {
    }
}
