// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATInitMediation, only the members the app calls.
package com.anythink.core.api;

public class ATInitMediation {
    public static java.lang.String getStringFromMap(java.util.Map p0, java.lang.String p1) { return ""; }
}
