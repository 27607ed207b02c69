// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATCustomLoadListener, only the members the app calls.
package com.anythink.core.api;

public interface ATCustomLoadListener {
    void onAdCacheLoaded(com.anythink.core.api.BaseAd... p0);
    void onAdLoadError(java.lang.String p0, java.lang.String p1);
}
