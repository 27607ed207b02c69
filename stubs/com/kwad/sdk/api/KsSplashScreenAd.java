// Stand-in for the Kuaishou ad network SDK: com.kwad.sdk.api.KsSplashScreenAd, only the members the app calls.
package com.kwad.sdk.api;

public class KsSplashScreenAd {
    public boolean isAdEnable() { return false; }
    public java.lang.Object getView(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); return null; }
    public java.lang.Object getView(java.lang.Object p0, java.lang.Object p1) { standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); return null; }
    public interface SplashScreenAdInteractionListener {
    }
}
