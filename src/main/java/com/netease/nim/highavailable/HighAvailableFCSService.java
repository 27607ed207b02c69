package com.netease.nim.highavailable;

public class HighAvailableFCSService {
    public boolean getNativePtr() { return false; }
    public void unInit() { }
}
