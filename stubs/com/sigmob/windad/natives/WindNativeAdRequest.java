// Stand-in for the Sigmob (WindAd) ad network SDK: com.sigmob.windad.natives.WindNativeAdRequest, only the members the app calls.
package com.sigmob.windad.natives;

public class WindNativeAdRequest {
    public WindNativeAdRequest() {  }
    public WindNativeAdRequest(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) {  standin.ads.AdStandIns.keep(this, p0); standin.ads.AdStandIns.keep(this, p1); standin.ads.AdStandIns.keep(this, p2); }
}
