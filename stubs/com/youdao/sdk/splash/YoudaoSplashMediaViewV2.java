// Stand-in for the Youdao ad network SDK: com.youdao.sdk.splash.YoudaoSplashMediaViewV2, only the members the app calls.
package com.youdao.sdk.splash;

public class YoudaoSplashMediaViewV2 extends android.widget.FrameLayout {
    public YoudaoSplashMediaViewV2(android.content.Context p0) { super(p0); }
    public YoudaoSplashMediaViewV2(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void show(com.youdao.sdk.nativeads.YoudaoBaseSplashAd p0, int p1) { standin.ads.AdStandIns.fill(this); if (p0 != null) p0.recordImpression(this); }
}
