// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdStatusInfo, only the members the app calls.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private boolean ready;
    public ATAdStatusInfo() { }
    public ATAdStatusInfo(boolean p0) { ready = p0; }
    public boolean isReady() { return ready; }
}
