// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATInitMediation, only the members the app calls.
package com.anythink.core.api;

public abstract class ATInitMediation {
    public static java.lang.String getStringFromMap(java.util.Map p0, java.lang.String p1) { java.lang.Object value = p0 == null ? null : p0.get(p1); return value == null ? "" : value.toString(); }
    public abstract java.lang.String getNetworkName();
    public abstract java.lang.String getNetworkVersion();
    public abstract void initSDK(android.content.Context p0, java.util.Map<java.lang.String, java.lang.Object> p1, com.anythink.core.api.MediationInitCallback p2);
}
