package com.netease.ntunisdk.dg;

public class SdkDebugEnvoyImp {
    public String getHCXssTestServerUrl() { return null; }
    /** The ad context of the running SDK, from which the debug switches read their preferences. */
    public Object getAdContext() { return com.netease.ntunisdk.service.ServiceLocator.getAdContext(); }
    private static final SdkDebugEnvoyImp sInstance = new SdkDebugEnvoyImp();
    public static SdkDebugEnvoyImp getInstance() { return sInstance; }
}
