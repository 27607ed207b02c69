package com.netease.ntunisdk.dg;

public class SdkDebugEnvoyImp {
    public String getHCXssTestServerUrl() { return null; }
    public Object getAdContext() { return null; }
    private static final SdkDebugEnvoyImp sInstance = new SdkDebugEnvoyImp();
    public static SdkDebugEnvoyImp getInstance() { return sInstance; }
}
