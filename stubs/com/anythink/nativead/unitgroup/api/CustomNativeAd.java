// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.unitgroup.api.CustomNativeAd, only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    public void setAppPrice(double p0) { }
    public void setTitle(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setIconImageUrl(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setStarRating(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setCallToActionText(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
    public void setMainImageUrl(java.lang.Object p0) { standin.ads.AdStandIns.keep(this, p0); }
}
