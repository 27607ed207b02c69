// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.unitgroup.api.CustomNativeAd, only the members the app calls.
package com.anythink.nativead.unitgroup.api;

/**
 * Setters here only store fields, with no getters; the SDK's class exposes these values for
 * rendering.
 */
public class CustomNativeAd extends com.anythink.core.api.BaseAd {
    protected java.lang.String mTitle;
    protected java.lang.String mIconImageUrl;
    protected java.lang.Double mStarRating;
    protected double mAppPrice;
    protected java.lang.String mCallToActionText;
    protected java.lang.String mMainImageUrl;
    protected double mVideoDuration;
    public void setAppPrice(double p0) { mAppPrice = p0; }
    public void setTitle(java.lang.String p0) { mTitle = p0; }
    public void setIconImageUrl(java.lang.String p0) { mIconImageUrl = p0; }
    public void setStarRating(java.lang.Double p0) { mStarRating = p0; }
    public void setCallToActionText(java.lang.String p0) { mCallToActionText = p0; }
    public void setMainImageUrl(java.lang.String p0) { mMainImageUrl = p0; }
    public void setVideoDuration(double p0) { mVideoDuration = p0; }
    public boolean isNativeExpress() { return false; }
}
