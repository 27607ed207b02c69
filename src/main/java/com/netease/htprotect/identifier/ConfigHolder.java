package com.netease.htprotect.identifier;

public class ConfigHolder {
    public int entry;
    public OaidCallback callback;
    public OaidCallback callbackCopy;
    public int latch;
}
