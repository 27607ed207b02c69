// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.banner.unitgroup.api.CustomBannerAdapter, only the members the app calls.
package com.anythink.banner.unitgroup.api;

public class CustomBannerAdapter {
    public void notifyATLoadFail(java.lang.String p0, java.lang.String p1) { }
}
