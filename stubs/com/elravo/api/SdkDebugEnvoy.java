// Stand-in for the Huichuan ad network SDK (shipped under the renamed package com.elravo): com.elravo.api.SdkDebugEnvoy, only the members the app calls.
package com.elravo.api;

public class SdkDebugEnvoy extends com.elravo.api.delegate.ISdkDebugDelegator {
    private static final SdkDebugEnvoy INSTANCE = new SdkDebugEnvoy();
    public static SdkDebugEnvoy getInstance() { return INSTANCE; }
    public boolean isInit() { return false; }
    public boolean isDebugEnable() { return false; }
    public void createDebugUI(android.app.Activity p0) { }
    public void releaseDebugUI(android.app.Activity p0) { }
    public void resumeDebugUI(android.app.Activity p0) { }
}
