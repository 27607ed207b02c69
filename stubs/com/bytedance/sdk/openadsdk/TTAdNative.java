// Stand-in for the Pangle (CSJ) ad network SDK: com.bytedance.sdk.openadsdk.TTAdNative, only the members the app calls.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public java.lang.Object loadDrawFeedAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadFeedAd(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadDrawFeedAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
    public java.lang.Object loadFeedAd(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.loaded(this); return null; }
    public interface CSJSplashAdListener {
    }
    public interface DrawFeedAdListener {
    }
    public interface FullScreenVideoAdListener {
    }
    public interface FeedAdListener {
    }
    public interface RewardVideoAdListener {
    }
}
