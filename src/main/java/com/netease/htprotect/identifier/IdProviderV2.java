package com.netease.htprotect.identifier;

public class IdProviderV2 {
    public static final int Stub = 0;
}
