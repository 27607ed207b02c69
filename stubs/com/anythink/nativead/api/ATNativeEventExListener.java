// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeEventExListener, only the members the app calls.
package com.anythink.nativead.api;

public interface ATNativeEventExListener {
    void onAdImpressed(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1);
    void onAdClicked(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1);
    void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView p0);
    void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView p0);
    void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView p0, int p1);
    void onDeeplinkCallback(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1, boolean p2);
}
