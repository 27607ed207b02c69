// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.nativead.api.ATNativePrepareExInfo, only the members the app calls.
package com.anythink.nativead.api;

public class ATNativePrepareExInfo extends com.anythink.nativead.api.ATNativePrepareInfo {
    public java.lang.Object setCreativeClickViewList(java.util.List p0) { return null; }
}
