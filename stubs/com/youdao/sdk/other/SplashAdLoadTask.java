// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.SplashAdLoadTask, only the members the app calls.
package com.youdao.sdk.other;

public class SplashAdLoadTask {
    public SplashAdLoadTask() {  }
    public SplashAdLoadTask(com.youdao.sdk.nativeads.YoudaoSplashAdParameters p0, com.youdao.sdk.splash.YoudaoSplashAdLoadListenerV2 p1) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); }
    public void load() { standin.ads.AdStandIns.loaded(this); }
    public void destroy() { }
}
