package com.netease.yq.common.adsdk.tools.utils;

public class Md5Utils {
    public static java.lang.String md5(java.lang.String p0) { return null; }
}
