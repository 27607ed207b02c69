package com.netease.nim.highavailable;

public class HighAvailableObject {
    public HighAvailableObject(long arg0) { }
    public HighAvailableObject() { }
}
