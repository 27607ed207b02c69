// Stand-in for the Youdao ad network SDK: com.youdao.sdk.splash.YoudaoSplashMediaViewV2, only the members the app calls.
package com.youdao.sdk.splash;

public class YoudaoSplashMediaViewV2 {
    public void show(java.lang.Object p0, int p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.shown(this, null); }
}
