// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.splashad.unitgroup.api.CustomSplashEyeAd, only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public class CustomSplashEyeAd {
    public CustomSplashEyeAd() {  }
    public CustomSplashEyeAd(com.anythink.core.api.ATBaseAdAdapter p0) {  standin.ads.AdStandIns.keep(this, p0); }
}
