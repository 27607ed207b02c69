// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.AdError, only the members the app calls.
package com.anythink.core.api;

public class AdError {
    public java.lang.Object getFullErrorInfo() { return null; }
}
