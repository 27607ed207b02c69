package com.netease.htprotect.identifier;

public interface OaidCallback {
    Object asBinder();
    public static final int OaidCallbackStub = 0;
}
