// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ErrorCode, only the members the app calls.
package com.anythink.core.api;

public class ErrorCode {
    public static java.lang.Object getErrorCode(java.lang.String p0, java.lang.String p1, java.lang.String p2) { return null; }
}
