// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATAdInfo, only the members the app calls.
package com.anythink.core.api;

public class ATAdInfo {
    public int networkFirmId;
    public int getNetworkFirmId() { return networkFirmId; }
}
