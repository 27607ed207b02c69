package com.netease.htprotect.identifier;

public class IdServiceClient {
    public static final int Stub = 0;
    public Object getAaidByKey(String arg0) { return null; }
}
