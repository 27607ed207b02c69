// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.splashad.unitgroup.api.CustomSplashAdapter, only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public abstract class CustomSplashAdapter extends com.anythink.core.api.ATBaseAdAdapter {
    public com.anythink.splashad.unitgroup.api.CustomSplashEventListener mImpressionListener;
    public int mDismissType;
    public abstract void show(android.app.Activity p0, android.view.ViewGroup p1);
}
