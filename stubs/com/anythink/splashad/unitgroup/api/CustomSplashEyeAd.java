// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.splashad.unitgroup.api.CustomSplashEyeAd, only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public abstract class CustomSplashEyeAd {
    public CustomSplashEyeAd() {  }
    public CustomSplashEyeAd(com.anythink.core.api.ATBaseAdAdapter p0) {  standin.ads.AdStandIns.keep(this, p0); }
    protected abstract void show(android.content.Context p0, android.graphics.Rect p1);
    public abstract int[] getSuggestedSize(android.content.Context p0);
    public abstract void onFinished();
    public abstract void customResourceDestory();
}
