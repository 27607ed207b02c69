package com.netease.htprotect.identifier;

public class OaidRemoteClient {
    public static final int OaidRemoteClientStub = 0;
    public Object getOaid() { return null; }
}
