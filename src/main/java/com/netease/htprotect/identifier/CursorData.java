package com.netease.htprotect.identifier;

public class CursorData {
    public int value;
    public int expireTime;
    public int status;
}
