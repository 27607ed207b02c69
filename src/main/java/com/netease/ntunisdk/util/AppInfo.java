package com.netease.ntunisdk.util;

public class AppInfo {
    public static String getVersionName(Object arg0) { return null; }
    public static Object getVersionCode(Object arg0) { return null; }
}
