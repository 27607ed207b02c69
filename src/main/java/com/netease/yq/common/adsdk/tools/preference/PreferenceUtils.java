package com.netease.yq.common.adsdk.tools.preference;

public class PreferenceUtils {
    public static java.lang.String getString(java.lang.String p0, java.lang.String p1) { return null; }
    public static void setString(java.lang.String p0, java.lang.String p1) {}
    public static void setString(java.lang.String p0, java.lang.Object p1) {}
    public static void setStringNotMMKV(java.lang.String p0, java.lang.String p1) {}
    public static java.lang.String getStringNotMMKV(java.lang.String p0, java.lang.String p1) { return null; }
}
