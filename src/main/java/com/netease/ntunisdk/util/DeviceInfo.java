package com.netease.ntunisdk.util;

public class DeviceInfo {
    public static Object getBrand() { return null; }
    public static Object getRom() { return null; }
}
