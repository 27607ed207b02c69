package com.netease.yq.common.adsdk.tools.utils;

public class ArithmeticUtil {
    public static boolean isEquals(java.lang.Object p0, java.lang.Object p1) { return false; }
}
