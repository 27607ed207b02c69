package com.netease.htprotect.identifier;

public class IdServiceLoader {
    public static final int Stub = 0;
    public Object getOaid() { return null; }
}
