// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdStatusInfo, only the members the app calls.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public boolean isReady() { return false; }
}
