// Stand-in for the AnyThink (TopOn) ad mediation SDK: com.anythink.core.api.ATInitConfig, only the members the app calls.
package com.anythink.core.api;

public class ATInitConfig {
    public java.util.Map<java.lang.String, java.lang.Object> paramMap = new java.util.HashMap<>();
    public com.anythink.core.api.ATInitMediation initMediation;
}
