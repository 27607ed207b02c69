package com.netease.htprotect.identifier;

public class IdProviderWrapper {
    public static final int Stub = 0;
    public String getDeviceId() { return null; }
}
