package com.netease.htprotect.identifier;

public class RemoteConfig {
    public static final int RemoteConfigStub = 0;
    public Object getValue() { return null; }
    public Object isEnabled() { return null; }
}
