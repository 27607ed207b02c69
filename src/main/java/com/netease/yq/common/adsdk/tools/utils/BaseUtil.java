package com.netease.yq.common.adsdk.tools.utils;

public class BaseUtil {
    public static boolean validList(java.util.List p0) { return false; }
}
