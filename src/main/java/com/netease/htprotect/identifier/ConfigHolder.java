package com.netease.htprotect.identifier;

public class ConfigHolder {
    public int entry;
    public int callback;
    public int callbackCopy;
    public int latch;
}
