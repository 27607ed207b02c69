// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativeNetworkListener, only the members the app calls.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(com.anythink.core.api.AdError p0);
}
