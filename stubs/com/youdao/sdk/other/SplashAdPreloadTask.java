// Stand-in for the Youdao ad network SDK: com.youdao.sdk.other.SplashAdPreloadTask, only the members the app calls.
package com.youdao.sdk.other;

public class SplashAdPreloadTask {
    public SplashAdPreloadTask() {  }
    public SplashAdPreloadTask(com.youdao.sdk.nativeads.YoudaoSplashAdParameters p0) {  standin.ads.AdStandIns.keep(this, p0); }
    public void preload() { standin.ads.AdStandIns.loaded(this); }
    public void destroy() { }
}
