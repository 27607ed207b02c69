// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.unitgroup.api.CustomNativeAdapter, only the members the app calls.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAdapter {
    public void notifyATLoadFail(java.lang.String p0, java.lang.String p1) { }
}
