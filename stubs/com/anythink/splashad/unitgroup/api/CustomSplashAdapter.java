// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.splashad.unitgroup.api.CustomSplashAdapter, only the members the app calls.
package com.anythink.splashad.unitgroup.api;

public class CustomSplashAdapter {
    public java.lang.Object mImpressionListener;
    public int mDismissType;
    public void notifyATLoadFail(java.lang.String p0, java.lang.String p1) { }
}
