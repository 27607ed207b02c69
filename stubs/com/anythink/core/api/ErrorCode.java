// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ErrorCode, only the members the app calls.
package com.anythink.core.api;

public class ErrorCode {
    public static com.anythink.core.api.ErrorCode getErrorCode(java.lang.String p0, java.lang.String p1, java.lang.String p2) { return (com.anythink.core.api.ErrorCode) standin.ads.AdStandIns.single(com.anythink.core.api.ErrorCode.class); }
}
