package com.netease.htprotect.identifier;

public class IdServiceStub {
    public static final int Stub = 0;
    public String isSupported() { return null; }
}
