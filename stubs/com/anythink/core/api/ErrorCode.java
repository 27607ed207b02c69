// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ErrorCode, only the members the app calls.
package com.anythink.core.api;

public class ErrorCode {
    public static com.anythink.core.api.AdError getErrorCode(java.lang.String p0, java.lang.String p1, java.lang.String p2) { AdError error = new AdError(); error.code = p0; error.platformCode = p1; error.platformMSG = p2; return error; }
}
