// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.Splash.WindSplashAdRequest, only the members the app calls.
package com.sigmob.windad.Splash;

public class WindSplashAdRequest {
    public void setDisableAutoHideAd(boolean disable) { }
    public WindSplashAdRequest() {  }
    public WindSplashAdRequest(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
}
