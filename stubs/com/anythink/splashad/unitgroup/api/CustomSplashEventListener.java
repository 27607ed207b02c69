// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.splashad.unitgroup.api.CustomSplashEventListener, only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdClicked();
    void onSplashAdShow();
    void onSplashAdDismiss();
    void onSplashAdShowFail(com.anythink.core.api.AdError p0);
}
