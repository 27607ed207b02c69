// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeDislikeListener, only the members the app calls.
package com.anythink.nativead.api;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView p0, com.anythink.core.api.ATAdInfo p1);
}
