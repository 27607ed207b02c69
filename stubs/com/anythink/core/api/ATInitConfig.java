// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATInitConfig, only the members the app calls.
package com.anythink.core.api;

public class ATInitConfig {
    public java.lang.Object paramMap;
    public java.lang.Object initMediation;
}
